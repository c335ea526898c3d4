/*
 * Entry point that the fragment component uses to inject the all-series screen.
 */
package allseries;

public interface AllSeriesInjector {
    void injectAllSeriesFragment();
}
