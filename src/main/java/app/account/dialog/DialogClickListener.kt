package app.account.dialog

import android.view.View
import playerevent.SubtitleEvent
import vodplayer.VodPlayerFragment

/** The VOD player's buttons: kind 2 the next resize mode, 3 the subtitle dialog. */
class DialogClickListener(private val fragment: VodPlayerFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Every kind but 2 opens the subtitle dialog, not just 3.
        if (kind == 2) fragment.playbackViewModel.onEvent(SubtitleEvent.NextResizeMode)
        else fragment.subtitleDialog.open(fragment.childFragmentManager)
    }
}
