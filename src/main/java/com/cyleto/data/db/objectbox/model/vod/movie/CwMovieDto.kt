package com.cyleto.data.db.objectbox.model.vod.movie

import com.cyleto.data.db.objectbox.model.vod.CwSubtitleDto
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.relation.ToMany

/** A movie in the continue-watching list: the movie, where it stopped and when (epoch seconds). */
@Entity
data class CwMovieDto(
    @Id var boxId: Long = 0,
    @Index var id: String = "",
    var name: String = "",
    var url: String = "",
    var description: String = "",
    var favorite: Boolean = false,
    var genre: String = "",
    var cover: String = "",
    var trailer: String = "",
    var poster: String = "",
    var thumbnail: String = "",
    var time: Long = 0,
    var position: Long = 0,
    var duration: Long = 0
) {
    // No bytecode transformer in this build: the relation and the store field it needs are written out.
    @Transient @JvmField var __boxStore: BoxStore? = null
    var subtitles: ToMany<CwSubtitleDto> = ToMany(this, CwMovieDto_.subtitles)
}
