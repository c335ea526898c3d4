package com.cyleto.data.db.objectbox.model.vod

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/** A subtitle of a movie in the continue-watching list; completed ones are cleared on request. */
@Entity
data class CwSubtitleDto(
    @Id var boxId: Long = 0,
    var language: String = "",
    var url: String = "",
    var isCompleted: Boolean = false
)
