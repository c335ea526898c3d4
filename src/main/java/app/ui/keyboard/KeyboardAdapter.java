package app.ui.keyboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.u_2;

import com.tv.zaiko.R;

import databinding.KeyboardItemBinding;

import app.keyboard.KeyboardInput;

import app.ui.vod.ClickListener;

import z.d_2;

/**
 * List adapter for keyboard keys; the diff callback decides which rows are rebound.
 */
public final class KeyboardAdapter extends u_2 {
    public static final androidx.recyclerview.widget.o_2.e_2 DIFF_CALLBACK = new androidx.recyclerview.widget.o_2.e_2() {
        @Override
        public final boolean b(Object oldItem, Object newItem) {
            KeyboardInput oldInput = (KeyboardInput) oldItem;
            KeyboardInput newInput = (KeyboardInput) newItem;
            return d_2.a(oldInput.inputValue, newInput.inputValue);
        }
        
        @Override
        public final boolean a(Object oldItem, Object newItem) {
            KeyboardInput oldInput = (KeyboardInput) oldItem;
            KeyboardInput newInput = (KeyboardInput) newItem;
            return d_2.a(oldInput, newInput);
        }
    };
    public final eg.l_2<KeyboardInput, tf.j> onItemClicked;
    
    public KeyboardAdapter(eg.l_2<? super KeyboardInput, tf.j> onItemClicked) {
        super(DIFF_CALLBACK);
        this.onItemClicked = (eg.l_2<KeyboardInput, tf.j>) onItemClicked;
    }
    
    @Override
    public final RecyclerView.a0_2 f(ViewGroup parent) {
        d_2.f(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.keyboard_item, parent, false);
        // id holds the view that is looked up next, so the error names the child that is actually
        // absent.
        int id = R.id.focus_holder;
        FrameLayout focusHolder = (FrameLayout) b2.h_2.c(view, R.id.focus_holder);
        if (focusHolder != null) {
            id = R.id.keyboardItem;
            TextView keyboardItem = (TextView) b2.h_2.c(view, R.id.keyboardItem);
            if (keyboardItem != null) {
                KeyboardItemBinding binding = new KeyboardItemBinding((ConstraintLayout) view, focusHolder, keyboardItem);
                return new KeyboardViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        // Matches the message view binding uses when a required view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public final void e(RecyclerView.a0_2 holder, int position) {
        KeyboardViewHolder viewHolder = (KeyboardViewHolder) holder;
        KeyboardInput currentInput = (KeyboardInput) h(position);
        d_2.e(currentInput, "currentInput");
        KeyboardItemBinding localBinding = viewHolder.binding;
        KeyboardAdapter adapter = this;
        ((TextView) localBinding.keyboardItem).setText(currentInput.inputFace);
        ((FrameLayout) localBinding.focusHolder).setOnClickListener(new ClickListener(adapter, currentInput, 1));
    }
    
    public final class KeyboardViewHolder extends RecyclerView.a0_2 {
        public static final int initialValue;
        public final KeyboardItemBinding binding;

        static {
            initialValue = 0;
        }
        
        public KeyboardViewHolder(KeyboardItemBinding binding) {
            super(binding.a());
            this.binding = binding;
        }
    }
}
