package app.live.category

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

/**
 * A job that observes category items and applies each update.
 *
 * Every emitted result is handed to a [CategoryItemsUpdater].
 *
 * @property helper The category controller used to access shared state and dispatch actions.
 */
class CategoryItemsJob(private val helper: CategoryController, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Collects the category items and updates the UI with the latest result.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        helper.mainViewModel.categoryItems.collectLatest { result ->
            CategoryItemsUpdater(helper).update(result)
        }
}
