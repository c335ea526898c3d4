/*
 * An immutable pair of id and name strings with value equality. equals compares both fields with
 * null-tolerant checks, and hashCode combines them so that equal filters hash alike.
 */
package app.keyboard;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardFilter {

    public final String id, name;

    public KeyboardFilter(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String toString() {
        return "KeyboardFilter(id=" + this.id + ", name=" + this.name + ')';
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeyboardFilter)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, ((KeyboardFilter) other).id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, ((KeyboardFilter) other).name)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Calls hashCode on both fields, so both id and name must be non-null to hash, even though
        // equals accepts nulls.
        return this.name.hashCode() + (this.id.hashCode() * 31);
    }

}
