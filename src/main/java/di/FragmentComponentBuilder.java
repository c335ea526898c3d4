package di;

/**
 * Holds the three parent components for building fragment-level components; savedStateHandle stays
 * unset until assigned.
 */
public final class FragmentComponentBuilder implements ef.c_2 {

    public final ApplicationComponent applicationComponent;
    public final SingletonComponentImpl singletonComponent;
    public final ViewModelComponentImpl viewModelComponent;
    public d1.o_2 savedStateHandle;

    public FragmentComponentBuilder(
            ApplicationComponent applicationComponent,
            SingletonComponentImpl singletonComponent,
            ViewModelComponentImpl viewModelComponent) {
        this.applicationComponent = applicationComponent;
        this.singletonComponent = singletonComponent;
        this.viewModelComponent = viewModelComponent;
    }

        }
