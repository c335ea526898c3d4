package app.series2

import result.Result

interface SeriesRepository {
    /** The series list page at [url]. */
    suspend fun loadSeason(url: String): Result<SeriesPage>

    /** Forgets the stored series. */
    suspend fun release()
}
