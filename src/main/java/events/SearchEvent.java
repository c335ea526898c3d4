/*
 * Defines the events a search screen can send, as subclasses of one abstract class: typed key
 * input, query edits, sort toggling, filter choices and switches between keyboard layouts. Events
 * that carry data are value objects with null-checked fields and field-based equals, hashCode and
 * toString. The data-free events expose a shared INSTANCE and, lacking their own equals, compare
 * by identity. The layout-switch events never take a list from the caller; each holds a reference
 * to one of the static lists in KeyboardInputLists.
 */
package events;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.keyboard.KeyboardInputLists;
import app.keyboard.KeyboardFilter;
import app.keyboard.KeyboardInput;

import java.util.List;

public abstract class SearchEvent {

    /**
     * Carries one key press; the constructor rejects a null input, so hashCode can call
     * input.hashCode without a null check.
     */
    public static final class OnInput extends SearchEvent {
        public final KeyboardInput input;

        public OnInput(KeyboardInput input) {
            super();
            Intrinsics.checkNotNullParameter(input, "input");
            this.input = input;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("OnInput(input=");
            sb.append(this.input);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false without a separate
            // check.
            if (!(other instanceof OnInput)) {
                return false;
            }
            OnInput onInput = (OnInput) other;
            // Intrinsics.areEqual is a null-safe equals, so this comparison delegates to
            // KeyboardInput.equals.
            if (!Intrinsics.areEqual(this.input, onInput.input)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.input.hashCode();
        }
    }

    /**
     * Holds no data, so the shared INSTANCE can serve every dispatch; without an equals override,
     * two separately created instances are never equal.
     */
    public static final class ClearQuery extends SearchEvent {
        public static final ClearQuery INSTANCE = new ClearQuery();
    }

    public static final class DeleteLast extends SearchEvent {
        public static final DeleteLast INSTANCE = new DeleteLast();
    }

    public static final class ToggleSort extends SearchEvent {
        public static final ToggleSort INSTANCE = new ToggleSort();
    }

    /**
     * Carries both filter lists together; neither may be null, but either may be empty because no
     * size is checked.
     */
    public static final class SetFilters extends SearchEvent {
        public final List<KeyboardFilter> languageKeyboardFilters;
        public final List<KeyboardFilter> genreFilters;

