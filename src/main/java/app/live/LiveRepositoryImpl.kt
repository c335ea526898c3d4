/*
 * Serves live-channel data by combining an ObjectBox cache of channels, a table of user-chosen
 * channel positions, and remote calls through ResponseService. Channel lists are read from the
 * cache first and fetched over the network only when the cache is empty or the group is 65536;
 * fetched lists are parsed with Gson and written back to the cache. Position rows are written two
 * at a time by fetchSeries and applied by getAllChannels after it filters the list. The favorite
 * calls update the server first and then flag the cached channel. checkStatus() and clearCache
 * each empty one of the two boxes.
 */
package app.live

import app.keyboard.remote.KeyboardRemoteSource
import model.ChannelGroup
import channel.ChannelItem
import channel.ChannelOrderItem
import channel.ChannelPosition
import app.model.ErrorResponse
import com.cyleto.data.db.objectbox.model.live.DBChannelDTO
import com.cyleto.data.db.objectbox.model.live.DBChannelOrderDTO
import com.cyleto.data.db.objectbox.model.live.DBChannelDTO_
import com.cyleto.data.db.objectbox.model.live.DBChannelOrderDTO_
import com.cyleto.data.remote.model.RemoteErrorResponse
import com.cyleto.data.remote.model.asDomainModel
import com.cyleto.data.remote.model.live.RemoteChannel
import com.cyleto.data.remote.model.live.asDomainModel
import com.cyleto.data.remote.model.live.asDomainModelList
import com.cyleto.data.remote.network.retrofit.PlayerService
import com.cyleto.data.remote.network.retrofit.ResponseService
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import result.Result
import provider.safeApiCall
import io.objectbox.Box
import io.objectbox.query.QueryCondition
import logging.Logger

/**
 * channelBox holds cached channels keyed by their database id, and channelOrderBox holds
 * per-group, per-subcategory position overrides that getAllChannels applies.
 */
