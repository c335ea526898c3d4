/*
 * Keeps the live-channel browsing state in StateFlows and rebuilds the channel list from them.
 * Choosing a group drives allChannels, which loads that group through the repository and caches
 * the result in channels. visibleChannels then narrows the cache by subcategory, type, favorites
 * and the reload flag, and keeps the focused channel and its index in step. uiState applies the
 * search filter on top of that. handleEvent is the entry point for UI events: it writes the
 * backing flows directly and launches favorite and reorder use cases on the provider's dispatcher,
 * passing this view model so they can update its public mutable flows.
 */
package com.cyleto.ui.live_v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.Quintuple
import result.Result
import app.config.AppConfig
import app.ui.dispatch.AddChannelToFavorite
import app.ui.dispatch.DispatchEvent
import app.ui.dispatch.RemoveChannelFromFavorite
import app.ui.dispatch.DispatchEvent.AddOrRemoveChannelFromFavorite
import app.ui.dispatch.DispatchEvent.CategoriesLoaded
import app.ui.dispatch.DispatchEvent.CategoryChannelsClicked
import app.ui.dispatch.DispatchEvent.FilterType
import app.ui.dispatch.DispatchEvent.PreviousChannel
import app.ui.dispatch.DispatchEvent.NextChannel
import app.ui.dispatch.DispatchEvent.ToggleFavoritesOnly
import app.ui.dispatch.DispatchEvent.SearchQuery
import app.ui.dispatch.DispatchEvent.MoveChannel
import app.ui.dispatch.DispatchEvent.OpenCategory
import app.ui.dispatch.DispatchEvent.SetChannelIndex
import app.ui.dispatch.DispatchEvent.UpdateTypeList
import app.ui.dispatch.DispatchEvent.ToggleStats
import app.ui.dispatch.DispatchEvent.SelectSubcategory
import app.ui.dispatch.DispatchEvent.ResetFilters
import app.ui.dispatch.DispatchEvent.UpdateFullScreenState
import fullscreen.CategoryFilter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import model.ALL_CHANNELS
import channel.ChannelItem
import channel.ChannelPosition
import model.EMPTY_CHANNEL
import provider.Provider
import app.keyboard.remote.KeyboardRemoteSource
import app.ui.state.UiState

