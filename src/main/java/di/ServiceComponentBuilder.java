package di;

/**
 * Keeps only the application component for building service-level components.
 */
public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final ApplicationComponent applicationComponent;

    public ServiceComponentBuilder(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;

    }

    @Override
    public SingletonComponentImpl build() {
        return new SingletonComponentImpl(applicationComponent);
    }
}
