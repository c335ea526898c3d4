package bindings;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/** The views of layout fragment_failure that the failure screen uses. */
public final class FailureBinding {
    public final ConstraintLayout root;
    public final ExtendedFloatingActionButton addUrl;
    public final ExtendedFloatingActionButton clearData;
    public final ExtendedFloatingActionButton exit;
    public final TextView macAddress;
    public final ExtendedFloatingActionButton retry;

    /**
     * Four arguments share one button type, so swapping two of them still compiles. Keep this
     * order: addUrl, clearData, exit, macAddress, retry.
     */
    public FailureBinding(ConstraintLayout root, ExtendedFloatingActionButton addUrl, ExtendedFloatingActionButton clearData,
                          ExtendedFloatingActionButton exit, TextView macAddress, ExtendedFloatingActionButton retry) {
        this.root = root;
        this.addUrl = addUrl;
        this.clearData = clearData;
        this.exit = exit;
        this.macAddress = macAddress;
        this.retry = retry;
    }
}
