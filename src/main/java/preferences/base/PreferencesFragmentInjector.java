package preferences.base;

/**
 * Implemented by the component returned from generatedComponent(); inject is called once on the first attach.
 */
public interface PreferencesFragmentInjector
{
    /**
     * Called once per fragment instance.
     */
    void inject();
}
