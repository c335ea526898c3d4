/*
 * Interface the component is cast to when injecting the type picker dialog.
 */
package app.live.menutype;

public interface Injector {
    void injectTypePickerDialogFragment();
}
