package com.cyleto.zmtv.worker

import android.media.tv.TvContract
import android.net.Uri
import app.series.SeriesUseCase
import app.series2.SeriesRepository
import app.usecase.movies.MoviesUseCase
import com.cyleto.domain.model.vod.movie.Movie
import com.cyleto.domain.model.vod.series.Series
import media.tv.MediaMetadata
import movies.MoviesRepository
import java.io.IOException

/** The movies of the list at [since], through the movie-list use case; a failed load throws. */
suspend fun MoviesUseCase.getMovies(since: String): List<Movie> =
    when (val result = (movieListUseCase.repository as MoviesRepository).getMovieListResponse(since)) {
        is result.Result.Success -> result.data?.content.orEmpty()
        is result.Result.Failure -> throw IOException(result.message)
    }

/** The series of the list at [since], through the series-list use case; a failed load throws. */
suspend fun SeriesUseCase.getAll(since: String): List<Series> =
    when (val result = (seriesListUseCase.repository as SeriesRepository).loadSeason(since)) {
        is result.Result.Success -> result.data?.series.orEmpty()
        is result.Result.Failure -> throw IOException(result.message)
    }

/** Mask 16392 (8|16384): searchable title from the title, art aspect ratio 5 (movie poster). */
fun Movie.toMetadata(collectionId: String): MediaMetadata = MediaMetadata(
    id, collectionId, name, null, Uri.parse(url), description, Uri.parse(poster),
    0, TvContract.PreviewPrograms.TYPE_MOVIE, 16392
)

/**
 * Same shape and mask as the movie mapping. The content uri comes from season, and the type is
 * TYPE_TV_SERIES. Uri.parse does not validate, so a malformed string still yields a Uri.
 */
fun Series.toMetadata(collectionId: String): MediaMetadata = MediaMetadata(
    id, collectionId, name, null, Uri.parse(season), description, Uri.parse(poster),
    0, TvContract.PreviewPrograms.TYPE_TV_SERIES, 16392
)
