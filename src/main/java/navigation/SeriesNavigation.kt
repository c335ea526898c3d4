package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tv.zaiko.R

/** The series home's way to all series of a category. */
class CategoryAction(categoryLink: String) : NavDirections {
    override val actionId = R.id.openSeriesCategory
    override val arguments = Bundle().apply { putString("categoryLink", categoryLink) }
}

/** The series home's way to the search of the whole series list. */
class SeriesLinkAction(categoryLink: String) : NavDirections {
    override val actionId = R.id.openSeriesList
    /**
     * Stored under playlistId, the key SearchFragmentArgs reads, even though the parameter is a
     * category link.
     */
    override val arguments = Bundle().apply { putString("playlistId", categoryLink) }
}

/** The series home's way to a series' details. */
class SeriesDetailsAction(seriesId: String, continueSeries: Boolean, favorite: Boolean) : NavDirections {
    override val actionId = R.id.openSeries
    override val arguments = Bundle().apply {
        putString("seriesId", seriesId)
        // continueSeries is stored under shouldSeekPlayer, the same key the player directions use.
        putBoolean("shouldSeekPlayer", continueSeries)
        putBoolean("favorite", favorite)
    }
}

/** The series details' way to the series player. */
class ActionSeriesDetailsToSeriesPlayer(shouldSeekPlayer: Boolean) : NavDirections {
    override val actionId = R.id.openSeriesPlayer
    override val arguments = Bundle().apply { putBoolean("shouldSeekPlayer", shouldSeekPlayer) }
}
