package b2;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/** Made-up name of androidx.viewbinding.ViewBindings. */
public final class h_2 {
    private h_2() {
    }

    /** ViewBindings.findChildViewById */
    public static <T extends View> T c(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
