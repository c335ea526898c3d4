package com.cyleto.ui.live_v2

import app.keyboard.remote.KeyboardRemoteSource
import channel.ChannelItem
import channel.ChannelPosition
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import model.ChannelGroup
import provider.Provider
import result.Result

/** A live repository with a fixed channel list and no store, for view-model rules that need no ObjectBox. */
class FixedChannels(private val items: List<ChannelItem>) : KeyboardRemoteSource {
    override suspend fun checkStatus(): Result<Boolean> = Result.Success(true)
    override suspend fun checkStatus(channelGroup: ChannelGroup): Result<List<ChannelItem>> =
        Result.Success(items)
    override fun clearCache() {}
    override suspend fun fetchGenreKeyboards(id: Int, query: String): Result<app.model.FavoriteResponse> =
        Result.Failure("no favourites here")
    override suspend fun fetchLanguageKeyboards(id: Int, query: String): Result<app.model.FavoriteResponse> =
        Result.Failure("no favourites here")
    override fun fetchSeries(id: Int, page: Int, pageSize: Int, filterId: Int?, offset: Int, count: Int) = false
    override fun getFilters(items: List<ChannelItem>, query: String, flag: Boolean) = items
    override suspend fun getFilters(query: String): Result<List<ChannelPosition>> =
        Result.Success(emptyList<ChannelPosition>())
    override fun getAllChannels(items: List<ChannelItem>, id: Int, channelPosition: ChannelPosition?, query: String, flag: Boolean) = items

    companion object {
        fun channel(n: Int) = ChannelItem(n.toLong(), "Channel $n", null, false, null, n, null, null, null, null, null, null, "", 1, null)

        fun viewModel(count: Int) = LiveViewModel(FixedChannels((1..count).map(::channel)), object : Provider {
            override fun provide(): CoroutineDispatcher = Dispatchers.Main
        })
    }
}
