package screen;

/** Implemented by the fragment component (di.FragmentComponentBase); its screen has no field to inject. */
public interface ScreenInjector {
    /**
     * The screen has no fields, so no fragment is passed.
     */
    void injectScreen();
}
