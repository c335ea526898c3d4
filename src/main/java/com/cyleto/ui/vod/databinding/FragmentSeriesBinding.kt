package com.cyleto.ui.vod.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of fragment_series: the series home (its views are bound by databinding.VodBinding). */
class FragmentSeriesBinding(private val rootView: ConstraintLayout) : ViewBinding {
    /**
     * The narrower return type spares callers a cast to ConstraintLayout.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
