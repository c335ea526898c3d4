package base

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import listener.ActionHeaderListener
import androidx.lifecycle.lifecycleScope
import com.cyleto.data.remote.network.event.header.HeaderEventService
import kotlinx.coroutines.launch

/**
 * Base for screens built on a view binding: inflates it with [bindingInflater], exposes it as
 * [binding] while the view exists, and calls [setup] ([setupViews]) once the view is created.
 */
abstract class BaseFragment<VB : ViewBinding, VM : ViewModel> : Fragment() {

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    private var _binding: VB? = null

    val binding: VB
        get() = _binding ?: throw IllegalStateException("Binding used outside the fragment's view lifecycle")

    /** The screen that receives the server's header actions while its view exists. */
    @JvmField
    var actionHeaderListener: ActionHeaderListener? = null

    /** Sets the screen up once its view exists; screens override this, [bindViews] or [setupViews]. */
    open fun setup() {
        // Views are bound before they are set up.
        bindViews()
        setupViews()
    }

    open fun bindViews() {}

    open fun setupViews() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = bindingInflater(inflater, container, false)
        // Stored before returning, so binding works from onViewCreated onward.
        _binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before collection starts, so a listener set during setup receives the first event.
        setup()
        viewLifecycleOwner.lifecycleScope.launch {
            // The listener is read for each event, so it can be set or cleared at any time. An
            // event is dropped while it is null.
            HeaderEventService.INSTANCE.actionEvent.collect { actionHeaderListener?.onActionHeaderEvent(it) }
        }
    }

    /** A key-down that the screen leaves to the window: the activity's own dispatch, and its result. */
    open fun onKeyDown(event: KeyEvent, activity: Activity): Boolean =
        activity.window.superDispatchKeyEvent(event) ||
            event.dispatch(activity, activity.window.decorView.keyDispatcherState, activity)

    /** A key-down handed to the screen (as its key handler): the window's own dispatch unless the screen takes it. */
    open fun handleKeyEvent(event: KeyEvent, activity: Activity): Boolean = onKeyDown(event, activity)

    /** Frees what the screen holds beyond its view; nothing in the base. */
    open fun release() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view is not held. binding throws after this.
        _binding = null
    }
}
