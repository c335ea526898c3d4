/*
 * Holds the movie player screen's navigation arguments: a required movie id and two flags.
 * fromBundle reads them from a Bundle, defaulting each flag to false when its key is absent, and
 * rejects a missing or null movieId with IllegalArgumentException. equals, hashCode and toString
 * compare and print all three fields.
 */
package movie.player.args;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class MoviePlayerFragmentArgs implements NavArgs {
    public final String movieId;
    public final boolean fromDeepLink;
    public final boolean shouldSeekPlayer;

    public MoviePlayerFragmentArgs(final String movieId, final boolean fromDeepLink, final boolean shouldSeekPlayer) {
        this.movieId = movieId;
        this.fromDeepLink = fromDeepLink;
        this.shouldSeekPlayer = shouldSeekPlayer;
    }

    public static final MoviePlayerFragmentArgs fromBundle(final Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Setting the class loader first lets any parcelable contents of the bundle unmarshal with
        // this app's classes.
        bundle.setClassLoader(MoviePlayerFragmentArgs.class.getClassLoader());
        boolean fromDeepLink;
        if (bundle.containsKey("fromDeepLink")) {
            fromDeepLink = bundle.getBoolean("fromDeepLink");
        }
        else {
            fromDeepLink = false;
        }
        boolean shouldSeekPlayer;
        if (bundle.containsKey("shouldSeekPlayer")) {
            shouldSeekPlayer = bundle.getBoolean("shouldSeekPlayer");
        }
        else {
            shouldSeekPlayer = false;
        }
        // The flags are read before the id, but a missing id still fails the whole call; a key
        // that is present but holds a null string fails separately below.
        if (!bundle.containsKey("movieId")) {
            throw new IllegalArgumentException("Required argument \"movieId\" is missing and does not have an android:defaultValue");
        }
        final String movieId = bundle.getString("movieId");
        if (movieId != null) {
            return new MoviePlayerFragmentArgs(movieId, fromDeepLink, shouldSeekPlayer);
        }
        throw new IllegalArgumentException("Argument \"movieId\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MoviePlayerFragmentArgs)) {
            return false;
        }
        final MoviePlayerFragmentArgs moviePlayerFragmentArgs = (MoviePlayerFragmentArgs)o;
        if (!Intrinsics.areEqual(movieId, moviePlayerFragmentArgs.movieId)) {
            return false;
        }
        if (fromDeepLink != moviePlayerFragmentArgs.fromDeepLink) {
            return false;
        }
        if (shouldSeekPlayer != moviePlayerFragmentArgs.shouldSeekPlayer) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a movieId whose hashCode is 97, with fromDeepLink true and shouldSeekPlayer
        // false, gives (97*31+1)*31+0 = 93248.
        return (((((movieId.hashCode() * 31 + (fromDeepLink ? 1 : 0)) * 31) + (shouldSeekPlayer ? 1 : 0))));
    }

    @Override
    public final String toString() {
        return "MoviePlayerFragmentArgs(movieId=" + movieId + ", fromDeepLink=" + fromDeepLink + ", shouldSeekPlayer=" + shouldSeekPlayer + ')';
    }
}
