package di;

/**
 * Groups the fragment-level interfaces into one base type.
 */
public abstract class FragmentComponentBase implements AppInjector, df.a_2.a_3, gf.c_2.a_2, if_.a_2 {

}
