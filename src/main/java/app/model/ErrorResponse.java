/*
 * Immutable value holding a numeric key status and a message, with equality, hashing and string
 * form all based on both fields.
 */
package app.model;


import kotlin.jvm.internal.Intrinsics;

public final class ErrorResponse {

    public final Number keyStatus;

    public final String message;

    public ErrorResponse(Number keyStatus, String message) {
        // Both fields reject null at construction, so hashCode and toString never meet a null
        // field.
        Intrinsics.checkNotNullParameter(keyStatus, "keyStatus");
        Intrinsics.checkNotNullParameter(message, "message");
        this.keyStatus = keyStatus;
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResponse)) {
            return false;
        }
        ErrorResponse errorResponse = (ErrorResponse) obj;
        // Compared with Number.equals, so an Integer 1 and a Long 1 are not equal.
        if (!Intrinsics.areEqual(this.keyStatus, errorResponse.keyStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, errorResponse.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // keyStatus 1 with message "a" gives 1 * 31 + 97 = 128.
        return this.message.hashCode() + (this.keyStatus.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Yields e.g. ErrorResponse(keyStatus=1, message=a).
        StringBuilder builder = new StringBuilder("ErrorResponse(keyStatus=");
        builder.append(this.keyStatus);
        builder.append(", message=");
        return builder.append(this.message).append(')').toString();
    }
}
