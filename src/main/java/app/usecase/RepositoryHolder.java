package app.usecase;

/**
 * Holds one repository; the variant argument never changes what is stored.
 * The repository may come as a javax.inject.Provider of it, made on first use.
 */
public final class RepositoryHolder {
    private final Object source;

    public RepositoryHolder(Object source, int variant) {
        // both variants keep the same repository
        if (variant != 1) {
            this.source = source;
            return;
        }
        this.source = source;
    }

    public Object getRepository() {
        // A Provider is asked on every call and nothing is cached here. Any other source is
        // returned as given.
        return source instanceof javax.inject.Provider ? ((javax.inject.Provider<?>) source).get() : source;
    }
}
