package di;

import android.app.Activity;

/**
 * Carries the shared components on to the activity level; activity starts unset and is filled in
 * later.
 */
public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {

    public final ApplicationComponent applicationComponent;
    public final SingletonComponentImpl singletonComponent;
    /**
     * Not final because it is assigned after construction.
     */
    public Activity activity;

    public ActivityComponentBuilder(
            ApplicationComponent applicationComponent, SingletonComponentImpl singletonComponent) {
        this.applicationComponent = applicationComponent;
        this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public ViewModelComponentImpl build() {
        return new ViewModelComponentImpl(applicationComponent, singletonComponent);
    }
}
