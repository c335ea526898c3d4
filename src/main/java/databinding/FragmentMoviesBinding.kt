package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.tv.zaiko.R

/** View binding of fragment_movies: the movie home. */
class FragmentMoviesBinding(private val rootView: ConstraintLayout) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * With attachToParent true, LayoutInflater returns parent itself, so parent must then be a
         * ConstraintLayout or the cast throws.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentMoviesBinding(inflater.inflate(R.layout.fragment_movies, parent, attachToParent) as ConstraintLayout)
    }
}
