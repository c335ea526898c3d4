/*
 * Turns a query over CwMovieDto records into a flow of domain movies. The mapped list is emitted
 * again each time the query's box changes.
 */
package movies

import com.cyleto.data.db.objectbox.model.vod.movie.CwMovieDto
import com.cyleto.domain.model.vod.movie.Movie
import io.objectbox.kotlin.flow
import io.objectbox.query.Query
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mapper.toDomainModel

/** The query's results as movies, again whenever the box changes. */
@OptIn(ExperimentalCoroutinesApi::class)
fun Query<CwMovieDto>.asFlow(): Flow<List<Movie>> = flow().map { list ->
    list.map {
        // Each stored subtitle goes through its own mapper, so the movie carries domain subtitles.
        Movie(it.id, it.name, it.url, it.description, it.poster, it.subtitles.map { s -> s.toDomainModel() },
            it.favorite, it.genre, it.cover, it.trailer, it.thumbnail, it.position, it.duration)
    }
}
