package app.series;

import app.series2.SeriesRepository;

/**
 * Holds one repository; the variant argument never changes what is stored.
 */
public final class SeriesHolder {
    public final SeriesRepository source;

    public SeriesHolder(SeriesRepository source, int variant) {
        // both variants keep the same repository
        if (variant != 1) {
            this.source = source;
            return;
        }
        this.source = source;
    }
}
