package preferences.base;

/**
 * Implemented by the component returned from e(); inject is called once on the first attach.
 */
public interface InjectableFragment
{
    /**
     * Called once per fragment instance.
     */
    void inject();
}
