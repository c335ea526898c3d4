package di;

/**
 * Keeps only the application component for building service-level components.
 */
public final class ServiceComponentBuilder implements ef.b_2 {
    public final ApplicationComponent applicationComponent;

    public ServiceComponentBuilder(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;

    }
}
