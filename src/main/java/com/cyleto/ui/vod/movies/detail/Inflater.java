/*
 * Inflates the movie details layout and binds its child views into a FragmentMovieDetailsBinding,
 * exposed as a three-argument function (inflater, parent, attach flag) through one shared
 * instance. Each required child is looked up in a fixed order, and the ID being looked up is
 * recorded before each lookup. The first lookup that returns null stops the chain, and the method
 * throws a NullPointerException naming that view's resource. A binding is returned only when every
 * lookup succeeds.
 */
package com.cyleto.ui.vod.movies.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.tv.zaiko.R;

import databinding.FragmentMovieDetailsBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

import androidx.viewbinding.ViewBindings;

public final class Inflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Holds no per-call state, so one shared instance serves every fragment that asks for this
     * inflater.
     */
    public static final Inflater INSTANCE = new Inflater();

    public Inflater() {
        // Arity 3, owner class, name and JVM signature are metadata describing the referenced
        // inflate method; the inflating and binding itself is done in invoke below.
        super(
                3, FragmentMovieDetailsBinding.class,
                "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)" +
                "Lcom/cyleto/ui/vod/databinding/FragmentMovieDetailsBinding;", 0
        );
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        LayoutInflater layoutInflater = (LayoutInflater) p1;
        ViewGroup parent = (ViewGroup) p2;
        boolean attachToParent = (Boolean) p3;
        // Inflates with attachToRoot false, and attaches the root explicitly below only when the
        // flag asks for it.
        View view = layoutInflater.inflate(R.layout.fragment_movie_details, parent, false);
        if (attachToParent) {
            // When the flag is true, parent must be non-null or this call throws.
            parent.addView(view);
        }
        // id tracks the view that is looked up, for the error message
        int id = R.id.add_to_favorite_button;
        // If, say, error_text is absent, id still holds R.id.error_text when control falls out of
        // the nested checks, so the message names that view.
        var addToFavoriteButton = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(
                view, R.id.add_to_favorite_button);
        if (addToFavoriteButton != null) {
            id = R.id.error_text;
            var errorText = (TextView) ViewBindings.findChildViewById(view, R.id.error_text);
            if (errorText != null) {
                id = R.id.movieCover;
                var movieCover = (ImageView) ViewBindings.findChildViewById(view, R.id.movieCover);
                if (movieCover != null) {
                    id = R.id.movie_cover_layer;
                    // The cover layer and the poster card view are only checked for presence;
                    // neither is passed to the binding.
                    if (ViewBindings.findChildViewById(view, R.id.movie_cover_layer) != null) {
                        id = R.id.movieDescription;
                        var movieDescription = (TextView) ViewBindings.findChildViewById(view, R.id.movieDescription);
                        if (movieDescription != null) {
                            id = R.id.movie_poster;
                            var moviePoster = (ImageView) ViewBindings.findChildViewById(view, R.id.movie_poster);
                            if (moviePoster != null) {
                                id = R.id.movieTitle;
                                var movieTitle = (TextView) ViewBindings.findChildViewById(view, R.id.movieTitle);
                                if (movieTitle != null) {
                                    id = R.id.parent_view;
                                    var parentView = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.parent_view);
                                    if (parentView != null) {
                                        id = R.id.playButton;
                                        var playButton = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(view, R.id.playButton);
                                        if (playButton != null) {
                                            id = R.id.poster_card_view;
                                            if ((CardView) ViewBindings.findChildViewById(view, R.id.poster_card_view) != null) {
                                                id = R.id.progress_bar;
                                                var progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
                                                if (progressBar != null) {
                                                    // The root view is cast to RelativeLayout, so the
                                                    // layout's root element must be of that type or this
                                                    // cast throws.
                                                    return new FragmentMovieDetailsBinding(
                                                            (RelativeLayout) view, addToFavoriteButton, errorText, movieCover, movieDescription,
                                                            moviePoster, movieTitle, parentView, playButton, progressBar
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the last recorded ID into its
        // package:type/entry name for the message.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
