package databinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/** View binding of fragment_movie_details (made by the details screen's Inflater). */
class FragmentMovieDetailsBinding(
    private val rootView: RelativeLayout,
    @JvmField val addToFavoriteButton: ExtendedFloatingActionButton,
    @JvmField val errorText: TextView,
    @JvmField val movieCover: ImageView,
    @JvmField val movieDescription: TextView,
    @JvmField val moviePoster: ImageView,
    @JvmField val movieTitle: TextView,
    @JvmField val parentView: ConstraintLayout,
    @JvmField val playButton: ExtendedFloatingActionButton,
    @JvmField val progressBar: ProgressBar
) : ViewBinding {
    /**
     * The aliases below read the fields on every access. They add no views and always match them.
     */
    override fun getRoot(): View = rootView

    // The same views under the names the screen's state renderer uses
    val contentLayout: View get() = parentView
    val loadingView: View get() = progressBar
    val titleView: TextView get() = movieTitle
    val descriptionView: TextView get() = movieDescription
    val favoriteButton: ExtendedFloatingActionButton get() = addToFavoriteButton
    val coverImage: ImageView get() = movieCover
    val posterImage: ImageView get() = moviePoster
}
