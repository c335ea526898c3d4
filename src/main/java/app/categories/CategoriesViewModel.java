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

import j1.t0_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import rg.b0_2;
import rg.m0_2;
import rg.z_2;

import uf.g_2;
import uf.j;

public abstract class CategoriesViewModel extends t0_2 {

    public CategoriesViewModel() {
        // Mask 31 leaves all five fields at their defaults.
        z_2 uiStateHolder = f0.b_2.a(new CategoriesUiState(null, null, 0, null, null, 31, null));
        this.uiState = (m0_2) uiStateHolder;
        this.uiStateFlow = (b0_2) of.a_2.b(uiStateHolder);

        z_2 categoriesHolder = f0.b_2.a(EmptyList.INSTANCE);
        this.categoriesState = (m0_2) categoriesHolder;
        this.categoriesFlow = (b0_2) of.a_2.b(categoriesHolder);
    }

    public final m0_2 uiState;
    public final b0_2 uiStateFlow;

    public final m0_2 categoriesState;
    public final b0_2 categoriesFlow;

    /**
     * Subclasses decide how a chosen list of items is shown.
     */
    public abstract void showItems(List<ContentItem> items);

    /**
     * Publishes categories with a trailing "See More" entry; the success state is set before the
     * list is published.
     */
    public final void addSeeMoreItemsToCategories(
            List<Category<CategoryItem>> categories) {
        // Works on a copy of the outer list, but the categories themselves are shared, so their
        // item lists are changed in place.
        List list = j.G(categories);
        ArrayList tempCats = new ArrayList();

        // empty categories are dropped
        for (Object object : (ArrayList) list) {
            if (!((Category) object).items.isEmpty()) {
                tempCats.add(object);
            }
        }

        // Sized to the non-empty count, one entry per kept category.
        Collection collection = new ArrayList(g_2.m(tempCats));

        // every remaining category gets a trailing "See More" item that opens it
        for (Category category : (ArrayList<Category>) tempCats) {
            Intrinsics.f(category, "<this>");

            List items = category.items;
            String categoryName = category.name;
            String categoryLink = category.link;

            CategoryItem emptyItem = CategoryItemDefaults.EMPTY;
            Intrinsics.f(categoryName, "categoryName");
            Intrinsics.f(categoryLink, "categoryLink");

            ItemAction.OpenCategory navigateTo = new ItemAction.OpenCategory(categoryName, categoryLink);
            // Calling this twice on the same categories appends a second "See More" item to each.
            items.add(new CategoryItem("", false, "",
                    "extra_see_more_item_id", "See More", "", null, "", "", navigateTo));

            collection.add(category);
        }

        List list3 = (List) collection;

        m0_2 state = this.uiState;
        // Mask 15 keeps the first four fields and replaces only the load state with success.
        state.setValue(CategoriesUiState.copy(
                (CategoriesUiState) state.getValue(), null, null, 0, null,
                new UiState.Success(null, 1, null), 15));

        this.categoriesState.setValue(list3);
    }

    /**
     * Each action rewrites one field of the current state; the last argument marks which fields
     * keep their old value.
     */
    public final void handleAction(CategoriesAction action) {
        if (action instanceof CategoriesAction.ShowItems) {
            List items = ((CategoriesAction.ShowItems) action).items;

            showItems(items);
        } else if (action instanceof CategoriesAction.SelectItem) {
            CategoryItem si = ((CategoriesAction.SelectItem) action).item;

            m0_2 state = this.uiState;
            // Mask 30 replaces only the selected item.
            state.setValue(CategoriesUiState.copy(
                    (CategoriesUiState) state.getValue(), si, null, 0, null, null, 30));
        } else if (action instanceof CategoriesAction.FocusItem) {
            CategoryItem si = ((CategoriesAction.FocusItem) action).item;

            m0_2 state = this.uiState;
            // Mask 29 replaces only the focused item.
            state.setValue(CategoriesUiState.copy(
                    (CategoriesUiState) state.getValue(), null, si, 0, null, null, 29));
        } else if (action instanceof CategoriesAction.SelectIndex) {
            int index = ((CategoriesAction.SelectIndex) action).index;

            m0_2 state = this.uiState;
            // Mask 27 replaces only the index.
            state.setValue(CategoriesUiState.copy(
                    (CategoriesUiState) state.getValue(), null, null, index, null, null, 27));
        } else if (action instanceof CategoriesAction.UpdatePosition) {
            m0_2 state = this.uiState;
            // Mask 23 replaces only the grid position.
            state.setValue(CategoriesUiState.copy(
                    (CategoriesUiState) state.getValue(), null, null, 0,
                    ((CategoriesAction.UpdatePosition) action).position, null, 23));
        } else if (action instanceof CategoriesAction.Reset) {
            m0_2 state = this.uiState;
            CategoriesUiState value = (CategoriesUiState) state.getValue();
            CategoryItem st = CategoryItemDefaults.EMPTY;
            // Mask 16 resets selection, focus, index and position while keeping the load state.
            state.setValue(CategoriesUiState.copy(
                    value, st, st, 0, new GridPosition(0, 0), null, 16));
        }
    }
}
