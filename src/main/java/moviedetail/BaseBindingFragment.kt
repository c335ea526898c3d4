/*
 * Ties the movie details' view binding to the view's life. onAttach injects once, onCreateView
 * inflates and stores the binding, onViewCreated runs the subclass's setup, and onDestroyView
 * drops the binding. Subclasses should use requireBinding only between those last two calls.
 */
package moviedetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.cyleto.ui.vod.movies.detail.MovieDetailsFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** The movie details' base: injects the screen, inflates its binding and sets it up once its view exists ([onViewCreated]). */
abstract class BaseBindingFragment<VB : ViewBinding, VM : ViewModel> : Fragment() {
    abstract fun getBindingInflater(): Function3<LayoutInflater, ViewGroup, Boolean, VB>
    abstract fun onViewCreated()

    /**
     * Keeps a second attach of the same fragment from injecting again.
     */
    private var injected = false
    private var binding: VB? = null

    fun getBinding(): VB? = binding
    fun requireBinding(): VB = binding ?: throw IllegalStateException("Binding used outside the fragment's view lifecycle")

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as MovieDetailInjector)
                .injectMovieDetailsFragment(this as MovieDetailsFragment)
        }
    }

    /**
     * Passing false leaves the root unattached, because the fragment manager adds the returned
     * view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        getBindingInflater().invoke(inflater, container!!, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on, getBinding returns null and requireBinding throws.
        binding = null
    }
}
