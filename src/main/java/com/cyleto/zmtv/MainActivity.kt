/*
 * Routes key events, back presses and drawer selections through a single navigation host, choosing
 * behaviour by the current destination id held in NavigationViewModel. onCreate inflates the
 * layout, then builds a NavigationController with the drawer action lambda. Next it takes the
 * NavHostFragment's controller and attaches a destination listener and a navigation observer.
 * Drawer selections pop the current entry before following a global action, so top-level screens
 * replace one another instead of stacking.
 */
package com.cyleto.zmtv

import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.lifecycle.lifecycleScope
import app.viewmodel.NavigationViewModel
import com.cyleto.ui.viewmodels.main.MainViewModel
import com.tv.zaiko.R
import com.tv.zaiko.databinding.ActivityMainBinding
import di.BaseActivity
import di.DestinationListener
import di.ObserveNavigation
import app.navigation.NavigationController
import kotlinx.coroutines.launch

/**
 * Main activity.
 * Sets up the layout, the navigation drawer helper and the navigation host.
 */
class MainActivity : BaseActivity() {

    private val mainViewModel: MainViewModel by viewModels()

    private val shellViewModel: NavigationViewModel by viewModels()

    private lateinit var navController: NavHostController

    private lateinit var navigationHelper: NavigationController


    /**
     * Only key-down events reach the shared handler, and only while the current destination is one
     * of those listed, no handler is null and KeyEventGate is not blocked. Key-up events, blocked
     * or handler-less cases and a null destination id all fall through to the default dispatch.
     * The handler's own boolean becomes the result.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean = when (shellViewModel.currentDestinationId.value) {
        R.id.liveV2Fragment,
        R.id.moviePlayerFragment,
        R.id.moviesFragment,
        R.id.preferencesFragment,
        R.id.searchFragment,
        R.id.seriesFragment,
        R.id.seriesPlayerFragment -> {
            val isKeyDown = (event.action == KeyEvent.ACTION_DOWN)
            val handler = keyevent.KeyEventHandlerHolder.handler
            if(keyevent.KeyEventGate.isBlocked || !isKeyDown || handler == null){
                super.dispatchKeyEvent(event)
            }else{
                handler.handleKeyEvent(event, this)
            }
        }
        else -> super.dispatchKeyEvent(event)
    }

    /**
     * On the listed top-level destinations, back opens the navigation drawer instead of popping
     * the stack. Any other destination, including a null current id, gets the default back
     * behaviour.
     */
    override fun onBackPressed() {
        when (shellViewModel.currentDestinationId.value) {
            R.id.accountFragment,
            R.id.liveV2Fragment,
            R.id.moviesFragment,
            R.id.preferencesFragment,
            R.id.seriesFragment -> {
                navigationHelper.navDrawer.open(navigationHelper.fragmentManager)
            }

            else -> super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityMainBinding.inflate(layoutInflater)
        val rootLayout: FrameLayout = binding.root
        setContentView(rootLayout)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Initialize Navigation Helper (Drawer + NavHost logic)
        navigationHelper = NavigationController(
            shellViewModel,
            supportFragmentManager,
            navActionHandler
        )


        // The drawer lambda given to NavigationController reads navController only when an item is
        // chosen, so this lookup must finish before any selection is made. The cast throws if the
        // fragment with this id is not a NavHostFragment.
        val host = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        navController = host.navController as NavHostController

        val destinationListener = DestinationListener(this)
        navController.addOnDestinationChangedListener(destinationListener)

        // Launching in lifecycleScope ties the observation to the activity, so it is cancelled
        // when the activity is destroyed.
        lifecycleScope.launch(block = ObserveNavigation(this, null))

    }


    // Maps a drawer item's title resource to its global navigation action
    private val navActionHandler: (Int) -> Unit = { drawerItemId ->
        when (drawerItemId) {
            // The when has no else branch, so a title id not listed here is silently ignored.
            R.string.account -> navigate(this, ActionOnlyNavDirections(R.id.action_global_accountFragment))
            R.string.live -> navigate(this, ActionOnlyNavDirections(R.id.action_global_liveV2Fragment))
            R.string.movies -> navigate(this, ActionOnlyNavDirections(R.id.action_global_movieFragment))
            R.string.series -> navigate(this, ActionOnlyNavDirections(R.id.action_global_seriesFragment))
            R.string.settings -> navigate(this, ActionOnlyNavDirections(R.id.action_global_preferencesFragment))
        }
    }

    companion object {
        const val DEFAULT_STATE = 0


        /**
         * Popping first replaces the current entry rather than stacking on it. For example, a back
         * stack of [movies] with series chosen becomes [series], not [movies, series].
         */
        private fun navigate(activity: MainActivity, action: NavDirections) {
            activity.navController.popBackStack()
            activity.navController.navigate(action)
        }
    }
}
