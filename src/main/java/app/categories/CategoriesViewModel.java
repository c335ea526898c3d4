/*
 * Keeps a categories grid screen's state in two state flows, one for UI state and one for the
 * category rows, each with a read-only view beside its mutable holder. Screens send
 * CategoriesAction values to handleAction. That method either hands loading to the subclass hooks
 * loadPackagedVodItems and showItems, or writes a new UI state built from the current one. A
 * subclass that has loaded rows passes them to addSeeMoreItemsToCategories, which drops empty
 * rows, extends the rest and then publishes both flows.
 */
package app.categories;

import app.catalog.Category;
import app.catalog.CategoryItem;
import app.catalog.CategoryItemDefaults;
import app.catalog.ContentItem;
import app.catalog.ItemAction;
import app.categories.action.CategoriesAction;
import app.categories.state.CategoriesUiState;
import app.categories.state.GridPosition;
import app.ui.state.UiState;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class CategoriesViewModel extends ViewModel {

    public CategoriesViewModel() {
        // The mutable holders are built first and each read-only flow wraps its own holder, so
        // whatever is written to uiState and categoriesState is what uiStateFlow and
        // categoriesFlow emit.
        MutableStateFlow<CategoriesUiState> uiStateHolder = StateFlowKt.MutableStateFlow(new CategoriesUiState(null, null, 0, null, null, 31, null));
        this.uiState = uiStateHolder;
        this.uiStateFlow = FlowKt.asStateFlow(uiStateHolder);

        MutableStateFlow<List<Category<CategoryItem>>> categoriesHolder = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
        this.categoriesState = categoriesHolder;
        this.categoriesFlow = FlowKt.asStateFlow(categoriesHolder);
    }

    public final MutableStateFlow<CategoriesUiState> uiState;
    public final StateFlow<CategoriesUiState> uiStateFlow;

    /**
     * Starts as the empty list; in this class only addSeeMoreItemsToCategories replaces it, each
     * time with a newly built list.
     */
    public final MutableStateFlow<List<Category<CategoryItem>>> categoriesState;
    public final StateFlow<List<Category<CategoryItem>>> categoriesFlow;

    /**
     * Empty hook that handleAction calls for ShowItems; a subclass overrides it to act on the
     * items.
     */
    public void showItems(List<ContentItem> items) { }

    /** Loads the rows of the categories the server offers; each VOD home does it its own way. */
    public void loadPackagedVodItems(List<com.cyleto.domain.model.vod.CategoryRequest> packages) { }

    /** The state, as the VOD screens read it. */
    public final StateFlow<CategoriesUiState> getState() {
        return uiStateFlow;
    }

    public final void addSeeMoreItemsToCategories(
            List<Category<CategoryItem>> categories) {
        // The copy keeps the caller's outer list unchanged by the filtering below, but the
        // Category objects inside are the same ones the caller holds.
        List list = CollectionsKt.toMutableList((Collection) categories);
        ArrayList nonEmptyCategories = new ArrayList();

        // empty categories are dropped
        for (Object object : list) {
            if (!((Category) object).items.isEmpty()) {
                nonEmptyCategories.add(object);
            }
        }

        // Presized to the count of kept categories; for example, rows with 2, 0 and 5 items keep
        // two categories, which end with 3 and 6 items.
        List categoriesWithSeeMore = new ArrayList(CollectionsKt.collectionSizeOrDefault(nonEmptyCategories, 10));

        // every remaining category gets a trailing "See More" item that opens it
        for (Category category : (ArrayList<Category>) nonEmptyCategories) {
            // The item is appended to the category's own items list, so the passed objects change,
            // and a second call on the same categories adds a second See More item.
            List items = category.items;
            String categoryName = category.name;
            String categoryLink = category.link;

            // A null name or link throws here, after earlier categories have already received
            // their item and before either flow is written.
            Intrinsics.checkNotNullParameter(categoryName, "categoryName");
            Intrinsics.checkNotNullParameter(categoryLink, "categoryLink");

            ItemAction.OpenCategory navigateTo = new ItemAction.OpenCategory(categoryName, categoryLink);
            items.add(new CategoryItem("", false, "",
                    "extra_see_more_item_id", "See More", "", null, "", "", navigateTo));

            categoriesWithSeeMore.add(category);
        }

        // uiState turns to success before categoriesState gets the new list, and an empty input
        // still publishes success with an empty list.
        MutableStateFlow<CategoriesUiState> state = this.uiState;
        state.setValue(CategoriesUiState.copy(
                state.getValue(), null, null, 0, null,
                new UiState.Success(null, 1, null), 15));

        this.categoriesState.setValue(categoriesWithSeeMore);
    }

    /**
     * Dispatches by action type; each state branch reads the current value and passes it to
     * CategoriesUiState.copy with the parts that action sets, and any other action type changes
     * nothing.
     */
    public final void handleAction(CategoriesAction action) {
        if (action instanceof CategoriesAction.LoadItems) {
            loadPackagedVodItems(((CategoriesAction.LoadItems) action).packages);
        } else if (action instanceof CategoriesAction.ShowItems) {
            List items = ((CategoriesAction.ShowItems) action).items;

            showItems(items);
        } else if (action instanceof CategoriesAction.SelectItem) {
            CategoryItem selectedItem = ((CategoriesAction.SelectItem) action).item;

            MutableStateFlow<CategoriesUiState> state = this.uiState;
            state.setValue(CategoriesUiState.copy(
                    state.getValue(), selectedItem, null, 0, null, null, 30));
        } else if (action instanceof CategoriesAction.FocusItem) {
            CategoryItem focusedItem = ((CategoriesAction.FocusItem) action).item;

            MutableStateFlow<CategoriesUiState> state = this.uiState;
            state.setValue(CategoriesUiState.copy(
                    state.getValue(), null, focusedItem, 0, null, null, 29));
        } else if (action instanceof CategoriesAction.SelectIndex) {
            int index = ((CategoriesAction.SelectIndex) action).index;

            MutableStateFlow<CategoriesUiState> state = this.uiState;
            state.setValue(CategoriesUiState.copy(
                    state.getValue(), null, null, index, null, null, 27));
        } else if (action instanceof CategoriesAction.UpdatePosition) {
            MutableStateFlow<CategoriesUiState> state = this.uiState;
            state.setValue(CategoriesUiState.copy(
                    state.getValue(), null, null, 0,
                    ((CategoriesAction.UpdatePosition) action).position, null, 23));
        } else if (action instanceof CategoriesAction.Reset) {
            // Puts selection and focus back to the shared EMPTY item, the index to 0 and the grid
            // position to (0, 0), all in one write.
            MutableStateFlow<CategoriesUiState> state = this.uiState;
            CategoriesUiState value = state.getValue();
            CategoryItem emptyItem = CategoryItemDefaults.EMPTY;
            state.setValue(CategoriesUiState.copy(
                    value, emptyItem, emptyItem, 0, new GridPosition(0, 0), null, 16));
        }
    }
}
