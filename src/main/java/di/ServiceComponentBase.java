package di;

/**
 * Groups the service-level interfaces into one base type.
 */
public abstract class ServiceComponentBase implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
