package app.ui.dispatch;

import com.cyleto.ui.live_v2.LiveFragment;

/**
 * Hilt Injector used for fragments.
 */
public interface LiveFragmentInjector {

    /**
     * Called once per fragment instance, guarded by the injected flag in InjectableFragment.
     */
    void injectLiveFragment(LiveFragment fragment);

}
