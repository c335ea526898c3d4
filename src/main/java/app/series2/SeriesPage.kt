package app.series2

import com.cyleto.domain.model.vod.series.Series

/** One page of a series list: its id and the series on it. */
data class SeriesPage(val seriesId: String, val series: List<Series>, val seasons: List<season.Season> = emptyList())
