package app.keyboard;

import java.util.ArrayList;
import java.util.List;

/** The search keyboard's key sets: Latin small letters (the default), capitals, digits and symbols, Arabic letters. */
public final class KeyboardInputLists {
    /**
     * Each list is built once and shared by every keyboard; each ends with the space key.
     */
    public static final List<KeyboardInput> defaultInputList = keys("abcdefghijklmnopqrstuvwxyz");
    public static final List<KeyboardInput> capsInputList = keys("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
    public static final List<KeyboardInput> numericsList = keys("1234567890&-'.,:!?()");
    /**
     * One key per char value, so a character outside the Basic Multilingual Plane would become two
     * keys.
     */
    public static final List<KeyboardInput> arabicInputList = keys("ابتثجحخدذرزسشصضطظعغفقكلمنهوي");

    private KeyboardInputLists() {
    }

    /** One key per character, and the space key last. */
    private static List<KeyboardInput> keys(String faces) {
        List<KeyboardInput> keys = new ArrayList<>();
        for (char c : faces.toCharArray()) {
            keys.add(new KeyboardInput(String.valueOf(c), String.valueOf(c)));
        }
        // The key shows "␣" but types a plain space.
        keys.add(new KeyboardInput("␣", " "));
        return keys;
    }
}
