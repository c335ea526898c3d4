package app.live.menutype

import kotlinx.coroutines.flow.collectLatest

class TypeListCollector(private val dialog: TypePickerDialogFragment) {
    suspend fun collect() {
        // collectLatest cancels handling of an older list when a newer one arrives, so the adapter
        // only gets the latest list.
        dialog.liveViewModel.typeList.collectLatest { list ->
            dialog.typeAdapter.i(list)
        }
    }
}
