package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tv.zaiko.R;

/** View binding for layout/fragment_preferences.xml. */
public final class FragmentPreferencesBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout focusTarget;
    public final RecyclerView preferencesList;
    public final FrameLayout preferencesFragmentContainer;

    /**
     * Private, so every instance comes from inflate(), which looks up each child view by id.
     */
    private FragmentPreferencesBinding(LinearLayout rootView, FrameLayout focusTarget, RecyclerView preferencesList,
            FrameLayout preferencesFragmentContainer) {
        this.rootView = rootView;
        this.focusTarget = focusTarget;
        this.preferencesList = preferencesList;
        this.preferencesFragmentContainer = preferencesFragmentContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPreferencesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns parent, so the LinearLayout cast applies to
        // parent and the lookups search all of parent.
        View root = inflater.inflate(R.layout.fragment_preferences, parent, attachToParent);
        // findViewById returns null for an id absent from the layout, so a missing view leaves its
        // field null instead of failing here.
        return new FragmentPreferencesBinding((LinearLayout) root, root.findViewById(R.id.focusTarget),
                root.findViewById(R.id.preferencesList), root.findViewById(R.id.preferencesFragmentContainer));
    }
}
