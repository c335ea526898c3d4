package di;

/**
 * Holds the three parent components for building fragment-level components; savedStateHandle stays
 * unset until assigned.
 */
public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {

    public final ApplicationComponent applicationComponent;
    public final SingletonComponentImpl singletonComponent;
    public final ViewModelComponentImpl viewModelComponent;
    public androidx.fragment.app.Fragment savedStateHandle;

    public FragmentComponentBuilder(
            ApplicationComponent applicationComponent,
            SingletonComponentImpl singletonComponent,
            ViewModelComponentImpl viewModelComponent) {
        this.applicationComponent = applicationComponent;
        this.singletonComponent = singletonComponent;
        this.viewModelComponent = viewModelComponent;
    }

    @Override
    public FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
        this.savedStateHandle = fragment;
        return this;
    }

    @Override
    public dagger.hilt.android.components.FragmentComponent build() {
        return new ApplicationComponentImpl(applicationComponent, viewModelComponent);
    }
}
