package viewbinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The bindings' view lookup under the name the hand-written binding inflaters call. */
public final class ViewBinderUtil {
    private ViewBinderUtil() {
    }

    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
