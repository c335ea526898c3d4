package com.cyleto.ui.vod.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.leanback.widget.VerticalGridView
import androidx.viewbinding.ViewBinding
import com.tv.zaiko.R

/** View binding of fragment_all_vod: a VOD grid with its load state. */
class FragmentAllVodBinding(
    private val rootView: FrameLayout,
    val vodGrid: VerticalGridView,
    val progress: ProgressBar,
    val infoText: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAllVodBinding {
            // The layout's root must be a FrameLayout or this cast throws.
            val root = inflater.inflate(R.layout.fragment_all_vod, parent, attachToParent) as FrameLayout
            // A missing id fails the non-null parameter check here.
            return FragmentAllVodBinding(root, root.findViewById(R.id.vodGrid), root.findViewById(R.id.progress),
                root.findViewById(R.id.infoText))
        }
    }
}
