/*
 * Immutable value pairing a message with an integer status; it is compared, hashed and printed
 * field by field.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteResponse {

    public final String message;

    public final int status;

    public FavoriteResponse(String message, int status) {
        // Only message is null-checked, because status is a primitive.
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        this.status = status;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FavoriteResponse)) {
            return false;
        }
        FavoriteResponse favoriteResponse = (FavoriteResponse) obj;
        if (!Intrinsics.areEqual(this.message, favoriteResponse.message)) {
            return false;
        }
        if (this.status != favoriteResponse.status) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Message "a" with status 2 gives 97 * 31 + 2 = 3009.
        return (this.message.hashCode() * 31) + this.status;
    }

    @Override
    public final String toString() {
        // Yields e.g. FavoriteResponse(message=a, status=2).
        StringBuilder builder = new StringBuilder("FavoriteResponse(message=");
        builder.append(this.message);
        builder.append(", status=");
        return builder.append(this.status).append(')').toString();
    }
}
