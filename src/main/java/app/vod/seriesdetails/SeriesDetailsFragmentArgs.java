/*
 * Navigation arguments for the series details screen: a required series id plus two flags that
 * default to false. fromBundle reads and validates them from a Bundle, and equals, hashCode and
 * toString give value semantics over all three fields.
 */
package app.vod.seriesdetails;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class SeriesDetailsFragmentArgs implements NavArgs {
    
    public final String seriesId;
    
    public final boolean fromDeepLink;
    
    public final boolean shouldSeekPlayer;
    
    public SeriesDetailsFragmentArgs(
            final String seriesId,
            final boolean fromDeepLink,
            final boolean shouldSeekPlayer) {
        this.seriesId = seriesId;
        this.fromDeepLink = fromDeepLink;
        this.shouldSeekPlayer = shouldSeekPlayer;
    }
    
    @Override
    public final String toString() {
        return "SeriesDetailsFragmentArgs(seriesId="
                + seriesId
                + ", "
                + "fromDeepLink="
                + fromDeepLink
                + ", "
                + "shouldSeekPlayer="
                + shouldSeekPlayer
                + ')';
    }
    
    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        } else {
            if (that instanceof SeriesDetailsFragmentArgs) {
                SeriesDetailsFragmentArgs other = (SeriesDetailsFragmentArgs) that;
                // areEqual tolerates null on either side, unlike a direct equals call.
                if (!Intrinsics.areEqual(seriesId, other.seriesId)) {
                    return false;
                } else if (fromDeepLink != other.fromDeepLink) {
                    return false;
                } else if (shouldSeekPlayer != other.shouldSeekPlayer) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }
    }
    
    @Override
    public final int hashCode() {
        // Mixes the fields in order with the multiplier 31: an id with hash h, fromDeepLink true
        // and shouldSeekPlayer false gives (h*31+1)*31.
        int hashCode = seriesId.hashCode();
        hashCode = (hashCode * 31) + (fromDeepLink ? 1 : 0);
        hashCode = (hashCode * 31) + (shouldSeekPlayer ? 1 : 0);
        return hashCode;
    }
    
    public static final SeriesDetailsFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the class loader before any value is read from the bundle.
        bundle.setClassLoader(SeriesDetailsFragmentArgs.class.getClassLoader());
        // An absent flag key means false; a present key is read as stored.
        boolean fromDeepLink = bundle.containsKey("fromDeepLink")
                ? bundle.getBoolean("fromDeepLink")
                : false;
        boolean shouldSeekPlayer = bundle.containsKey("shouldSeekPlayer")
                ? bundle.getBoolean("shouldSeekPlayer")
                : false;
        // seriesId has no default: an absent key throws here, and a key mapped to null throws
        // separately below.
        if (!bundle.containsKey("seriesId")) {
            throw new IllegalArgumentException(
                    "Required argument \"seriesId\" is missing and does not have an android:defaultValue");
        } else {
            String seriesId = bundle.getString("seriesId");
            if (seriesId == null) {
                throw new IllegalArgumentException(
                        "Argument \"seriesId\" is marked as non-null but was passed a null value.");
            } else {
                // Only reached with a non-null id, so instances built here always carry one.
                return new SeriesDetailsFragmentArgs(seriesId, fromDeepLink, shouldSeekPlayer);
            }
        }
    }
}
