package app.series2

import result.Result

interface SeriesRepository {
    /** The series list page at [url]. */
    suspend fun loadSeason(url: String): Result<SeriesPage>
}
