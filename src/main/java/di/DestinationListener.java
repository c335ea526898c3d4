/*
 * Forwards each destination the NavController reports to NavigationViewModel, where
 * ObserveNavigation collects it and selects the matching drawer item.
 */
package di;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.cyleto.zmtv.MainActivity;

import app.viewmodel.NavigationViewModel;

/**
 * Keeps the shell's current destination id in step with the navigation controller.
 */
public final class DestinationListener implements NavController.OnDestinationChangedListener {
    private final NavigationViewModel navigationViewModel;

    /**
     * ViewModelProvider on the activity returns the same activity-scoped NavigationViewModel that
     * ObserveNavigation obtains, so both see one destination id.
     */
    public DestinationListener(MainActivity activity) {
        this.navigationViewModel = new ViewModelProvider(activity).get(NavigationViewModel.class);
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        navigationViewModel.getCurrentDestinationId().setValue(destination.getId());
    }
}
