package app.keyboard.state;

/**
 * Fixed set of keyboard key states (Active, Empty, Idle and Loading), each a stateless subclass
 * with one shared INSTANCE, so identity equality is enough.
 */
public abstract class KeysState {

    public static final class Active extends KeysState {
        public static final Active INSTANCE = new Active();
    }

    public static final class Empty extends KeysState {
        public static final Empty INSTANCE = new Empty();
    }

    public static final class Idle extends KeysState {
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Loading extends KeysState {
        public static final Loading INSTANCE = new Loading();
    }
}
