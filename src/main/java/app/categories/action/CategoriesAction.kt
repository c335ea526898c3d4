package app.categories.action

import app.catalog.CategoryItem
import app.catalog.ContentItem
import app.categories.state.GridPosition
import com.cyleto.domain.model.vod.CategoryRequest

/** What a VOD home asks of its view model. */
sealed class CategoriesAction {
    class ShowItems(@JvmField val items: List<ContentItem>) : CategoriesAction()
    class SelectItem(@JvmField val item: CategoryItem) : CategoriesAction()
    class FocusItem(@JvmField val item: CategoryItem) : CategoriesAction()
    open class SelectIndex(@JvmField val index: Int) : CategoriesAction()

    /** The selected item's position in its row: the selected index. */
    class SelectPosition(position: Int) : SelectIndex(position)
    class UpdatePosition(@JvmField val position: GridPosition) : CategoriesAction()
    object Reset : CategoriesAction()

    /** Loads the rows of [packages], the categories the server offers. */
    class LoadItems(@JvmField val packages: List<CategoryRequest>) : CategoriesAction()
}
