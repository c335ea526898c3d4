package v;

/**
 * R8-merged use-case holder (same shape as app.series.SeriesHolder): keeps the repository the use
 * case works on (or a javax.inject.Provider of it, made on first use); the variant only told the merged use cases apart.
 */
public final class e_2 {
    private final Object repository;

    public e_2(Object repository, int variant) {
        this.repository = repository;
    }

    public Object getRepository() {
        return repository instanceof javax.inject.Provider ? ((javax.inject.Provider<?>) repository).get() : repository;
    }
}
