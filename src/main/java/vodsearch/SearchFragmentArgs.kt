package vodsearch

import android.os.Bundle
import androidx.navigation.NavArgs

/** The movie search's argument: the link of the movie list it searches. */
data class SearchFragmentArgs(val categoryId: String) : NavArgs {
    companion object {
        /**
         * Static for Java callers. A bundle without "categoryId" throws a NullPointerException.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SearchFragmentArgs(bundle.getString("categoryId")!!)
    }
}
