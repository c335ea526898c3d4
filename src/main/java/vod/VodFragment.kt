/*
 * A five-column grid whose subclasses supply the view model, the binding and the loading.
 * onCreateView collects listState while the view is started: it shows progress while loading and
 * the error text on failure, and it passes each emitted item list to onItemsLoaded, which fills
 * the grid through getAdapter. Loading starts only from the idle state, so a recreated view reuses
 * the items already loaded.
 */
package vod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.ui.state.UiState
import app.vod.VodItem
import com.bumptech.glide.Glide
import com.cyleto.ui.vod.databinding.FragmentAllVodBinding
import com.tv.zaiko.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import viewmodel.BaseViewModel
import viewmodel.VodListState

/** A grid of all the items of a VOD category: the screen loads them ([loadVods]) and hands them on ([onItemsLoaded]). */
abstract class VodFragment<T, VM : ViewModel> : Fragment() {

    /** The grid's items and the state of their loading, again on every change. */
    @Suppress("UNCHECKED_CAST")
    open fun listState(): StateFlow<VodListState<T>> = (getViewModel() as BaseViewModel<T>).uiState

    /**
     * This must be a BaseViewModel of T unless listState is overridden, or the cast in listState
     * throws.
     */
    abstract fun getViewModel(): ViewModel
    abstract fun onVodClick(vod: VodItem)
    abstract fun loadVods()
    abstract fun onItemsLoaded(items: List<T>)
    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> FragmentAllVodBinding

    private val adapter = Adapter()
    fun getAdapter() = adapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The container is asserted non-null, so the view must be created inside a parent.
        val binding = getBindingInflater()(inflater, container!!, false)
        binding.vodGrid.setNumColumns(5)
        binding.vodGrid.adapter = adapter
        // The collection stops below STARTED and restarts on return, and the state flow then emits
        // its current value again, so the views catch up.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                listState().collect { list ->
                    binding.progress.visibility = if (list.state is UiState.LoadingState) View.VISIBLE else View.GONE
                    binding.infoText.visibility = if (list.state is UiState.ErrorState) View.VISIBLE else View.GONE
                    // Non-error states set null here, which clears the text as well as hiding it.
                    binding.infoText.text = (list.state as? UiState.ErrorState)?.errorText
                    // Items are passed on in every state, so a failure still hands on the last
                    // known list.
                    onItemsLoaded(list.items)
                }
            }
        }
        // Only the idle state starts a load, so a view rebuilt during or after loading does not
        // request again.
        if (listState().value.state is UiState.IdleState) loadVods()
        return binding.root
    }

    /** The grid's tiles; a click opens the item. */
    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<VodItem> = emptyList()

        @android.annotation.SuppressLint("NotifyDataSetChanged")
        fun setItems(list: List<VodItem>) {
            items = list
            // The whole grid is redrawn on each set, because there is no diffing.
            notifyDataSetChanged()
        }

        /** The all-series grid's name for [setItems]. */
        fun submitList(list: List<VodItem>) = setItems(list)

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.vod_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            holder.itemView.findViewById<TextView>(R.id.vodName).text = item.name
            val poster = holder.itemView.findViewById<ImageView>(R.id.vodPoster)
            if (item.poster.isNotEmpty()) Glide.with(this@VodFragment).load(item.poster).into(poster)
            // The listener captures this bind's item, so a recycled tile opens the item it shows
            // now.
            holder.itemView.setOnClickListener { onVodClick(item) }
        }
    }
}
