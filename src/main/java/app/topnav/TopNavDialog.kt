/*
 * Shows a navigation list in a dialog. The view is inflated and its three required children are
 * checked. The list's adapter forwards picks to onNavItemSelected after a short delay. Once the
 * view exists, key events go to a TopNavKeyListener, the view model's navigationState is collected
 * into a TopNavListCollector, and the content slides in from above. Each helper is given this
 * dialog instance, so the public fields below are state shared with them.
 */
package app.topnav

import adapter.NavigationAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListBinding
import base.BaseDialogFragment
import com.tv.zaiko.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.menu.NavItem
import app.viewmodel.NavigationViewModel

class TopNavDialog(
    private val navigationViewModel: NavigationViewModel,
    private val onNavItemSelected: (NavItem) -> Unit,
    val onDismiss: () -> Unit
) : BaseDialogFragment() {

    lateinit var binding: ListBinding
    /**
     * Each click cancels the pending job before starting a new one, so picks less than 300 ms
     * apart deliver only the last item. The job runs in lifecycleScope and ends when that scope is
     * cancelled.
     */
    @JvmField val navigationAdapter = NavigationAdapter(navigationViewModel) {
        navJob?.cancel()
        navJob = lifecycleScope.launch {
            delay(300L)
            onNavItemSelected(it)
        }
    }

    @JvmField var screenWidthDp: Float = 0f
    @JvmField var isDismissing = false

    private var navJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.dialog_nav, null, false)

        // missingId always holds the ID being looked up next, so the exception names the first
        // view not found. For example, it names navTopGuide when the background exists but the
        // guide does not.
        var missingId = R.id.navBackground
        val bg = view.findViewById<ConstraintLayout>(R.id.navBackground)
        if (bg != null) {
            missingId = R.id.navTopGuide
            val guide = view.findViewById<Guideline>(R.id.navTopGuide)
            if (guide != null) {
                missingId = R.id.navigationList
                val list = view.findViewById<RecyclerView>(R.id.navigationList)
                if (list != null) {
                    // The layout's root must be a FrameLayout, otherwise this cast throws.
                    binding = ListBinding(view as FrameLayout, bg, list)

                    return binding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View) {
        // adapter
        binding.recyclerView.adapter = navigationAdapter

        // measure screen width in dp
        val metrics: DisplayMetrics = binding.root.context.resources.displayMetrics
        // Pixels divided by density, e.g. 1920 px at density 2.0 gives 960.
        screenWidthDp = metrics.widthPixels / metrics.density

        dialog?.setOnKeyListener(TopNavKeyListener(this))

        // observe state
        lifecycleScope.launch {
            collectStates()
        }

        // animation
        ObjectAnimator.ofFloat(
            binding.contentLayout,
            "translationY", -screenWidthDp, 0f
        ).apply {
            duration = 250L
            addListener(TopNavAnimationFlagListener(this@TopNavDialog))
            start()
        }
    }

    private suspend fun collectStates() {
        navigationViewModel.navigationState.collect(TopNavListCollector(this))
    }
}
