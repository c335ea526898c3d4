/*
 * Injection hook that the fragment's component is cast to and called once on the first attach.
 */
package ui.series.player;

public interface SeriesPlayerInjector {
    void inject();
}
