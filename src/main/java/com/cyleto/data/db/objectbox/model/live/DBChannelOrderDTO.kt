package com.cyleto.data.db.objectbox.model.live

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/** A saved position of one channel in a group (and subcategory, [categoryId]; null for none). */
@Entity
data class DBChannelOrderDTO(
    @Id var id: Long = 0,
    var channelId: Int = 0,
    var categoryId: Int? = null,
    var position: Int = 0,
    var groupId: Int = 0,
)
