/*
 * Immutable wrapper around the keyboard's current KeysState, compared and hashed through that
 * value. The no-argument constructor starts it as Idle.
 */
package app.keyboard.state;

import kotlin.jvm.internal.DefaultConstructorMarker;


import kotlin.jvm.internal.Intrinsics;

public final class KeyboardState {
    public final KeysState keysState;

    /**
     * keysState is not null-checked, but hashCode dereferences it, so it must not be null.
     */
    public KeyboardState(KeysState keysState) {
        this.keysState = keysState;
    }

    public KeyboardState(KeysState keysState, int flag, DefaultConstructorMarker defaultConstructorMarker) {
        this.keysState = KeysState.Idle.INSTANCE;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeyboardState)) {
            return false;
        }
        KeyboardState keyboardState = (KeyboardState) other;
        // KeysState subclasses do not override equals, so this compares by identity. That matches
        // the single INSTANCE each subclass provides.
        if (!Intrinsics.areEqual(keysState, keyboardState.keysState)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return keysState.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("KeyboardState(keysState=").append(keysState).append(')').toString();
    }

    public KeyboardState() {
        this(null, 1, null);
    }
}
