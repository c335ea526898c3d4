package app.livechannels

import androidx.leanback.widget.BaseGridView
import channel.ChannelItem
import com.cyleto.ui.live_v2.LiveViewModel
import com.cyleto.ui.viewmodels.main.MainViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import model.ChannelGroup
import model.EMPTY_CHANNEL

// What ChannelUIHelper's init calls by name: the state observers, the player's lifecycle actions and the
// grid's layout, with the view-model state under the names the steps read.

internal suspend fun observeLoadingState(helper: ChannelUIHelper) = LoadingStateObserver(helper)()
/**
 * Each observer suspends while it collects, so each needs its own coroutine to run alongside the
 * others.
 */
internal suspend fun observeChannelSelection(helper: ChannelUIHelper) = ChannelSelectionObserver(helper)()
internal suspend fun observeChannelIndex(helper: ChannelUIHelper) = ChannelIndexObserver(helper)()
internal suspend fun observeChannelFocus(helper: ChannelUIHelper) = ChannelFocusObserver(helper)()

/** The player is made with the helper; nothing more to do when the screen is created. */
internal fun onCreateAction(helper: ChannelUIHelper): () -> Unit = {}

/** Leaving the screen stops the stream. */
internal fun onPauseAction(helper: ChannelUIHelper): () -> Unit = { helper.getPlayerWrapper().cancelPendingJobs() }

/**
 * Releases the player when the screen's lifecycle is destroyed.
 */
internal fun onDestroyAction(helper: ChannelUIHelper): () -> Unit = { helper.getPlayerWrapper().releasePlayer() }

/** Channel rows of [buttonHeight] dp ([isVertical]: columns of [buttonWidth] dp), the focused one kept in view. */
internal fun BaseGridView.configureGrid(buttonHeight: Float, buttonWidth: Float, isVertical: Boolean) {
    // Size in pixels is dp times density: 60 dp at density 2 gives 120 px, so the spacing is 120 /
    // 7 = 17 px.
    val size = resources.displayMetrics.density * if (isVertical) buttonWidth else buttonHeight
    setItemSpacing((size / 7).toInt())
    // NO_EDGE aligns the focused row to the window position even at the list's ends.
    windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
    setHasFixedSize(true)
}

/** A channel to play (and whether as catch-up), once one is chosen. */
internal val LiveViewModel.channelSelection: Flow<Pair<ChannelItem, Boolean>>
    get() = pendingChannelState.filter { it.first != EMPTY_CHANNEL }

/**
 * The focus index is read from the pair's first value only.
 */
internal val LiveViewModel.channelFocus: StateFlow<Pair<Int, Boolean>> get() = scrollPositionState

/** The main view model's last server answer; its categories are the live groups. */
internal val MainViewModel.uiStateView: StateFlow<MainViewModel.MainUiState> get() = uiState

internal val MainViewModel.MainUiState.data: MainViewModel.MainUiState get() = this

/**
 * null when the answer has no categories; each category becomes a group of its id, download, name
 * and type as kind.
 */
internal val MainViewModel.MainUiState.groups: List<ChannelGroup>?
    get() = content.categories?.map { ChannelGroup(it.id, it.download, it.name, kind = it.type) }
