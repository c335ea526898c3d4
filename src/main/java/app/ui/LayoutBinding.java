package app.ui;

import android.view.View;

/**
 * Declares the same getRoot as ViewBinding, so one method in a binding class satisfies both.
 */
public interface LayoutBinding extends androidx.viewbinding.ViewBinding {
    View getRoot();
}
