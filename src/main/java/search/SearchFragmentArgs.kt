package search

import android.os.Bundle
import androidx.navigation.NavArgs

/** The series search's argument: the link of the series list it searches. */
data class SearchFragmentArgs(val playlistId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SearchFragmentArgs(bundle.getString("playlistId")!!)
    }
}