class LiveViewModel(
    val repository: KeyboardRemoteSource,
    private val dispatchers: Provider
) : ViewModel() {

    /**
     * Pair of the channel to play and whether it should open full screen; only selectChannel
     * writes it here.
     */
    val _pendingChannel = MutableStateFlow(EMPTY_CHANNEL to false)
    val pendingChannelState = _pendingChannel.asStateFlow()

    /**
     * -1 means no channel of the current group is focused; visibleChannels resets it on every
     * recompute to the expanded channel's position or -1.
     */
    private val _channelIndex = MutableStateFlow(-1)
    @JvmField
    val channelIndexState = _channelIndex.asStateFlow()

    private val _filters = MutableStateFlow(FiltersState())
    val filterUiState = _filters.asStateFlow()

    /**
     * The Boolean flips on every selectChannel, so selecting the same channel again still emits a
     * new value, since StateFlow drops values equal to the current one.
     */
    val _expandedChannel = MutableStateFlow(EMPTY_CHANNEL to false)
    @JvmField
    val expandedChannelState = _expandedChannel.asStateFlow()

    /**
     * "ALL" is the unfiltered type value; MoveChannel inside a subcategory refuses to reorder
     * unless the query is exactly "ALL".
     */
    private val _searchQuery = MutableStateFlow("ALL")
    @JvmField
    val searchQueryState = _searchQuery.asStateFlow()

    private val _favoritesOnly = MutableStateFlow(false)
    @JvmField
    val favoritesOnly = _favoritesOnly.asStateFlow()

    /**
     * Part of the combine key for visibleChannels, so changing it forces the visible list to be
     * recomputed.
     */
    val reloadPending = MutableStateFlow<Boolean>(false)

    /**
     * Last list loaded by allChannels, or empty after a failure or an empty result;
     * visibleChannels, uiState, UpdateTypeList and MoveChannel all read it.
     */
    var channels = emptyList<ChannelItem>()

    private val _channelFilterOptions = MutableStateFlow(emptyList<String>())
    val channelFilterOptionsFlow: StateFlow<List<String>> = _channelFilterOptions.asStateFlow()

    /**
     * The ALL_CHANNELS with -1 start value is what CategoriesLoaded checks to decide that no group
     * has been chosen yet.
     */
    val _selectedCategory = MutableStateFlow(ALL_CHANNELS to -1)
    val selectedCategoryState = _selectedCategory.asStateFlow()

    /**
     * null means no subcategory; updateSelectedChannel clears it on every group change.
     */
    val _selectedSubcategory = MutableStateFlow<Pair<ChannelPosition, Int>?>(null)
    val selectedSubcategoryState = _selectedSubcategory.asStateFlow()

    private val channelFilterOptionsStateFlow = MutableStateFlow<CategoryFilter>(CategoryFilter.Default)
    val categoryFilterState = channelFilterOptionsStateFlow.asStateFlow()

    /**
     * Pair of position and flag, written by the dispatch use cases through scrollPosition.
     */
    private val _scrollPosition = MutableStateFlow(0 to false)
    val scrollPositionState = _scrollPosition.asStateFlow()

    // Loads the channels of the selected group whenever the selection changes.
    val allChannels: StateFlow<UiState> = selectedCategoryState
        .transform { selected ->
            emit(UiState.LoadingState)
            // Each new selection first emits LoadingState, then exactly one of error, success or
            // idle.
            when (val result = repository.checkStatus(selected.first)) {
                is Result.Failure -> {
                    // Clearing the cache keeps later filtering from running on the previous
                    // group's channels.
                    channels = emptyList()
                    emit(UiState.ErrorState(result.message ?: "Failed to get channels"))
                }
                is Result.Success -> {
                    val res = result.data
                    // A null or empty result yields IdleState rather than an empty Success.
                    if (res != null && res.isNotEmpty()) {
                        channels = res
                        emit(UiState.Success(res))
                    } else {
                        channels = emptyList()
                        emit(UiState.IdleState)
                    }
                }
            }
        }
        .flowOn(dispatchers.provide())
        .stateIn(viewModelScope, SharingStarted.Eagerly, UiState.IdleState)

    // Channels shown for the current group, position, type and search mode.
    val visibleChannels: StateFlow<List<ChannelItem>> = combine(
        allChannels,
        selectedSubcategoryState,
        searchQueryState,
        favoritesOnly,
        reloadPending
    ) { state, group, query, searchActive, reload ->
        Quintuple(state, group, query, searchActive, reload)
    }
        .debounce(100L)
        .distinctUntilChanged()
        .map { values ->
            Logger.log("AllChannelList: ${channels.size}")
            // Runs at most once per 100 ms burst of input changes and reads the cached channels
            // field, which allChannels sets before it emits Success.
            val list = repository.getAllChannels(
                channels,
                selectedCategoryState.value.first.id,
                values.second?.first,
                values.third,
                values.fourth
            )
            // With nothing expanded yet, the first visible channel is auto-selected at index 0,
            // without full screen.
            if (expandedChannelState.value.first == EMPTY_CHANNEL && list.isNotEmpty()) {
                selectChannel(list.first(), 0, false)
            }
            // The index only counts when the expanded channel belongs to the current group;
            // indexOf gives -1 if the filters hid it, for example a channel at position 3 yields
            // 3, a filtered-out one yields -1.
            if (expandedChannelState.value.first.groupId == selectedCategoryState.value.first.id) {
                val index = list.indexOf(expandedChannelState.value.first)
                _channelIndex.update { index }
            } else {
                _channelIndex.update { -1 }
            }
            list
        }
        .flowOn(dispatchers.provide())
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    // Search results over the loaded channels, driven by the filter state.
    val uiState: StateFlow<List<ChannelItem>> = combine(filterUiState, visibleChannels) { filters, list ->
        filters to list
    }
        .debounce(250L)
        .distinctUntilChanged()
        .map { (filters, _) ->
            repository.getFilters(channels, filters.query, filters.active)
        }
        .flowOn(dispatchers.provide())
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())


    /**
     * With pos null, the index is looked up in the visible list, giving -1 if absent; the returned
     * index is the one stored in channelIndex.
     */
    fun selectChannel(channel: ChannelItem, pos: Int?, fullScreen: Boolean): Int {
        val index = pos ?: visibleChannels.value.indexOf(channel)
        _expandedChannel.update { it.copy(first = channel, second = !it.second) }
        _pendingChannel.update { channel to fullScreen }
        _channelIndex.update { index }
        return index
    }

    /**
     * Changing the group restarts allChannels and drops any subcategory, so the new group starts
     * unfiltered by position.
     */
    fun updateSelectedChannel(group: model.ChannelGroup, index: Int) {
        _selectedCategory.update { group to index }
        _selectedSubcategory.update { null }
    }

    /**
     * Flow updates happen on the caller's thread; only the favorite and reorder use cases are
     * launched on the provider's dispatcher.
     */
    fun handleEvent(event: DispatchEvent) {
        when (event) {

            is ToggleStats -> _statsShown.update { !it }

            is AddOrRemoveChannelFromFavorite -> if (event.channel.isFavorite) viewModelScope.launch(dispatchers.provide())  { removeChannelFromFavorite(event.channel.number, event.index) }
            else viewModelScope.launch(dispatchers.provide()) { addChannelToFavorite(event.channel.number, event.index) }

            is SearchQuery -> _filters.update { it.copy(active = event.active, query = event.query) }

            is ToggleFavoritesOnly -> _favoritesOnly.update { !it }
            is UpdateTypeList -> {
                Logger.log("updating types list ::: ")
                // toSet keeps first-seen order, so "ALL" stays first and duplicates collapse; a
                // null type becomes an empty entry, for example types news, null, News give ALL,
                // NEWS and an empty string.
                _channelFilterOptions.update { options ->
                    val resultList = mutableListOf<String>()
                    resultList.add("ALL")
                    val channelTypes = channels.map { it.type.orEmpty().uppercase() }

                    resultList.addAll(channelTypes)

                    resultList.toSet().toList()
                }
            }

            is SelectSubcategory -> {
                // Unlike OpenCategory, this sets the group and subcategory together without
                // clearing the subcategory.
                _selectedCategory.update { event.category }
                _selectedSubcategory.update { event.subcategory }
            }

            is OpenCategory -> {
                updateSelectedChannel(event.category, event.index)
            }


            is ResetFilters -> {
                // Favorites-only is switched off only if it is on, and the type filter goes back
                // to "ALL".
                if (_favoritesOnly.value) {
                    _favoritesOnly.update { active -> !active }
                }
                _searchQuery.update { "ALL".uppercase() }
            }

            is UpdateFullScreenState ->
                channelFilterOptionsStateFlow.update { event.state }


            is FilterType -> {

                _searchQuery.update { event.type }
            }

            is MoveChannel -> {
                // Reordering needs two different, non-negative positions, with a channel already
                // focused.
                val newIndex = event.index
                val currentIndex = _channelIndex.value
                if (newIndex != currentIndex && newIndex >= 0 && currentIndex >= 0 ) {
                    if (_selectedSubcategory.value != null) {
                        // In a subcategory the target is bounded by the visible list, and
                        // reordering is refused while favorites-only or a type filter narrows that
                        // list.
                        if (newIndex >= visibleChannels.value.size) return
                        if (_favoritesOnly.value || _searchQuery.value != "ALL") return
                        viewModelScope.launch(dispatchers.provide()) { setChannelOrder(currentIndex, newIndex) }
                    } else {
                        // Without a subcategory the target is bounded by the whole cached group
                        // and the two channels are swapped.
                        if (newIndex >= channels.size) return
                        viewModelScope.launch(dispatchers.provide()) { swapChannelOrder(currentIndex, newIndex) }
                    }
                }
            }

            is CategoryChannelsClicked -> if (_selectedCategory.value.first.id == 12345 && !AppConfig.locked) {
                // Clearing the expanded channel first lets visibleChannels auto-select the first
                // channel of the new group once it loads.
                selectChannel(EMPTY_CHANNEL, 0, false)
                updateSelectedChannel(event.category, event.index)
            }

            is CategoriesLoaded -> {
                // Acts only while the initial ALL_CHANNELS placeholder is still selected, so a
                // group the user already picked is kept.
                if (
                    _selectedCategory.value.first == ALL_CHANNELS
                    && event.categories.isNotEmpty()
                ) {

                    // Prefers the second category when there is more than one; for A, B, C this
                    // selects B with index 1, for a single A it selects A with index 0.
                    val i = if (event.categories.size > 1) 1 else 0
                    updateSelectedChannel(
                        if (i == 0) event.categories.first()
                        else event.categories[i], i)
                }
            }

            is PreviousChannel -> {
                if (visibleChannels.value.isEmpty()) return
                // Going back from 0 gives -1 and from an unfocused -1 gives -2; both wrap to the
                // last visible channel.
                val index = _channelIndex.value - 1
                if (index > -1 && index < visibleChannels.value.size) {
                    selectChannel(visibleChannels.value[index], index, false)
                } else if (index >= 0) return
                else {
                    selectChannel(visibleChannels.value.last(), visibleChannels.value.size - 1,false)
                }
            }

            is NextChannel -> {
                if (visibleChannels.value.isEmpty()) return
                // Past the end wraps to the start; with 5 channels and index 4, 5 is out of range
                // and 5 >= 4 selects index 0.
                val index = _channelIndex.value + 1

                if (index > -1 && index < visibleChannels.value.size) {
                    selectChannel(visibleChannels.value[index], index, false)
                } else if (index >= visibleChannels.value.size - 1) {
                    selectChannel(visibleChannels.value[0], 0, false)
                }
            }

            is SetChannelIndex -> _channelIndex.update { event.index }
        }
    }

    /**
     * Each wrapper builds a use case with this view model and invokes it at once, on whatever
     * dispatcher launched it.
     */
    private suspend fun removeChannelFromFavorite(channelNumber: Int, groupId: Int) {
        RemoveChannelFromFavorite(channelNumber, this, groupId)()
    }

    private suspend fun addChannelToFavorite(channelNumber: Int, groupId: Int) {
        AddChannelToFavorite(channelNumber, this, groupId)()
    }

    /**
     * SetChannelOrder serves the subcategory path; SwapChannelOrder below serves the whole-group
     * path.
     */
    private suspend fun setChannelOrder(currentIndex: Int, nextIndex: Int) {
        app.ui.dispatch.SetChannelOrder(this, currentIndex, nextIndex)()
    }

    private suspend fun swapChannelOrder(currentIndex: Int, nextIndex: Int) {
        app.ui.dispatch.SwapChannelOrder(this, currentIndex, nextIndex)()
    }

    // The names the dispatch use-cases (app.ui.dispatch) update.
    val scrollPosition get() = _scrollPosition
    /**
     * These getters return the mutable flows themselves, not read-only views, so the use cases can
     * write them.
     */
    val expandedChannel get() = _expandedChannel
    val channelIndex get() = _channelIndex

    /**
     * Flipped by ToggleStats.
     */
    private val _statsShown = MutableStateFlow(false)
    @JvmField
    val statsShown = _statsShown.asStateFlow()

    // The names the live menu (live.browse, app.live.menutype) reads.
    @JvmField val typeFilter = searchQueryState
    /**
     * The same StateFlow instance as visibleChannels, under the name the live menu reads.
     */
    @JvmField val channelsState = visibleChannels
    val typeList get() = channelFilterOptionsFlow
}
