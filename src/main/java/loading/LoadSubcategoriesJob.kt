package loading

import com.cyleto.ui.viewmodels.live.subcategory.SubcategoryViewModel
import kotlinx.coroutines.CoroutineScope
import subcategory.getSubcategoriesListById
import kotlin.coroutines.Continuation

/** Loads the subcategories of category [categoryId] with the request [code], as a launch block. */
class LoadSubcategoriesJob(
    private val code: String,
    private val categoryId: Int,
    private val viewModel: SubcategoryViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the load finishes; the given scope is not handed to the view model call.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.getSubcategoriesListById(code, categoryId)
}
