package seriessearch;

import com.cyleto.ui.vod.series.search.SeriesSearchFragment;

/**
 * Implemented by the fragment component; the series search casts it to inject itself.
 */
public interface SeriesSearchInjector {
    void injectSeriesSearchFragment(SeriesSearchFragment seriesSearchFragment);
}
