package di;

/**
 * Groups the view-model level interfaces into one base type.
 */
public abstract class ViewModelComponentBase implements
ActivityComponent, ff.a_2.a_3, gf.f_2.a_2, if_.a_2 {
}
