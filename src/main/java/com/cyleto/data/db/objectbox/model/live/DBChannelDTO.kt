package com.cyleto.data.db.objectbox.model.live

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index

/** A cached live channel; [id] is the server's, so a put of the same channel replaces its row. */
@Entity
data class DBChannelDTO(
    @Id(assignable = true) var id: Long = 0,
    var name: String = "",
    var image: String? = null,
    var isFavorite: Boolean = false,
    var audioCategory: String? = null,
    var channelId: Int = 0,
    var imageWidth: Int? = null,
    var imageHeight: Int? = null,
    var preview: String? = null,
    var subCategoryId: Int? = null,
    var modify: String? = null,
    var last: String? = null,
    var language: String = "",
    @Index var categoryId: Int = 0,
    var type: String? = null,
    var baseUrl: String? = null,
    var encryptedPrefix: String? = null,
    var encryptedUrl: String? = null,
)
