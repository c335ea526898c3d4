package vod

import app.categories.CategoriesViewModel
import com.bumptech.glide.RequestManager
import databinding.VodBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** Shows the selected item of a VOD home above its rows: its name, description and cover. */
class VodController(viewModel: CategoriesViewModel, scope: CoroutineScope, binding: VodBinding, glide: RequestManager) {
    init {
        scope.launch {
            // distinctUntilChanged redraws only when the selected item changes, not on other
            // updates of the state.
            viewModel.uiStateFlow.map { it.selected }.distinctUntilChanged().collect { item ->
                binding.vodTitle.text = item.name
                binding.vodDescription.text = item.description
                // An empty cover leaves the previous image shown.
                if (item.cover.isNotEmpty()) glide.load(item.cover).into(binding.vodImage)
            }
        }
    }
}
