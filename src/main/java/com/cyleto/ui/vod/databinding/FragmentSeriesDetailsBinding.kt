package com.cyleto.ui.vod.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.leanback.widget.HorizontalGridView
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.tv.zaiko.R

/** View binding of fragment_series_details: the series' texts, images, favourite button, seasons and episodes. */
class FragmentSeriesDetailsBinding(
    private val rootView: View,
    val parentView: View,
    val seriesTitle: TextView,
    val seriesDescription: TextView,
    val seriesCover: ImageView,
    val seriesPoster: ImageView,
    val addToFavoriteButton: ExtendedFloatingActionButton,
    val seasonsList: HorizontalGridView,
    val episodesList: HorizontalGridView,
    val errorText: TextView,
    val progressBar: ProgressBar,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSeriesDetailsBinding {
            // No cast here, so the layout's root may be any View type.
            val root = inflater.inflate(R.layout.fragment_series_details, parent, attachToParent)
            // Views go in constructor order. A missing id makes findViewById return null, and
            // building the binding then fails its non-null parameter check. Swapping two
            // same-typed views still compiles but binds them wrongly.
            return FragmentSeriesDetailsBinding(root, root.findViewById(R.id.parentView), root.findViewById(R.id.seriesTitle),
                root.findViewById(R.id.seriesDescription), root.findViewById(R.id.seriesCover), root.findViewById(R.id.seriesPoster),
                root.findViewById(R.id.addToFavoriteButton), root.findViewById(R.id.seasonsList), root.findViewById(R.id.episodesList),
                root.findViewById(R.id.errorText), root.findViewById(R.id.progressBar))
        }
    }
}
