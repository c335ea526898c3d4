package di;

/**
 * Groups the service-level interfaces into one base type.
 */
public abstract class ServiceComponentBase implements ff.b_2.b_3, if_.a_2 {
}
