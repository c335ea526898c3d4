package app.account.dialog

import android.view.View
import app.categories.SharedMainVodFragment

/** A VOD home's header button: kind 1 opens the section's last category, 3 the whole list (the screen's callbacks). */
class ClickAction(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = target as SharedMainVodFragment<*, *>
        if (kind == 1) fragment.onDetailsOpened() else fragment.onTrailerFinished()
    }
}
