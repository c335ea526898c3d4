package com.cyleto.ui.vod.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.ui.PlayerView
import com.tv.zaiko.R

/**
 * View binding of fragment_vod_player: the VOD player, its title, its subtitle and resize buttons,
 * and the series player's group: season and episode, previous and next episode.
 */
class FragmentVodPlayerBinding(
    private val rootView: FrameLayout,
    @JvmField val vodPlayerView: PlayerView,
    @JvmField val title: TextView,
    @JvmField val playerSubtitle: Button,
    @JvmField val playerResizeMode: Button,
    @JvmField val seriesItemsGroup: LinearLayout,
    @JvmField val seasonAndEpisodeText: TextView,
    @JvmField val playPreviousEpisode: Button,
    @JvmField val playNextEpisode: Button
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentVodPlayerBinding {
            // The layout's root must be a FrameLayout or this cast throws.
            val root = inflater.inflate(R.layout.fragment_vod_player, parent, attachToParent) as FrameLayout
            // Arguments follow constructor order. Several Buttons and TextViews sit side by side,
            // so swapping two of them compiles but binds the wrong views. A missing id fails at
            // construction.
            return FragmentVodPlayerBinding(root, root.findViewById(R.id.vodPlayerView), root.findViewById(R.id.title),
                root.findViewById(R.id.playerSubtitle), root.findViewById(R.id.playerResizeMode),
                root.findViewById(R.id.seriesItemsGroup), root.findViewById(R.id.seasonAndEpisodeText),
                root.findViewById(R.id.playPreviousEpisode), root.findViewById(R.id.playNextEpisode))
        }
    }
}
