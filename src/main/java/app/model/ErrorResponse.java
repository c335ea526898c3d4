package app.model;

import j1.z_2;

import z.d_2;

/**
 * Value type: equality and hash depend on both keyStatus and message.
 */
public final class ErrorResponse {

    public final Number keyStatus;

    public final String message;

    /**
     * Both arguments are checked non-null up front, so hashCode can dereference them safely.
     */
    public ErrorResponse(Number number, String str) {
        d_2.f(number, "keyStatus");
        d_2.f(str, "message");
        this.keyStatus = number;
        this.message = str;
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
        if (!d_2.a(this.keyStatus, errorResponse.keyStatus)) {
            return false;
        }
        if (!d_2.a(this.message, errorResponse.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // keyStatus is the high-order term: hash = keyStatus.hashCode() * 31 + message.hashCode().
        return this.message.hashCode() + (this.keyStatus.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = android.support.v4.media.a_2.b("ErrorResponse(keyStatus=");
        builder.append(this.keyStatus);
        builder.append(", message=");
        return z_2.a(builder, this.message, ')');
    }
}
