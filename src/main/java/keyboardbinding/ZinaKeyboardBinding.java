/*
 * Holds the search keyboard's views for the code that inflated them. The constructor receives the
 * root MotionLayout and the other views directly, then looks up the caps-lock label and the sort
 * button inside their own containers. getRoot returns the MotionLayout, so the binding's root can
 * be added to a window or parent like any inflated view.
 */
package keyboardbinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tv.zaiko.R;

/** View binding for layout/zina_keyboard.xml, the search keyboard. */
public final class ZinaKeyboardBinding implements ViewBinding {
    /**
     * A MotionLayout, so the keyboard's layout changes can run as animated transitions between its
     * constraint sets.
     */
    public final MotionLayout rootView;
    public final FrameLayout capsLockContainer;
    public final FrameLayout clearContainer;
    public final FrameLayout deleteContainer;
    public final RecyclerView filterableList;
    public final Spinner genreSpinner;
    public final RecyclerView keysRecyclerView;
    public final Spinner languageSpinner;
    public final TextView languageSwitch;
    public final FrameLayout languageSwitchContainer;
    public final TextView numberAndSymbols;
    public final FrameLayout numberAndSymbolsContainer;
    public final EditText searchBox;
    public final FrameLayout sortContainer;
    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, here
     * the spinners it groups.
     */
    public final Group spinnersGroup;
    /** Views inside the caps and sort keys: the caps key's label (selected while caps lock is on) and the sort button. */
    public final TextView capsLock;
    public final ImageButton sort;

    public ZinaKeyboardBinding(MotionLayout rootView, FrameLayout capsLockContainer, FrameLayout clearContainer,
            FrameLayout deleteContainer, RecyclerView filterableList, Spinner genreSpinner, RecyclerView keysRecyclerView,
            Spinner languageSpinner, TextView languageSwitch, FrameLayout languageSwitchContainer, TextView numberAndSymbols,
            FrameLayout numberAndSymbolsContainer, EditText searchBox, FrameLayout sortContainer, Group spinnersGroup) {
        this.rootView = rootView;
        this.capsLockContainer = capsLockContainer;
        this.clearContainer = clearContainer;
        this.deleteContainer = deleteContainer;
        this.filterableList = filterableList;
        this.genreSpinner = genreSpinner;
        this.keysRecyclerView = keysRecyclerView;
        this.languageSpinner = languageSpinner;
        this.languageSwitch = languageSwitch;
        this.languageSwitchContainer = languageSwitchContainer;
        this.numberAndSymbols = numberAndSymbols;
        this.numberAndSymbolsContainer = numberAndSymbolsContainer;
        this.searchBox = searchBox;
        this.sortContainer = sortContainer;
        this.spinnersGroup = spinnersGroup;
        // findViewById searches only inside each container, so capsLock and sort are null if those
        // ids are not below capsLockContainer and sortContainer.
        capsLock = capsLockContainer.findViewById(R.id.capsLock);
        sort = sortContainer.findViewById(R.id.sort);
    }

    /**
     * Returns the same MotionLayout passed to the constructor, never a copy or a new view.
     */
    @Override
    public MotionLayout getRoot() {
        return rootView;
    }
}
