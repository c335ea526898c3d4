package app.navigation;

import app.compare.Equality;
import app.event.NavEvent;
import app.fragment.FragmentHost;
import app.function.Callback0;
import app.function.Callback1;
import app.history.NavHistory;
import app.lambda.AbstractLambda;
import app.lang.UnitValue;
import app.menu.NavItem;
import app.topnav.TopNavDialog;
import app.viewmodel.NavigationViewModel;

/**
 * Builds the top navigation dialog and history, and forwards item choices to the view model and
 * the caller.
 */
public final class NavigationController {

    public final NavigationViewModel navigationViewModel;

    public final Callback1<Integer, UnitValue> onNavItemSelected;

    public final FragmentHost navHost;

    public final TopNavDialog navDrawer;

    public final NavHistory navHistory;

    public NavigationController(
            NavigationViewModel navigationViewModel,
            FragmentHost navHost,
            Callback1<? super Integer, UnitValue> onNavItemSelected
    ) {
        this.navigationViewModel = navigationViewModel;
        this.navHost = navHost;
        this.onNavItemSelected = (Callback1<Integer, UnitValue>) onNavItemSelected;

        // Passed to the dialog as its selection callback; AbstractLambda is given arity 1.
        final class NavItemSelectedAction extends AbstractLambda implements Callback1 {

            @Override
            public Object invoke(Object obj) {
                NavItem navItem = (NavItem) obj;
                // Only react when a different item than the current one is chosen
                if (!Equality.areEqual(
                        navItem,
                        navigationViewModel.selectedItem.getValue()
                )) {
                    // The view model is updated before the caller is told the chosen item's id.
                    navigationViewModel.onEvent(new NavEvent.ItemSelected(navItem));
                    onNavItemSelected.invoke(navItem.id);
                }
                return UnitValue.INSTANCE;
            }

            public NavItemSelectedAction() {
                super(1);
            }
        }

        // Close action: dismisses the dialog and shows the navigation history on the host.
        final class NavCloseAction extends AbstractLambda implements Callback0 {

            @Override
            public Object invoke() {
                // Reads navDrawer and navHistory when run, after the constructor has assigned both
                // fields.
                navDrawer.dismiss(false, false);
                navHistory.show(navHost);
                return UnitValue.INSTANCE;
            }

            public NavCloseAction() {
                super(0);
            }
        }

        // Both actions refer back to this controller, so they must not run before construction
        // ends.
        this.navDrawer = new TopNavDialog(
                navigationViewModel, new NavItemSelectedAction(), new NavCloseAction()
        );

        this.navHistory = new NavHistory();
    }

}
