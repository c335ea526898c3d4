package app.live.menutype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import b2.h_2;

import com.cyleto.ui.live_v2.LiveViewModel;
import com.tv.zaiko.R;

import databinding.SeasonItemBinding;

import eg.p_2;

import tf.j;

public final class TypeListAdapter extends ListAdapter {
    
    public final LiveViewModel viewModel;
    public final p_2<String, Boolean, j> onTypeSelected;
    
    public TypeListAdapter(LiveViewModel liveViewModel, p_2<? super String, ? super Boolean, j> onTypeSelected) {
        super(diffCallback);
        z.d_2.f(liveViewModel, "liveViewModel");
        viewModel = liveViewModel;
        this.onTypeSelected = (p_2<String, Boolean, j>) onTypeSelected;
    }
    
    @Override
    public final void e(RecyclerView.ViewHolder holder, int position) {
        var itemViewHolder = (ItemViewHolder) holder;
        String currentItem = (String) d.f.get(position);
        z.d_2.e(currentItem, "currentItem");
        var binding = itemViewHolder.binding;
        // A row counts as selected when its text equals the current search query state.
        boolean selected = z.d_2.a(viewModel.searchQueryState.getValue(), currentItem);
        binding.label.setText(currentItem);
        ((FrameLayout) binding.root).setSelected(selected);
        ((FrameLayout) binding.root).setOnClickListener(new TypeClickListener(this, currentItem, selected));
    }
    
    @Override
    public final RecyclerView.ViewHolder f(ViewGroup parent) {
        z.d_2.f(parent, "parent");
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type, parent, false);
        // Only the type_text child is required; without it inflation fails with the resource name
        // in the message.
        final TextView typeText = (TextView)h_2.c(inflate, R.id.type_text);
        if (typeText != null) {
            FrameLayout frameLayout = (FrameLayout)inflate;
            // Reuses the season item binding class for the type row layout.
            return new ItemViewHolder(new SeasonItemBinding(frameLayout, (TextView)typeText, 0));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.type_text)));
    }
    
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        
        public final SeasonItemBinding binding;
        
        public ItemViewHolder(SeasonItemBinding binding) {
            super((FrameLayout)binding.root);
            this.binding = binding;
        }
    }
    
    public static final DiffUtil.ItemCallback diffCallback;
    
    static {
        // Items are plain strings, so identity and content are both compared by equality.
        diffCallback = new DiffUtil.ItemCallback() {
            @Override
            public final boolean a(Object oldItem, Object newItem) {
                return z.d_2.a(oldItem, newItem);
            }
            
            @Override
            public final boolean b(Object oldItem, Object newItem) {
                return z.d_2.a(oldItem, newItem);
            }
        };
    }
}
