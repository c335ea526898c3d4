package com.cyleto.ui.live_v2

import androidx.test.core.app.ApplicationProvider
import app.keyboard.remote.KeyboardRemoteSource
import app.live.LiveRepositoryTest
import channel.ChannelItem
import channel.ChannelPosition
import com.cyleto.data.remote.model.live.RemoteChannel
import com.cyleto.data.remote.model.live.asDomainModel
import com.cyleto.data.remote.model.live.asDomainModelList
import com.cyleto.zmtv.App
import com.google.gson.Gson
import com.google.gson.JsonArray
import di.ApplicationComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import model.ChannelGroup
import provider.Provider
import result.Result

/** A live repository without a store: a fixed channel list, or each group's channels and subcategories as [channelsOf] and [subcategoriesOf] read them. */
class FixedChannels(
    private val channelsOf: suspend (ChannelGroup) -> List<ChannelItem>,
    private val subcategoriesOf: suspend (String) -> List<ChannelPosition> = { emptyList() },
) : KeyboardRemoteSource {
    // Every group gets the same fixed items.
    constructor(items: List<ChannelItem>) : this({ items })

    /** How many times the saved channel order was cleared (checkStatus()); there is none to clear here. */
    var orderResets = 0
    override suspend fun checkStatus(): Result<Boolean> = Result.Success(true).also { orderResets++ }
    override suspend fun checkStatus(channelGroup: ChannelGroup): Result<List<ChannelItem>> =
        Result.Success(channelsOf(channelGroup))
    override fun clearCache() {}
    override suspend fun fetchGenreKeyboards(id: Int, query: String): Result<app.model.FavoriteResponse> =
        Result.Failure("no favourites here")
    override suspend fun fetchLanguageKeyboards(id: Int, query: String): Result<app.model.FavoriteResponse> =
        Result.Failure("no favourites here")
    /** The saved order requests (moved channel, its new position); none is applied, the view model swaps its own list. */
    val savedOrders = mutableListOf<Pair<Int, Int>>()
    override fun fetchSeries(id: Int, page: Int, pageSize: Int, filterId: Int?, offset: Int, count: Int) =
        savedOrders.add(id to count)
    override fun getFilters(items: List<ChannelItem>, query: String, flag: Boolean) = items
    override suspend fun getFilters(query: String): Result<List<ChannelPosition>> =
        Result.Success(subcategoriesOf(query))
    /** The real repository's filters (subcategory, type, favourites) without its saved order. */
    override fun getAllChannels(items: List<ChannelItem>, id: Int, channelPosition: ChannelPosition?, query: String, flag: Boolean) =
        items.filter { channelPosition == null || channelPosition.col == 65535 || it.subCategoryId == channelPosition.col }
            .filter { query == "ALL" || it.language.uppercase() == query }.filter { !flag || it.isFavorite }

    companion object {
        /**
         * Channel n has id n and the name "Channel n".
         */
        fun channel(n: Int) = ChannelItem(n.toLong(), "Channel $n", null, false, null, n, null, null, null, null, null, null, "", 1, null)

        /**
         * Work is dispatched on Main, so tests move it along by idling the main looper.
         */
        fun viewModel(count: Int) = LiveViewModel(FixedChannels((1..count).map(::channel)), object : Provider {
            override fun provide(): CoroutineDispatcher = Dispatchers.Main
        })

        /**
         * Where ObjectBox's native library can't load (it is served for Linux x86_64 only), the app's
         * live repository can't open its store: the app then gets one that reads each group's
         * channels from the server as the app's does, without the cache. True when it did.
         */
        @JvmStatic
        fun whereObjectBoxCantLoad(): Boolean {
            // Where ObjectBox loaded, nothing is replaced and the app keeps its own repository.
            if (LiveRepositoryTest.objectBoxError == null) return false
            val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as ApplicationComponent
            val service = component.responseServiceProvider.get()
            val repository = FixedChannels({ group ->
                (service.getChannelsResponse(group.name).body() as? JsonArray ?: JsonArray())
                    .map { Gson().fromJson(it, RemoteChannel::class.java).asDomainModel(group.id) }
            }, { service.getSubCategoryList(it).asDomainModelList() })
            // The component's provider field is replaced by reflection. This has to happen before
            // the live screen first asks for its repository.
            ApplicationComponent::class.java.getField("liveRepositoryProvider").apply { isAccessible = true }
                .set(component, javax.inject.Provider<KeyboardRemoteSource> { repository })
            return true
        }
    }
}
