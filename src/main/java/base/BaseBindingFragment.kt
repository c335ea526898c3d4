package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.cyleto.data.remote.network.event.header.HeaderEventService
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listener.ActionHeaderListener

/**
 * Base of the VOD players: inflates [bindingInflater]'s binding, sets the player up once the view
 * exists ([setupPlayer]) and takes the server's header actions until [unregisterReceiver].
 */
abstract class BaseBindingFragment<VB : ViewBinding, VM : ViewModel> : Fragment(), ActionHeaderListener {

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    private var _binding: VB? = null

    val binding: VB
        get() = _binding ?: throw IllegalStateException("Binding used outside the fragment's view lifecycle")

    private var headerEvents: Job? = null

    abstract fun setupPlayer()

    /**
     * attachToParent is false because the fragment manager adds the returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        bindingInflater(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once the binding exists and before the header events are collected.
        setupPlayer()
        // Tied to the view lifecycle, so collection stops when the view is destroyed even without
        // unregisterReceiver.
        headerEvents = viewLifecycleOwner.lifecycleScope.launch {
            HeaderEventService.INSTANCE.actionEvent.collect { onActionHeaderEvent(it) }
        }
    }

    /** Stops taking the server's header actions. */
    fun unregisterReceiver() {
        // Does nothing before the first onViewCreated. A cancelled collection resumes only with
        // the next view.
        headerEvents?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view is not held. binding throws after this.
        _binding = null
    }
}
