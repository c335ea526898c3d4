/*
 * Chained builder for fragment components. fragment() stores the fragment and returns this same
 * builder for chaining. build() makes a new FragmentComponentImpl from the application and
 * activity components, so each call gives a separate component.
 */
package di;

/**
 * Holds the three parent components for building fragment-level components; fragment stays
 * unset until assigned.
 */
public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {

    public final ApplicationComponent applicationComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final ActivityComponentImpl activityComponent;
    public androidx.fragment.app.Fragment fragment;

    public FragmentComponentBuilder(
            ApplicationComponent applicationComponent,
            ActivityRetainedComponentImpl activityRetainedComponent,
            ActivityComponentImpl activityComponent) {
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    @Override
    public dagger.hilt.android.components.FragmentComponent build() {
        return new FragmentComponentImpl(applicationComponent, activityComponent);
    }
}
