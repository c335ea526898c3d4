package v;

/**
 * R8-merged use-case holder (same shape as app.series.SeriesHolder): keeps the repository the use
 * case works on; the variant only told the merged use cases apart.
 */
public final class e_2 {
    public final Object repository;

    public e_2(Object repository, int variant) {
        this.repository = repository;
    }
}
