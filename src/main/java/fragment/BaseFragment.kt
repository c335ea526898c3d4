/*
 * Adapts a series view model to the VOD fragment's list contract: its series and load state are
 * mapped into a VodListState with an empty second field.
 */
package fragment

import androidx.lifecycle.lifecycleScope
import base.BaseViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import viewmodel.VodListState
import vod.VodFragment

/** The grid of a series category: the screen loads it ([loadSeries]) and hands the items on ([submitItems]). */
abstract class BaseFragment<T, VM : BaseViewModel<T>> : VodFragment<T, VM>() {
    abstract fun loadSeries()
    abstract fun submitItems(items: List<*>)

    override fun loadVods() = loadSeries()
    override fun onItemsLoaded(items: List<T>) = submitItems(items)

    /**
     * Built on first access and collected eagerly in the fragment's lifecycleScope until that
     * scope ends; the initial value carries only the view model's current load state, until the
     * first mapped value replaces it.
     */
    @Suppress("UNCHECKED_CAST")
    private val listState by lazy {
        (getViewModel() as VM).state.map { VodListState(it.series, "", it.state) }
            .stateIn(lifecycleScope, SharingStarted.Eagerly, VodListState(state = (getViewModel() as VM).state.value.state))
    }

    override fun listState(): StateFlow<VodListState<T>> = listState
}
