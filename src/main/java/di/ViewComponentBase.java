package di;

/**
 * Groups the singleton-level interfaces that SingletonComponentImpl fulfils.
 */
public abstract class ViewComponentBase implements cf.a_2, gf.a_2.a_3, gf.c_2.c_3,
        if_.a_2 {
}
