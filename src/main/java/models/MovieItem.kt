package models

import app.vod.VodItem
import app.vod.VodMapper
import com.cyleto.domain.model.vod.movie.Movie

/** A movie among the search's results. */
typealias MovieItem = VodItem

/**
 * A plain function rather than an extension; like the series mapper, it uses VodMapper.
 */
fun toMovieItems(movies: List<Movie>): List<MovieItem> = VodMapper.map(movies)
