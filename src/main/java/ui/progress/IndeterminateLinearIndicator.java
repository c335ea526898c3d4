/*
 * Reads the linear progress indicator's animation type and direction from styled attributes on top
 * of the base IndicatorAttributes, validates them, and derives isReversed from the direction.
 */
package ui.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.tv.zaiko.R;

import shared.Styleables;

import theme.StyledAttributes;

public final class IndeterminateLinearIndicator extends IndicatorAttributes {
    public int indeterminateAnimationType;
    public int indicatorDirection;
    public boolean isReversed;

    public IndeterminateLinearIndicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.linearProgressIndicatorStyle, R.style.Widget_MaterialComponents_LinearProgressIndicator);

        TypedArray obtainStyledAttributes = StyledAttributes.obtain(
                context, attributeSet, Styleables.LINEAR_PROGRESS_INDICATOR,
                R.attr.linearProgressIndicatorStyle, R.style.Widget_MaterialComponents_LinearProgressIndicator
        );

        // Index 0 defaults to 1 and index 1 defaults to 0 when the attribute is not set; the array
        // is recycled before validation, which needs only the values already copied into fields.
        indeterminateAnimationType = obtainStyledAttributes.getInt(0, 1);
        indicatorDirection = obtainStyledAttributes.getInt(1, 0);
        obtainStyledAttributes.recycle();
        validateAttributes();
        // Only direction value 1 counts as reversed.
        isReversed = indicatorDirection == 1;
    }

    @Override
    public final void validateAttributes() {
        // Only animation type 0 is checked: it rejects a positive corner radius and fewer than
        // three indicator colors, throwing IllegalArgumentException from the constructor.
        if (indeterminateAnimationType == 0) {
            if (this.cornerRadius > 0) {
                throw new IllegalArgumentException(
                        "Rounded corners are not supported in contiguous indeterminate animation."
                );
            }

            if (this.indicatorColors.length < 3) {
                throw new IllegalArgumentException(
                        "Contiguous indeterminate animation must be used with 3 or more indicator colors."
                );
            }
        }
    }
}
