/*
 * One click listener shared by several screens: the kind number fixed at construction picks which
 * of five handlers runs and what type the stored target is cast to. Kind 0 passes an account
 * fragment's activation dialog to m0, and kind 1 toggles a movie's favourite state through the
 * details view model. Kinds 2 and 3 call d() on a stored handler or on the fragment's
 * trailer-finished handler. Any other kind calls finish() on what a failure fragment's b0()
 * returns. If the kind and the target do not match, the cast throws ClassCastException.
 */
package account;

import android.view.View;

import app.categories.SharedMainVodFragment;

import com.cyleto.domain.model.vod.movie.Movie;
import com.cyleto.ui.account.AccountFragment;
import com.cyleto.ui.vod.movies.detail.MovieDetailsFragment;
import com.cyleto.zmtv.fail.FailureFragment;

import d1.f0_2;

import dialog.BaseDialogFragment;

import movieevents.MovieDetailsEvent;

import moviestate.MovieDetailsState;

import vodlist.VodItemViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Untyped so that one class can hold any of the five target types; its runtime type must match
     * kind.
     */
    public final Object target;
    /**
     * Values 0 to 3 each select their own handler; every other value falls to the failure-fragment
     * branch.
     */
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0 : {
                AccountFragment this$0 = (AccountFragment)this.target;
                int unused = AccountFragment.initialValue;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                BaseDialogFragment it = this$0.activationDialog;
                f0_2 fragmentManager = this$0.b0().B();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "requireActivity().supportFragmentManager");
                it.m0(fragmentManager);
            }
                break;

            case 1 : {
                MovieDetailsFragment this$0 = (MovieDetailsFragment)this.target;
                int unused = MovieDetailsFragment.initialValue;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Reads the current UI state snapshot; a null movie counts as not favourite, so
                // the click then adds it.
                Movie movieDetails = ((MovieDetailsState) this$0.getViewModel().uiState.getValue()).movie;
                boolean favorite = movieDetails != null && movieDetails.getFavorite();
                // The event takes the id from the fragment's arguments, not from the loaded movie,
                // so it can be built even when movie is null.
                this$0.getViewModel().dispatch(favorite ? new MovieDetailsEvent.RemoveFromFavorites(this$0.getArgs().movieId) : new MovieDetailsEvent.AddToFavorites(this$0.getArgs().movieId));
            }
                break;

            case 2 : {
                eg.a_2 onItemClicked = (eg.a_2)this.target;
                int unused = VodItemViewHolder.initialValue;
                Intrinsics.checkNotNullParameter(onItemClicked, "$onItemClicked");
                onItemClicked.d();
            }
                break;

            case 3 : {
                SharedMainVodFragment this$0 = (SharedMainVodFragment)this.target;
                int unused = SharedMainVodFragment.initialValue;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.getOnTrailerFinished().d();
            }
                break;

            default : {
                FailureFragment this$0 = (FailureFragment)this.target;
                int unused = FailureFragment.initialValue;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.b0().finish();
            }
                break;
        }
    }

}
