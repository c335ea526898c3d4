package di;

/**
 * Holds singleton-scope objects; dependencyProvider is built once per instance, in the
 * constructor.
 */
public final class SingletonComponentImpl extends ViewComponentBase  {

    public final ApplicationComponent applicationComponent;
    public final SingletonComponentImpl selfComponent = this;
    public sf.a_2 dependencyProvider;


    public SingletonComponentImpl(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        // The provider is wrapped by jf.a_2.a, and b() always reads through that wrapper.
        this.dependencyProvider =
                jf.a_2.a(new SwitchingProvider<Object>());
    }

    @Override
    public final ef.a_2 a() {
        return new ActivityComponentBuilder(applicationComponent, selfComponent);
    }



    @Override
    public final bf.a_2 b() {
        return (bf.a_2) dependencyProvider.get();
    }

    /**
     * Its get() builds a new gf.c_2.d_2 on each call; any reuse comes from the jf.a_2.a wrapper.
     */
    public static final class SwitchingProvider<T> implements sf.a_2<T> {
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            return (T) new gf.c_2.d_2();
        }
    }
}
