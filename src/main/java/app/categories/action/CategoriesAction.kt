package app.categories.action

import app.catalog.CategoryItem
import app.catalog.ContentItem
import app.categories.state.GridPosition
import com.cyleto.domain.model.vod.CategoryRequest

/** What a VOD home asks of its view model. */
sealed class CategoriesAction {
    class ShowItems(@JvmField val items: List<ContentItem>) : CategoriesAction()
    /**
     * Open so the series home's names below are handled as these. A when must test a subclass
     * before its base to tell the two apart.
     */
    open class SelectItem(@JvmField val item: CategoryItem) : CategoriesAction()
    class FocusItem(@JvmField val item: CategoryItem) : CategoriesAction()
    open class SelectIndex(@JvmField val index: Int) : CategoriesAction()

    /** The selected item's position in its row: the selected index. */
    class SelectPosition(position: Int) : SelectIndex(position)
    class UpdatePosition(@JvmField val position: GridPosition) : CategoriesAction()
    object Reset : CategoriesAction()

    /** The screen is created: nothing to load until it hands the categories over. */
    object Load : CategoriesAction()

    /** The series home's names for selecting an item, its position, and loading the rows. */
    class PosterHovered(item: CategoryItem) : SelectItem(item)
    /**
     * PosterPosition and SelectPosition both arrive as a SelectIndex with the position as index.
     */
    class PosterPosition(position: Int) : SelectIndex(position)
    class SetSeriesList(packages: List<CategoryRequest>) : LoadItems(packages)

    /** Loads the rows of [packages], the categories the server offers. */
    open class LoadItems(@JvmField val packages: List<CategoryRequest>) : CategoriesAction()
}
