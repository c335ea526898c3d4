package di;

public final class ProviderHelper {
    /**
     * Each call wraps a new SwitchingProvider with the given id in jf.a_2.a; the id decides what
     * the provider yields.
     */
    public static sf.a_2 providerOf(ApplicationComponent applicationComponent, int id) {
        return jf.a_2.a(new ApplicationComponent.SwitchingProvider<>(applicationComponent, id));
    }
}
