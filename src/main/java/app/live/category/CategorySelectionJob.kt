package app.live.category

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

/**
 * A job that handles the selection of a category position.
 *
 * This job observes the selected category position and delegates the actual
 * selection process to [PositionSelector].
 *
 * @property helper The category controller for UI interaction and dispatching.
 */
class CategorySelectionJob(private val helper: CategoryController, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Collects the category selection and applies the latest one.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        helper.liveViewModel.categorySelection.collectLatest { selection ->
            PositionSelector(helper).select(selection)
        }
}