        public SetFilters(List<KeyboardFilter> languageKeyboardFilterList, List<KeyboardFilter> genreFiltersList) {
            super();
            Intrinsics.checkNotNullParameter(languageKeyboardFilterList, "languageKeyboardFilterList");
            Intrinsics.checkNotNullParameter(genreFiltersList, "genreFiltersList");
            this.languageKeyboardFilters = languageKeyboardFilterList;
            this.genreFilters = genreFiltersList;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("SetFilters(languageKeyboardFilterList=");
            sb.append(this.languageKeyboardFilters);
            sb.append(", genreFiltersList=");
            sb.append(this.genreFilters);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SetFilters)) {
                return false;
            }
            SetFilters setFilters = (SetFilters) other;
            // Lists compare element by element under the List contract, so order matters and two
            // separately built lists with the same filters in the same order are equal.
            if (!Intrinsics.areEqual(this.languageKeyboardFilters, setFilters.languageKeyboardFilters)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.genreFilters, setFilters.genreFilters)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the hashes as 31 * language + genre; for example list hashes 2 and 5 give 2
            // * 31 + 5 = 67, and swapping the lists changes the result.
            return this.genreFilters.hashCode() + (this.languageKeyboardFilters.hashCode() * 31);
        }
    }

    /**
     * Carries the language filter the user picked; a null filter is rejected at construction.
     */
    public static final class SetSelectedLanguageFilter extends SearchEvent {
        public final KeyboardFilter languageKeyboardFilter;

        public SetSelectedLanguageFilter(KeyboardFilter languageKeyboardFilter) {
            super();
            Intrinsics.checkNotNullParameter(languageKeyboardFilter, "languageKeyboardFilter");
            this.languageKeyboardFilter = languageKeyboardFilter;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("SetSelectedLanguageFilter(languageKeyboardFilter=");
            sb.append(this.languageKeyboardFilter);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SetSelectedLanguageFilter)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.languageKeyboardFilter, ((SetSelectedLanguageFilter) other).languageKeyboardFilter)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.languageKeyboardFilter.hashCode();
        }
    }

    /**
     * Mirrors SetSelectedLanguageFilter for the genre group, so the two choices are told apart by
     * event class rather than by a field.
     */
    public static final class SetSelectedGenreFilter extends SearchEvent {
        public final KeyboardFilter genreKeyboardFilter;

        public SetSelectedGenreFilter(KeyboardFilter genreKeyboardFilter) {
            super();
            Intrinsics.checkNotNullParameter(genreKeyboardFilter, "genreKeyboardFilter");
            this.genreKeyboardFilter = genreKeyboardFilter;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("SetSelectedGenreFilter(genreKeyboardFilter=");
            sb.append(this.genreKeyboardFilter);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SetSelectedGenreFilter)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.genreKeyboardFilter, ((SetSelectedGenreFilter) other).genreKeyboardFilter)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.genreKeyboardFilter.hashCode();
        }
    }

    /**
     * Switches the keyboard to the Arabic layout; the list is always
     * KeyboardInputLists.arabicInputList and never one supplied by the caller.
     */
    public static final class SetToArabic extends SearchEvent {
        public final List<KeyboardInput> arabicInputList;

        public SetToArabic() {
            super();
            List<KeyboardInput> arabicInputs = KeyboardInputLists.arabicInputList;
            // Throws at construction if the shared static list is still null, instead of failing
            // later in hashCode or toString.
            Intrinsics.checkNotNullParameter(arabicInputs, "arabicInputList");
            this.arabicInputList = arabicInputs;
        }

        // Default-argument constructor; always uses the shared Arabic input list.
        public SetToArabic(List list, int mask, DefaultConstructorMarker marker) {
            super();
            List<KeyboardInput> arabicInputs = KeyboardInputLists.arabicInputList;
            Intrinsics.checkNotNullParameter(arabicInputs, "arabicInputList");
            this.arabicInputList = arabicInputs;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("SetToArabic(arabicInputList=");
            sb.append(this.arabicInputList);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SetToArabic)) {
                return false;
            }
            // Each instance holds the shared list as read when it was built, so while that static
            // field is unchanged any two SetToArabic events compare equal.
            if (!Intrinsics.areEqual(this.arabicInputList, ((SetToArabic) other).arabicInputList)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.arabicInputList.hashCode();
        }
    }

    /**
     * Switches to the caps layout, built the same way as SetToArabic but from
     * KeyboardInputLists.capsInputList.
     */
    public static final class SetToCapsLock extends SearchEvent {
        public final List<KeyboardInput> capsInputList;

        public SetToCapsLock() {
            super();
            List<KeyboardInput> capsInputs = KeyboardInputLists.capsInputList;
            // Throws at construction if the shared caps list is null.
            Intrinsics.checkNotNullParameter(capsInputs, "capsInputList");
            this.capsInputList = capsInputs;
        }

        // Default-argument constructor; always uses the shared caps input list.
        public SetToCapsLock(List list, int mask, DefaultConstructorMarker marker) {
            super();
            List<KeyboardInput> capsInputs = KeyboardInputLists.capsInputList;
            Intrinsics.checkNotNullParameter(capsInputs, "capsInputList");
            this.capsInputList = capsInputs;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("SetToCapsLock(capsInputList=");
            sb.append(this.capsInputList);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SetToCapsLock)) {
                return false;
            }
            // While the static caps list is unchanged, every SetToCapsLock holds the same list, so
            // all such events compare equal and share one hash code.
            if (!Intrinsics.areEqual(this.capsInputList, ((SetToCapsLock) other).capsInputList)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.capsInputList.hashCode();
        }
    }

    /**
     * Returns the keyboard to the default layout; unlike its siblings, both constructors end in
     * the same assignment because the no-argument one delegates.
     */
    public static final class SetToDefaultInputList extends SearchEvent {
        public final List<KeyboardInput> defaultInputList;

        public SetToDefaultInputList() {
            // Passes a null list and mask 1; the delegate ignores both and reads the shared
            // default list instead.
            this(null, 1, null);
        }

        // Default-argument constructor; always uses the shared default input list.
        public SetToDefaultInputList(List list, int mask, DefaultConstructorMarker marker) {
            super();
            List<KeyboardInput> defaultInputs = KeyboardInputLists.defaultInputList;
            Intrinsics.checkNotNullParameter(defaultInputs, "defaultInputList");
            this.defaultInputList = defaultInputs;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("SetToDefaultInputList(defaultInputList=");
            sb.append(this.defaultInputList);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SetToDefaultInputList)) {
                return false;
            }
            // Because the field always comes from the shared default list, equality here reduces
            // to whether both events captured the same list contents.
            if (!Intrinsics.areEqual(this.defaultInputList, ((SetToDefaultInputList) other).defaultInputList)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.defaultInputList.hashCode();
        }
    }

    /**
     * Switches to the numeric layout from KeyboardInputLists.numericsList, following the same
     * pattern as the other layout events.
     */
    public static final class SetToNumerics extends SearchEvent {
        public final List<KeyboardInput> numericsList;

        public SetToNumerics() {
            super();
            List<KeyboardInput> numerics = KeyboardInputLists.numericsList;
            // Throws at construction if the shared numeric list is null.
            Intrinsics.checkNotNullParameter(numerics, "numericsList");
            this.numericsList = numerics;
        }

        // Default-argument constructor; always uses the shared numeric input list.
        public SetToNumerics(List list, int mask, DefaultConstructorMarker marker) {
            super();
            List<KeyboardInput> numerics = KeyboardInputLists.numericsList;
            Intrinsics.checkNotNullParameter(numerics, "numericsList");
            this.numericsList = numerics;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("SetToNumerics(numericsList=");
            sb.append(this.numericsList);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SetToNumerics)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.numericsList, ((SetToNumerics) other).numericsList)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes only the shared list, so every instance built from the same list yields the
            // same hash code.
            return this.numericsList.hashCode();
        }
    }
}
