package com.cyleto.ui.account

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.tv.zaiko.R
import databinding.FragmentAccountBinding

/** The account screen's activation feedback: a status text and the progress bar under it. */
class UpdateViewHolder(binding: FragmentAccountBinding) {
    val status: TextView = binding.updateAccountText
    val bar = Bar(binding.root.findViewById(R.id.progress))

    /** The layout's progress bar: [show] starts it running, [progress] (0 to 1) stops it there. */
    class Bar(private val view: ProgressBar) {
        fun show() {
            view.isIndeterminate = true
            view.visibility = View.VISIBLE
        }

        var progress: Float
            get() = view.progress.toFloat() / view.max
            set(value) {
                view.isIndeterminate = false
                view.progress = (value * view.max).toInt()
            }
    }
}
