/*
 * Builds a top navigation dialog and a NavHistory, and connects the dialog's two callbacks to
 * them. The selection callback compares the chosen NavItem with the view model's current item.
 * Only when they differ does it send an ItemSelected event to the view model and then pass the
 * item's id to the caller. The close callback dismisses the dialog and shows the history through
 * the stored fragment manager. Both callbacks read the controller's fields when they run, not when
 * they are created.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;
import app.event.NavEvent;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.history.NavHistory;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.menu.NavItem;
import app.topnav.TopNavDialog;
import app.viewmodel.NavigationViewModel;

public final class NavigationController {

    public final NavigationViewModel navigationViewModel;

    /**
     * Receives only the id of a newly chosen item, and only after the view model has been given
     * the event.
     */
    public final Function1<Integer, Unit> onNavItemSelected;

    public final FragmentManager fragmentManager;

    public final TopNavDialog navDrawer;

    public final NavHistory navHistory;

    public NavigationController(
            NavigationViewModel navigationViewModel,
            FragmentManager fragmentManager,
            Function1<? super Integer, Unit> onNavItemSelected
    ) {
        this.navigationViewModel = navigationViewModel;
        this.fragmentManager = fragmentManager;
        this.onNavItemSelected = (Function1<Integer, Unit>) onNavItemSelected;

        // Passed to the dialog as its selection callback; Lambda is given arity 1.
        final class NavItemSelectedAction extends Lambda implements Function1 {

            @Override
            public Object invoke(Object obj) {
                // The dialog passes an untyped argument, which must be a NavItem or the cast
                // throws.
                NavItem navItem = (NavItem) obj;
                // Only react when a different item than the current one is chosen
                if (!Intrinsics.areEqual(
                        navItem,
                        navigationViewModel.getSelectedItem().getValue()
                )) {
                    // The view model is told first, so its selected item already matches when the
                    // caller's callback runs.
                    navigationViewModel.onEvent(new NavEvent.ItemSelected(navItem));
                    onNavItemSelected.invoke(navItem.getId());
                }
                return Unit.INSTANCE;
            }

            public NavItemSelectedAction() {
                super(1);
            }
        }

        final class NavCloseAction extends Lambda implements Function0 {

            @Override
            public Object invoke() {
                navDrawer.dismiss(false, false);
                // Shown through the fragment manager given to the constructor, right after the
                // drawer is dismissed.
                navHistory.show(fragmentManager);
                return Unit.INSTANCE;
            }

            public NavCloseAction() {
                super(0);
            }
        }

        // The close action reads navDrawer and navHistory when it runs, so it must not run before
        // both assignments finish.
        this.navDrawer = new TopNavDialog(
                navigationViewModel, new NavItemSelectedAction(), new NavCloseAction()
        );

        this.navHistory = new NavHistory();
    }

}
