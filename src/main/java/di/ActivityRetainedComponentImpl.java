package di;

/**
 * Holds activity-retained objects; dependencyProvider is built once per instance, in the
 * constructor.
 */
public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase  {

    public final ApplicationComponent applicationComponent;
    public final ActivityRetainedComponentImpl selfComponent = this;
    public javax.inject.Provider dependencyProvider;


    public ActivityRetainedComponentImpl(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        // The provider is wrapped by DoubleCheck.provider, and getActivityRetainedLifecycle() always reads
        // through that wrapper.
        this.dependencyProvider =
                dagger.internal.DoubleCheck.provider(new SwitchingProvider<Object>());
    }

    @Override
    public final dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        // Each call gives a new activity component builder over this retained component and the
        // application component.
        return new ActivityComponentBuilder(applicationComponent, selfComponent);
    }



    @Override
    public final dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // Because of the DoubleCheck wrapper, every call on this component returns the same
        // lifecycle object.
        return (dagger.hilt.android.ActivityRetainedLifecycle) dependencyProvider.get();
    }

    /**
     * Its get() builds a new retained lifecycle on each call; any reuse comes from the DoubleCheck wrapper.
     */
    public static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
        }
    }
}
