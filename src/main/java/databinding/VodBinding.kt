package databinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.leanback.widget.VerticalGridView
import com.google.android.exoplayer2.ui.PlayerView
import com.tv.zaiko.R

/** The views of a VOD home (layout vod_home): header buttons, the selected item's details, the rows, the load state. */
class VodBinding private constructor(
    val root: View,
    val vodImage: ImageView,
    val vodTrailerPlayer: PlayerView,
    val vodFavorite: ImageView,
    val favoriteText: TextView,
    val vodSearch: ImageView,
    val searchText: TextView,
    val vodTitle: TextView,
    val vodDescription: TextView,
    val outerRecyclerView: VerticalGridView,
    val progress: ProgressBar,
    val infoGraphic: ImageView,
    val infoText: TextView
) {
    companion object {
        /**
         * The constructor is private, so every instance is built here from root by id. Each
         * lookup's view type comes from the matching constructor parameter, so each id must name a
         * view of that type and the arguments must stay in constructor order.
         */
        @JvmStatic
        fun bind(root: View) = VodBinding(
            root, root.findViewById(R.id.vodImage), root.findViewById(R.id.vodTrailerPlayer), root.findViewById(R.id.vodFavorite),
            root.findViewById(R.id.favoriteText), root.findViewById(R.id.vodSearch), root.findViewById(R.id.searchText),
            root.findViewById(R.id.vodTitle), root.findViewById(R.id.vodDescription),
            root.findViewById(R.id.outerRecyclerView), root.findViewById(R.id.progress),
            root.findViewById(R.id.infoGraphic), root.findViewById(R.id.infoText)
        )
    }
}
