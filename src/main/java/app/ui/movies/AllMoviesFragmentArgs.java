/*
 * Reads the navigation argument categoryLink from a Bundle and holds it as a value object whose
 * equality, hash and text all depend on that one string.
 */
package app.ui.movies;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class AllMoviesFragmentArgs implements NavArgs {

    public final String categoryLink;

    public AllMoviesFragmentArgs(String categoryLink) {
        this.categoryLink = categoryLink;
    }

    public static final AllMoviesFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set on the bundle before any value is read from it.
        bundle.setClassLoader(AllMoviesFragmentArgs.class.getClassLoader());
        // Both a missing key and a null value throw IllegalArgumentException, so every instance
        // built here holds a non-null link.
        if (bundle.containsKey("categoryLink")) {
            String categoryLink = bundle.getString("categoryLink");
            if (categoryLink == null) {
                throw new IllegalArgumentException("Argument \"categoryLink\" is marked as non-null but was passed a null value.");
            } else {
                return new AllMoviesFragmentArgs(categoryLink);
            }
        } else {
            throw new IllegalArgumentException("Required argument \"categoryLink\" is missing and does not have an android:defaultValue");
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AllMoviesFragmentArgs)) {
            return false;
        } else {
            AllMoviesFragmentArgs castedOther = (AllMoviesFragmentArgs)other;
            // Two argument objects are equal when their links are equal strings, whatever instance
            // each one is.
            return Intrinsics.areEqual(this.categoryLink, castedOther.categoryLink);
        }
    }

    @Override
    public final int hashCode() {
        return this.categoryLink.hashCode();
    }

    @Override
    public final String toString() {
        return "AllMoviesFragmentArgs(categoryLink=" + this.categoryLink + ')';
    }
}
