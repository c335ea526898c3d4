/*
 * Holds the one navigation argument of the all-series screen, the category link, and reads it back
 * from a Bundle. fromBundle checks that the key exists and that its value is non-null before it
 * builds an instance. Equality, hashing and toString depend only on that link.
 */
package allseries;

import android.os.Bundle;

import java.util.Objects;

import androidx.navigation.NavArgs;

public final class AllSeriesFragmentArgs implements NavArgs {

    public final String categoryLink;

    public AllSeriesFragmentArgs(final String categoryLink) {
        this.categoryLink = categoryLink;
    }

    @SuppressWarnings("unchecked")
    public static final AllSeriesFragmentArgs fromBundle(final Bundle bundle) {
        // Sets the class loader before any read so that the values in the bundle are unparceled
        // with this app's classes.
        bundle.setClassLoader(AllSeriesFragmentArgs.class.getClassLoader());

        // A missing key and a key mapped to null are separate cases. A bundle that has
        // categoryLink set to null passes this check and is rejected at the null test below.
        if (!bundle.containsKey("categoryLink")) {
            throw new IllegalArgumentException("Required argument \"categoryLink\" is missing and does not have an android:defaultValue");
        }
        final String categoryLink;
        categoryLink = bundle.getString("categoryLink");
        if (categoryLink == null) {
            throw new IllegalArgumentException("Argument \"categoryLink\" is marked as non-null but was passed a null value.");
        }

        return new AllSeriesFragmentArgs(categoryLink);
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AllSeriesFragmentArgs)) {
            return false;
        }
        final AllSeriesFragmentArgs that = (AllSeriesFragmentArgs) object;
        // Objects.equals also treats two null links as equal, so equals never throws.
        if (!Objects.equals(this.categoryLink, that.categoryLink)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // This dereferences categoryLink, so it needs a non-null link. fromBundle ensures that,
        // but the constructor does not check it.
        int result = this.categoryLink.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AllSeriesFragmentArgs(categoryLink=" + this.categoryLink + ')';
    }

}
