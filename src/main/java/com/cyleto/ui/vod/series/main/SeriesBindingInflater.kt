/*
 * Builds a FragmentSeriesBinding by inflating fragment_series, adding it to the parent only when
 * asked.
 */
package com.cyleto.ui.vod.series.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyleto.ui.vod.databinding.FragmentSeriesBinding
import com.tv.zaiko.R

object SeriesBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentSeriesBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSeriesBinding {
        // Passing false makes inflate return the layout root rather than the parent.
        val view = inflater.inflate(R.layout.fragment_series, parent, false)
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) parent!!.addView(view)
        // The layout root must be a ConstraintLayout for this cast.
        return FragmentSeriesBinding(view as ConstraintLayout)
    }
}
