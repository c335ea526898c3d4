/*
 * Interface the component is cast to when injecting series details fragments.
 */
package app.vod.seriesdetails;

import com.cyleto.ui.vod.series.detail.SeriesDetailsFragment;

public interface SeriesDetailsInjector {
    void inject(SeriesDetailsFragment fragment);
}
