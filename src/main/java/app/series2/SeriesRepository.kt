package app.series2

import app.catalog.CategoryItem
import com.cyleto.domain.model.vod.CategoryRequest
import com.cyleto.domain.model.vod.MovieCategory
import com.cyleto.domain.model.vod.series.Series
import kotlinx.coroutines.flow.Flow
import result.Result
import season.Episode
import season.Season
import season.SeasonsPayload

/**
 * Reads return a Result, so failures come back as values; progress is kept by
 * upsertEpisodeWatchTime, read back by loadSeriesDetails and listed by flow until release forgets
 * it.
 */
interface SeriesRepository {
    /** The series list page at [url]. */
    suspend fun loadSeason(url: String): Result<SeriesPage>

    /** The series home's rows: each category of [list] with its series. */
    suspend fun loadSeriesList(list: List<CategoryRequest>): Result<List<MovieCategory<Series>>>

    /** The details of series [seriesId] from the details URL [categoryId]. */
    suspend fun getSeriesDetails(categoryId: String, seriesId: String): Result<Series>

    /** The seasons at [url] (a series' season link). */
    suspend fun loadStream(url: String): Result<SeasonsPayload>

    /** The watch progress kept for series [id]: the series with its watched seasons' episodes, or none. */
    suspend fun loadSeriesDetails(id: String): Result<Series?>

    /** Keeps [position] of [duration] ms watched of [episode] of [season] of [series]. */
    suspend fun upsertEpisodeWatchTime(series: Series, season: Season, episode: Episode, position: Long, duration: Long)

    /** The continue-watching series, again on every change. */
    fun flow(): Flow<List<CategoryItem>>

    /** Forgets the continue-watching list. */
    fun release()
}
