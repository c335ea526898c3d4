package di;

public final class ProviderHelper {
    /**
     * Each call wraps a new SwitchingProvider with the given id in DoubleCheck.provider; the id decides what
     * the provider yields.
     */
    public static javax.inject.Provider providerOf(ApplicationComponent applicationComponent, int id) {
        return dagger.internal.DoubleCheck.provider(new ApplicationComponent.SwitchingProvider<>(applicationComponent, id));
    }
}
