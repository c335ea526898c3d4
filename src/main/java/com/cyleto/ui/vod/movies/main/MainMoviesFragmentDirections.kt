package com.cyleto.ui.vod.movies.main

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tv.zaiko.R

/** The movie home's navigation: a category's movies, the whole list, a movie's details. */
class MainMoviesFragmentDirections private constructor() {
    /**
     * A fixed destination id with its argument bundle. The destination reads the bundle by key
     * name.
     */
    private class Action(private val id: Int, private val args: Bundle) : NavDirections {
        override val actionId get() = id
        override val arguments get() = args
    }

    companion object {
        /**
         * Each key must match the destination's argument name. openCategory uses "categoryLink",
         * while openMovieList stores the same link under "categoryId".
         */
        fun openCategory(categoryLink: String): NavDirections =
            Action(R.id.openCategory, Bundle().apply { putString("categoryLink", categoryLink) })

        /** The search of the whole movie list. */
        fun openMovieList(categoryLink: String): NavDirections =
            Action(R.id.openMovieList, Bundle().apply { putString("categoryId", categoryLink) })

        /**
         * This one is not an Action; it returns a MovieDetailsAction.
         */
        fun openMovie(fromFavorite: Boolean, movieId: String, autoPlay: Boolean): NavDirections =
            app.ui.movies.MovieDetailsAction(fromFavorite, movieId, autoPlay)
    }
}