class LiveRepositoryImpl(
    private val responseService: ResponseService,
    private val playerService: PlayerService,
    private val channelBox: Box<DBChannelDTO>,
    private val channelOrderBox: Box<DBChannelOrderDTO>

): KeyboardRemoteSource {


    /**
     * Deletes every stored position override in all groups, so getAllChannels falls back to the
     * unmodified order. The method returns Success(true) once the removal has run.
     */
    override suspend fun checkStatus(): Result<Boolean> = safeApiCall {
        channelOrderBox.removeAll()
        Result.Success(true)
    }

    //Filter the channels by name and sort them
    override fun getFilters(
        channels: List<ChannelItem>,
        query: String,
        isFavorite: Boolean
    ): List<ChannelItem> {
        // The name must equal the query exactly apart from letter case, so "news" matches "NEWS"
        // but not "News 24". The surviving items are then ordered by ChannelComparator, whose rule
        // depends on isFavorite.
        return channels.filter { item ->
            item.name.equals(query, ignoreCase = true) // Filter by name
        }.sortedWith(ChannelComparator(isFavorite)) // Apply custom sorting
    }

    //Store the new order positions of two channels within a group and subcategory
    override fun fetchSeries(
        movedChannelId: Int,
        oldPosition: Int,
        groupId: Int,
        subCatId: Int?,
        otherChannelId: Int,
        newPosition: Int
    ): Boolean {
        // The same subcategory condition is shared by both queries, so both rows are looked up
        // within one group and one subcategory.
        val categoryCondition = DBChannelOrderDTO_.categoryId.equal(subCatId)
        val movedQuery = DBChannelOrderDTO_.channelId.equal(movedChannelId)
            .and(DBChannelOrderDTO_.groupId.equal(groupId))
            .and(categoryCondition)

        val otherQuery = DBChannelOrderDTO_.channelId.equal(otherChannelId)
            .and(DBChannelOrderDTO_.groupId.equal(groupId))
            .and(categoryCondition)

        // findFirst returns null when no row matches. When several rows match, only the first one
        // is read and later rewritten.
        val movedRow = channelOrderBox.query(movedQuery)
            .build().findFirst()

        val otherRow = channelOrderBox.query(otherQuery)
            .build().findFirst()

        // In every branch the two channels exchange positions: the moved channel gets newPosition
        // and the other gets oldPosition. Example: channel 7 moved from 2 to 5 over channel 9
        // leaves 7 at 5 and 9 at 2. Missing rows are created instead of updated.
        return if (movedRow != null && otherRow != null) {
            // Both items found: Update positions
            val movedResult = channelOrderBox.put(
                movedRow.copy(
                    position = newPosition
                )
            )
            val otherResult = channelOrderBox.put(
                otherRow.copy(
                    position = oldPosition
                )
            )
            // put returns the stored row's id, so the result is true only when both writes
            // returned a positive id.
            movedResult > 0 && otherResult > 0

        } else if (movedRow == null && otherRow != null) {
            // Only otherRow found: Insert new item for movedRow
            val newMovedRow = DBChannelOrderDTO(
                channelId = movedChannelId, // The new item's channelId
                categoryId = subCatId,
                position = newPosition, // Its position set to newPosition
                groupId = groupId,
            )
            val movedResult = channelOrderBox.put(newMovedRow)
            val otherResult = channelOrderBox.put(
                otherRow.copy(
                    position = oldPosition
                )
            )
            movedResult > 0 && otherResult > 0
        } else if (movedRow != null) {
            // Only movedRow found: Insert new item for otherRow
            val newOtherRow = DBChannelOrderDTO(
                channelId = otherChannelId, // The new item's channelId
                categoryId = subCatId,
                position = oldPosition, // Its position set to oldPosition
                groupId = groupId,
            )
            val movedResult = channelOrderBox.put(
                movedRow.copy(
                    position = newPosition
                )
            )
            val otherResult = channelOrderBox.put(newOtherRow)
            movedResult > 0 && otherResult > 0
        } else {


            // Neither item found: Insert both with initial positions
            val newMovedRow = DBChannelOrderDTO(
                channelId = movedChannelId,
                categoryId = subCatId,
                position = newPosition,
                groupId = groupId,
            )
            val newOtherRow = DBChannelOrderDTO(
                channelId = otherChannelId,
                categoryId = subCatId,
                position = oldPosition,
                groupId = groupId,
            )
            val movedResult = channelOrderBox.put(newMovedRow)
            val otherResult = channelOrderBox.put(newOtherRow)
            movedResult > 0 && otherResult > 0
        }
    }


    override fun getAllChannels(
        channels: List<ChannelItem>,
        groupId: Int,
        subcategory: ChannelPosition?,
        language: String,
        isFavorite: Boolean
    ): List<ChannelItem> {
        // Stored positions are used only for the unfiltered "ALL" language view outside favorites.
        // Any other view gets an empty order list and keeps the filtered order unchanged. A null
        // subcategory reads the order rows of every category in the group.
        val newChannelOrder = if (language == "ALL" && !isFavorite) {
            var orderCondition: QueryCondition<DBChannelOrderDTO> = DBChannelOrderDTO_.groupId.equal(groupId)
            if (subcategory != null) {
                orderCondition = orderCondition.and(
                    DBChannelOrderDTO_.categoryId.equal(subcategory.col)
                )
            }
            // The rows are converted to ChannelOrderItem and then sorted by
            // ChannelOrderItemComparator, which sets the sequence in which the moves are applied
            // below.
            channelOrderBox.query(orderCondition).build().find().map { entity ->
                ChannelOrderItem(
                    categoryId = entity.categoryId,
                    channelId = entity.channelId,
                    groupId = entity.groupId,
                    position = entity.position
                )
            }
        }else{
            emptyList()
        }.sortedWith(ChannelOrderItemComparator())
        Logger.log("filterChannelsBasedOnConstraints: $newChannelOrder")
         // A subcategory col of 65535, or a null subcategory, skips the subcategory filter.
         // Otherwise only items whose subCategoryId equals col are kept.
         return channels
             .filter { item ->
                 (subcategory?.col == 65535 || subcategory == null || item.subCategoryId == subcategory.col)
             }.filter {
                 // The item language is uppercased before it is compared, so a filter of "EN"
                 // matches "en", while a lowercase filter value matches nothing.
                 if (language != "ALL") { it.language.uppercase() == language } else true
             }.filter {
                 if (isFavorite) it.isFavorite else true
             }.toMutableList()
             .apply {
                 // Each order entry finds its channel by matching channelId against the item's
                 // number, then moves that item. Entries are applied one after another, so a later
                 // move can shift an item placed earlier. Example: [A,B,C] with C at position 0
                 // gives [C,A,B].
                 newChannelOrder.forEach { order ->
                     val item = find { order.channelId == it.number }
                     // indexOf is computed before the null check and is only used when an item was
                     // found.
                     val index = indexOf(item)

                     if (item != null) {
                         removeAt(index) // Remove from original position
                         // A stored position greater
                         // than the current list size, for example position 12 on a list filtered
                         // down to 5 items, puts the channel last.
                         add(minOf(order.position, size), item) // Insert at new position
                     }
                 }
             }

    }

    /**
     * Adds the channel to favorites on the server first, then sets isFavorite on the cached row
     * matched by its database id. If the remote call throws, the cached flag is never touched. If
     * the channel is not cached, nothing is stored, but the remote result is still returned as
     * Success.
     */
    override suspend fun fetchGenreKeyboards(channelId: Int, url: String) = safeApiCall {
        // Make the API call
        val apiResult = responseService.addToFavorite(url)
        val result = apiResult.asDomainModel()

        val dbChannel = channelBox.query(DBChannelDTO_.id.equal(channelId))
            .build()
            .findFirst()
        Logger.log("addChannelToFavorite: $dbChannel ::: $channelId")
        dbChannel?.apply {
                // Set the isFavorite value
                isFavorite = true

                // Update the database
                channelBox.put(this)
            }

        // Return success
        Result.Success(result)
    }

    /**
     * Mirrors the favorite-add method: it calls deleteFromFavorite first, then clears isFavorite
     * on the cached row if one exists.
     */
    override suspend fun fetchLanguageKeyboards(channelId: Int, url: String) = safeApiCall {
        // Make the API call to remove from favorites
        val apiResult = responseService.deleteFromFavorite(url)
        val result = apiResult.asDomainModel()

        val dbChannel = channelBox.query(DBChannelDTO_.id.equal(channelId))
            .build()
            .findFirst()
        Logger.log("addChannelToFavorite: $dbChannel ::: $channelId")
        dbChannel?.apply {
                // Set the isFavorite value
                isFavorite = false

                // Update the database
                channelBox.put(this)
            }

        // Return success
        Result.Success(result)
    }

    // Get the subcategories
    override suspend fun getFilters(id: String) = safeApiCall {
        // Subcategories are fetched from the server on every call and are never cached.
        val apiResponse = responseService.getSubCategoryList(id)
        val channelListResult = apiResponse.asDomainModelList()
        Result.Success(channelListResult)
    }

    // Get the channels
    override suspend fun checkStatus(group: ChannelGroup) = safeApiCall {
        // Check if data exists in the database and return it if available
        val dbChannels = channelBox.query(DBChannelDTO_.categoryId.equal(group.id))
            .build()
            .find()
        // The cached rows are converted to domain items before the decision below, although that
        // result is returned only when the cache is used.
        val dbChannelResult: List<ChannelItem> = dbChannels.map { dbChannel ->
            ChannelItem(
                dbChannel.id,
                dbChannel.name,
                dbChannel.image,
                dbChannel.isFavorite,
                dbChannel.audioCategory,
                dbChannel.channelId,
                dbChannel.imageWidth,
                dbChannel.imageHeight,
                dbChannel.preview,
                dbChannel.subCategoryId,
                dbChannel.modify,
                dbChannel.last,
                dbChannel.language,
                dbChannel.categoryId,
                dbChannel.type,
                dbChannel.baseUrl,
                dbChannel.encryptedPrefix,
                dbChannel.encryptedUrl,
            )
        }
        Logger.log("getChannelsResponse: $dbChannels")
        // Group 65536 always goes to the network, even when cached rows exist. Any other group is
        // served from the cache whenever at least one of its channels is stored.
        if (dbChannels.isNotEmpty() && group.id != 65536) {
            Result.Success(dbChannelResult)
        } else {
            // The request is keyed by the group's name, whereas the cache lookup above uses the
            // group's id.
            val apiResponse = responseService.getChannelsResponse(group.name)
            val bodyString = apiResponse.body()

            if (bodyString != null) {
                Logger.log("channel list response  : $bodyString")

                when {
                    // A JSON array is the success shape. Each element is parsed into a
                    // RemoteChannel and mapped with the group id, so the stored rows can be found
                    // by categoryId on the next call.
                    bodyString is JsonArray -> {
                        val remoteChannelList: List<ChannelItem> =
                            bodyString.asJsonArray.map { jsonElement ->
                                val remoteChannel = Gson().fromJson<RemoteChannel>(
                                    jsonElement,
                                    object : TypeToken<RemoteChannel>() {}.type
                                )
                                val channel: ChannelItem = remoteChannel.asDomainModel(group.id)
                                channel
                            }

                        // All fetched channels are written in one put call. Rows whose id is
                        // already stored are replaced, so repeated fetches do not pile up copies
                        // of the same channel.
                        channelBox.put(
                            *remoteChannelList.map { channel ->
                                DBChannelDTO(
                                    channelId = channel.channelId,
                                    id = channel.id,
                                    name = channel.name,
                                    image = channel.image,
                                    isFavorite = channel.isFavorite,
                                    audioCategory = channel.audioCategory,
                                    imageWidth = channel.imageWidth,
                                    imageHeight = channel.imageHeight,
                                    preview = channel.preview,
                                    subCategoryId = channel.subCategoryId,
                                    modify = channel.modify,
                                    last = channel.last,
                                    categoryId = channel.categoryId,
                                    type = channel.type,
                                    language = channel.language,
                                    baseUrl = channel.baseUrl,
                                    encryptedPrefix = channel.encryptedPrefix,
                                    encryptedUrl = channel.encryptedUrl,
                                )
                            }.toTypedArray()
                        )
                        Logger.log("channel list :: $remoteChannelList")
                        Result.Success(remoteChannelList)
                    }

                    // A JSON object is read as an error body.
                    bodyString is JsonObject -> {
                        val remoteError: ErrorResponse = Gson().fromJson<RemoteErrorResponse>(
                            bodyString,
                            object : TypeToken<RemoteErrorResponse>() {}.type
                        ).asDomainModel()
                        // A response header named "action" with the value "refresh" makes the
                        // failure carry "refresh" instead of the server's message, so callers can
                        // tell that case apart.
                        val action = apiResponse.headers()["action"]
                        if (action == "refresh") {
                            Result.Failure(action)
                        } else {
                            Logger.log("channel list error ${remoteError.message}")
                            Result.Failure(remoteError.message)
                        }
                    }

                    else -> {
                        // Any other JSON shape, such as a bare primitive, is reported with the
                        // same generic failure used for a missing body.
                        Result.Failure("Failed to get channels!")
                    }
                }
            } else {
                Result.Failure("Failed to get channels!")
            }
        }
    }


    /**
     * Removes only cached channels, so the next checkStatus(group) call refetches them. Stored
     * position overrides are kept.
     */
    override fun clearCache(){
        channelBox.removeAll()
    }
}
