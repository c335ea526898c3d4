/*
 * Holds an id, a title, a description and an optional art URI, and compares, hashes and prints all
 * four.
 */
package media.tv;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class MediaCollection {
    public final String mediaId;
    public final String title;
    public final String description;
    public final Uri artUri;

    public MediaCollection(String mediaId, String title, Uri artUri) {
        this.mediaId = mediaId;
        this.title = title;
        // The constructor always sets description to the empty string, so two instances can differ
        // only by id, title and art URI.
        this.description = "";
        this.artUri = artUri;
    }

    public int hashCode() {
        // Combines the fields with the usual multiply-by-31 chain; mediaId and title must be
        // non-null or hashing throws, while a null artUri contributes 0.
        int titleHash = (this.mediaId.hashCode() * 31 + this.title.hashCode()) * 31;
        int descriptionHash = (titleHash + this.description.hashCode()) * 31;
        return descriptionHash + (this.artUri == null ? 0 : this.artUri.hashCode());
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof MediaCollection)) {
            return false;
        }

        MediaCollection other = (MediaCollection) obj;

        // Intrinsics.areEqual treats two nulls as equal, so instances with a null artUri compare
        // by the other three fields.
        if (
                Intrinsics.areEqual(this.mediaId, other.mediaId) &&
                        Intrinsics.areEqual(this.title, other.title) &&
                        Intrinsics.areEqual(this.description, other.description) &&
                        Intrinsics.areEqual(this.artUri, other.artUri)
        ) {
            return true;
        }

        return false;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("MediaCollection(id=");
        sb.append(this.mediaId);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", artUri=");
        sb.append(this.artUri);
        sb.append(')');
        return sb.toString();
    }
}
