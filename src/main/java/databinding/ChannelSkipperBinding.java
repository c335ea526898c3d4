package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tv.zaiko.R;

/** View binding for layout/channel_skipper.xml, the dialog that zaps to a typed channel number. */
public final class ChannelSkipperBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView skipNumberText;
    public final TextView skipChannelName;
    public final ProgressBar skipProgressIndicator;

    private ChannelSkipperBinding(LinearLayout rootView, TextView skipNumberText, TextView skipChannelName,
                                  ProgressBar skipProgressIndicator) {
        this.rootView = rootView;
        this.skipNumberText = skipNumberText;
        this.skipChannelName = skipChannelName;
        this.skipProgressIndicator = skipProgressIndicator;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChannelSkipperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // This inflates with attach set to false and then adds the view by hand, so root is the
        // layout's own root. attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.channel_skipper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Here a missing id leaves a null field and does not throw.
        return new ChannelSkipperBinding((LinearLayout) root, root.findViewById(R.id.skipNumberText),
                root.findViewById(R.id.skipChannelName), root.findViewById(R.id.skipProgressIndicator));
    }
}
