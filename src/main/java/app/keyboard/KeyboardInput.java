/*
 * An immutable pair of strings: the face a key shows and the value it enters. It has value
 * equality over both fields, with a matching hashCode, so it can serve as a map key or be compared
 * in lists.
 */
package app.keyboard;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardInput {
    public final String inputFace, inputValue;

    public KeyboardInput(String inputFace, String inputValue) {
        this.inputFace = inputFace;
        this.inputValue = inputValue;
    }

    public String toString() {
        return "KeyboardInput(inputFace=" + this.inputFace + ", inputValue=" + this.inputValue + ')';
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeyboardInput)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inputFace, ((KeyboardInput) other).inputFace)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inputValue, ((KeyboardInput) other).inputValue)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Weights the face by 31 and adds the value, so a face hash of 2 and a value hash of 5
        // give 67, and swapping the two strings usually changes the result.
        return this.inputValue.hashCode() + (this.inputFace.hashCode() * 31);
    }
}
