package com.cyleto.data.remote.model.live

import channel.ChannelItem
import channel.ChannelPosition

/** One live channel as the server lists it (fields may be absent). */
data class RemoteChannel(
    val id: Long? = null,
    val name: String? = null,
    val image: String? = null,
    val isFavorite: Boolean? = null,
    val audioCategory: String? = null,
    val channelId: Int? = null,
    val imageWidth: Int? = null,
    val imageHeight: Int? = null,
    val preview: String? = null,
    val subCategoryId: Int? = null,
    val modify: String? = null,
    val last: String? = null,
    val language: String? = null,
    val type: String? = null,
    val baseUrl: String? = null,
    val encryptedPrefix: String? = null,
    val encryptedUrl: String? = null,
)

/** The channel as the app keeps it, tied to the group [groupId] that listed it. */
fun RemoteChannel.asDomainModel(groupId: Int) = ChannelItem(
    id ?: 0, name ?: "", image, isFavorite ?: false, audioCategory, channelId ?: 0, imageWidth, imageHeight,
    preview, subCategoryId, modify, last, language ?: "", groupId, type,
    baseUrl, encryptedPrefix, encryptedUrl,
)

/** Subcategories as the app keeps them; an id that is not a number becomes 0. */
fun List<RemoteSubCategory>.asDomainModelList() = map { ChannelPosition(it.id?.toIntOrNull() ?: 0, it.name ?: "") }
