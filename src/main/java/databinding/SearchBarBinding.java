/*
 * Holds the views of a search bar: a root, a label, an input view and an icon. It returns the root
 * cast to the layout class chosen by an integer variant. Each constructor fixes the variant, and
 * getRoot and the as-methods cast the stored root according to it.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

// Shared binding for several layouts; variant tells which root type the binding wraps.
public final class SearchBarBinding implements ViewBinding {
    /**
     * Set only by the constructors: 0 from the ConstraintLayout one, 2 from the LinearLayout one,
     * and whatever the caller passes in the general one.
     */
    public final int variant;
    public final ViewGroup rootView;
    public final TextView searchInputLabel;
    /**
     * Typed as View because constructors pass different classes here, an AppCompatEditText for
     * variant 0 and any View otherwise.
     */
    public final View searchInputView;
    public final View iconView;

    public SearchBarBinding(ConstraintLayout rootView, AppCompatEditText searchInputView, TextView searchInputLabel, ImageButton iconView) {
        this.variant = 0;
        this.rootView = rootView;
        this.searchInputView = searchInputView;
        this.searchInputLabel = searchInputLabel;
        this.iconView = iconView;
    }

    @Override
    public final View getRoot() {
        // Variants 1 and 2 both go through asLinearLayout and variant 3 casts to FrameLayout.
        // Variant 0 and any unknown value go through asConstraintLayout. A root of another class
        // throws ClassCastException.
        switch (this.variant) {
            case 0:
                return asConstraintLayout();
            case 1:
                return asLinearLayout();
            case 2:
                return asLinearLayout();
            case 3:
                return (FrameLayout) this.rootView;
            default:
                return asConstraintLayout();
        }
    }

    public final ConstraintLayout asConstraintLayout() {
        // Every branch performs the same cast, so the variant does not change the outcome and the
        // caller must know the root really is a ConstraintLayout.
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.rootView;
            default:
                return (ConstraintLayout) this.rootView;
        }
    }

    public final LinearLayout asLinearLayout() {
        // As with asConstraintLayout, the cast does not depend on the variant; a root that is not
        // a LinearLayout throws here.
        switch (this.variant) {
            case 1:
                return (LinearLayout) this.rootView;
            default:
                return (LinearLayout) this.rootView;
        }
    }

    /**
     * General constructor for variants 1 and 3; the caller must pass a root whose type matches the
     * variant, or the casts in getRoot() fail.
     */
    public SearchBarBinding(ViewGroup rootView, TextView searchInputLabel, View searchInputView, View iconView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.searchInputLabel = searchInputLabel;
        this.searchInputView = searchInputView;
        this.iconView = iconView;
    }

    /**
     * Always variant 2, so getRoot() returns the LinearLayout root.
     */
    public SearchBarBinding(LinearLayout rootView, View searchInputView, ImageView iconView, TextView searchInputLabel) {
        this.variant = 2;
        this.rootView = rootView;
        this.searchInputView = searchInputView;
        this.iconView = iconView;
        this.searchInputLabel = searchInputLabel;
    }
}
