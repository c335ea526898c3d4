package app.series2

import app.catalog.CategoryItem
import com.cyleto.domain.model.vod.CategoryRequest
import com.cyleto.domain.model.vod.MovieCategory
import com.cyleto.domain.model.vod.series.Series
import kotlinx.coroutines.flow.Flow
import result.Result

interface SeriesRepository {
    /** The series list page at [url]. */
    suspend fun loadSeason(url: String): Result<SeriesPage>

    /** The series home's rows: each category of [list] with its series. */
    suspend fun loadSeriesList(list: List<CategoryRequest>): Result<List<MovieCategory<Series>>>

    /** The continue-watching series, again on every change. */
    fun flow(): Flow<List<CategoryItem>>

    /** Forgets the continue-watching list. */
    fun release()
}
