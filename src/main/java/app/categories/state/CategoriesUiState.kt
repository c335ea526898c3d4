package app.categories.state

import app.catalog.CategoryItem
import app.catalog.CategoryItemDefaults
import app.ui.state.UiState

/** Where the focus is in a VOD home's rows. */
data class GridPosition(val row: Int, val column: Int)

/** A VOD home's state: the selected and the focused item, the selected index, the grid position, the rows' load state. */
data class CategoriesUiState(
    val selected: CategoryItem,
    val focused: CategoryItem,
    val index: Int,
    val position: GridPosition,
    val loadingState: UiState
) {
    /** Kotlin's default-argument constructor, as the Java callers call it: fields marked in [mask] get their defaults. */
    constructor(
        selected: CategoryItem?, focused: CategoryItem?, index: Int, position: GridPosition?, loadingState: UiState?,
        mask: Int, marker: kotlin.jvm.internal.DefaultConstructorMarker?
    ) : this(
        if (mask and 1 != 0) CategoryItemDefaults.EMPTY else selected!!,
        if (mask and 2 != 0) CategoryItemDefaults.EMPTY else focused!!,
        if (mask and 4 != 0) 0 else index,
        if (mask and 8 != 0) GridPosition(0, 0) else position!!,
        if (mask and 16 != 0) UiState.IdleState else loadingState!!
    )

    /** The rows' load state, as the shared VOD home (a stored value, for its smart casts) and the series home name it. */
    val uiState: UiState = loadingState
    /**
     * A getter over loadingState; uiState holds the same value, stored once at construction.
     */
    val errorModel: UiState get() = loadingState

    /** A copy with another load state, as the series home names it. */
    fun copy(errorModel: UiState) = copy(loadingState = errorModel)

    /**
     * For copy, keep = 17 (1 + 16) keeps selected and loadingState from state and takes the other
     * three from the arguments. In the default constructor, mask = 5 gives selected EMPTY and
     * index 0. Any field whose bit is not set must be non-null, or !! throws NullPointerException.
     */
    companion object {
        /** A copy whose fields marked in [keep] (bit 0 = selected ... bit 4 = loadingState) keep [state]'s values. */
        @JvmStatic
        fun copy(
            state: CategoriesUiState, selected: CategoryItem?, focused: CategoryItem?, index: Int,
            position: GridPosition?, loadingState: UiState?, keep: Int
        ) = CategoriesUiState(
            if (keep and 1 != 0) state.selected else selected!!,
            if (keep and 2 != 0) state.focused else focused!!,
            if (keep and 4 != 0) state.index else index,
            if (keep and 8 != 0) state.position else position!!,
            if (keep and 16 != 0) state.loadingState else loadingState!!
        )
    }
}
