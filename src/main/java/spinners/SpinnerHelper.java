package spinners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.util.List;

import app.keyboard.KeyboardFilter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Hands a spinner's chosen entry to an action. */
public final class SpinnerHelper {
    private SpinnerHelper() {
    }

    /** The spinner's positions are those of [filters]: choosing one runs [action] with its filter. */
    public static void bindSpinner(Spinner spinner, List<KeyboardFilter> filters, Function1<? super KeyboardFilter, Unit> action) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes filters directly, so the spinner's entries must be in the same
                // order; an entry beyond the end of filters throws IndexOutOfBoundsException.
                action.invoke(filters.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
