package mainseries;

import com.cyleto.ui.vod.series.main.MainSeriesFragment;

/**
 * Implemented by the component from generatedComponent(); the fragment casts it to inject itself.
 */
public interface MainSeriesInjector {
    /**
     * Called at most once per fragment instance, guarded by the injected flag.
     */
    void injectMainSeriesFragment(MainSeriesFragment fragment);
}
