/*
 * Builds activity-retained components for ApplicationComponent.retainedComponentBuilder. It keeps
 * the application component and passes it to a new ActivityRetainedComponentImpl on every build
 * call, taking no other input.
 */
package di;

/**
 * Keeps only the application component for building activity-retained components.
 */
public final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final ApplicationComponent applicationComponent;

    public ActivityRetainedComponentBuilder(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;

    }

    @Override
    public ActivityRetainedComponentImpl build() {
        return new ActivityRetainedComponentImpl(applicationComponent);
    }
}
