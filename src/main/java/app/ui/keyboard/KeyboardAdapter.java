/*
 * RecyclerView list adapter that shows keyboard keys and reports taps. DiffUtil matches rows by
 * inputValue and rebinds a row only when the whole key differs. Each row is inflated from
 * keyboard_item and bound by hand. Binding sets the key's face text and attaches a click listener
 * that hands that key to the onItemClicked callback given at construction.
 */
package app.ui.keyboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBindings;

import com.tv.zaiko.R;

import databinding.KeyboardItemBinding;

import app.keyboard.KeyboardInput;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardAdapter extends ListAdapter {
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            KeyboardInput oldInput = (KeyboardInput) oldItem;
            KeyboardInput newInput = (KeyboardInput) newItem;
            // Two keys with the same inputValue count as the same row even if their faces differ;
            // areContentsTheSame then decides whether to rebind.
            return Intrinsics.areEqual(oldInput.inputValue, newInput.inputValue);
        }
        
        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            KeyboardInput oldInput = (KeyboardInput) oldItem;
            KeyboardInput newInput = (KeyboardInput) newItem;
            return Intrinsics.areEqual(oldInput, newInput);
        }
    };
    public final kotlin.jvm.functions.Function1<KeyboardInput, kotlin.Unit> onItemClicked;
    
    public KeyboardAdapter(kotlin.jvm.functions.Function1<? super KeyboardInput, kotlin.Unit> onItemClicked) {
        super(DIFF_CALLBACK);
        this.onItemClicked = (kotlin.jvm.functions.Function1<KeyboardInput, kotlin.Unit>) onItemClicked;
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.keyboard_item, parent, false);
        // id tracks which child is being looked up, so the exception below names whichever
        // required view was missing first, focus_holder or keyboardItem.
        int id = R.id.focus_holder;
        FrameLayout focusHolder = (FrameLayout) ViewBindings.findChildViewById(view, R.id.focus_holder);
        if (focusHolder != null) {
            id = R.id.keyboardItem;
            TextView keyboardItem = (TextView) ViewBindings.findChildViewById(view, R.id.keyboardItem);
            if (keyboardItem != null) {
                KeyboardItemBinding binding = new KeyboardItemBinding((ConstraintLayout) view, focusHolder, keyboardItem);
                return new KeyboardViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        KeyboardViewHolder viewHolder = (KeyboardViewHolder) holder;
        KeyboardInput currentInput = (KeyboardInput) getItem(position);
        Intrinsics.checkNotNullExpressionValue(currentInput, "currentInput");
        KeyboardItemBinding localBinding = viewHolder.binding;
        localBinding.keyboardItem.setText(currentInput.inputFace);
        // The listener sits on focusHolder and captures the item bound at this moment. Rebinding
        // the holder replaces the listener, so a tap always reports the row's current key.
        localBinding.focusHolder.setOnClickListener(v -> onItemClicked.invoke(currentInput));
    }
    
    /**
     * Holds the binding built in onCreateViewHolder, so onBindViewHolder can reach the text and
     * focus views without looking them up again.
     */
    public final class KeyboardViewHolder extends RecyclerView.ViewHolder {
        public final KeyboardItemBinding binding;
        
        public KeyboardViewHolder(KeyboardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
