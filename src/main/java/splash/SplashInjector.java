package splash;

/** Implemented by the fragment component (di.ApplicationComponentBase); its screen has no field to inject. */
public interface SplashInjector {
    void injectSplash();
}
