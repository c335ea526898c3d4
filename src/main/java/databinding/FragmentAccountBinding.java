package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/** View binding for layout/fragment_account.xml, with the views the account screen uses. */
public final class FragmentAccountBinding implements ViewBinding {
    private final MotionLayout rootView;
    public final TextView activeCode;
    public final TextView expireDate;
    public final TextView macAddress;
    public final ImageView qrCodeBox;
    public final ExtendedFloatingActionButton redeemButton;
    public final TextView startDate;
    public final TextView status;
    public final TextView updateAccountText;

    /**
     * The caller supplies all nine views. Several TextView parameters sit in a row, so a swapped
     * pair compiles but shows data in the wrong place.
     */
    public FragmentAccountBinding(MotionLayout rootView, TextView activeCode, TextView expireDate, TextView macAddress,
                                  ImageView qrCodeBox, ExtendedFloatingActionButton redeemButton, TextView startDate,
                                  TextView status, TextView updateAccountText) {
        this.rootView = rootView;
        this.activeCode = activeCode;
        this.expireDate = expireDate;
        this.macAddress = macAddress;
        this.qrCodeBox = qrCodeBox;
        this.redeemButton = redeemButton;
        this.startDate = startDate;
        this.status = status;
        this.updateAccountText = updateAccountText;
    }

    @Override
    public MotionLayout getRoot() {
        return rootView;
    }
}
