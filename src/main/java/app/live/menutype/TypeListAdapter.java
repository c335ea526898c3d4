/*
 * Recycler list adapter for type strings. Each row shows its string and is highlighted when the
 * string equals the view model's current searchQueryState value. A tap sends the string and that
 * highlight flag to onTypeSelected through TypeClickListener. Items are diffed by plain string
 * equality.
 */
package app.live.menutype;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.cyleto.ui.live_v2.LiveViewModel;
import com.tv.zaiko.R;

import databinding.SeasonItemBinding;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class TypeListAdapter extends ListAdapter {
    
    public final LiveViewModel viewModel;
    public final Function2<String, Boolean, Unit> onTypeSelected;
    
    public TypeListAdapter(LiveViewModel liveViewModel, Function2<? super String, ? super Boolean, Unit> onTypeSelected) {
        super(diffCallback);
        // Only the view model is null-checked; the callback is stored as given, and the cast on it
        // only narrows the generic bounds.
        Intrinsics.checkNotNullParameter(liveViewModel, "liveViewModel");
        viewModel = liveViewModel;
        this.onTypeSelected = (Function2<String, Boolean, Unit>) onTypeSelected;
    }
    
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        var itemViewHolder = (ItemViewHolder) holder;
        String currentItem = (String) getItem(position);
        Intrinsics.checkNotNullExpressionValue(currentItem, "currentItem");
        var binding = itemViewHolder.binding;
        // A row is highlighted only when its text equals the query exactly: a query "Movies"
        // selects the "Movies" row and no other, and a null query selects none.
        boolean selected = Intrinsics.areEqual(viewModel.searchQueryState.getValue(), currentItem);
        // The highlight and click listener are set just below; the listener keeps the selected
        // flag computed at this bind, so the callback gets the row's state as of its last bind.
        binding.label.setText(currentItem);
        ((FrameLayout) binding.root).setSelected(selected);
        ((FrameLayout) binding.root).setOnClickListener(new TypeClickListener(this, currentItem, selected));
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates without attaching, because RecyclerView adds the row itself.
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type, parent, false);
        final TextView typeText = (TextView)ViewBindings.findChildViewById(inflate, R.id.type_text);
        if (typeText != null) {
            FrameLayout frameLayout = (FrameLayout)inflate;
            return new ItemViewHolder(new SeasonItemBinding(frameLayout, (TextView)typeText, 0));
        }
        // A layout without the type_text view fails at once with that view's resource name,
        // instead of binding a null label.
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
        // Both checks use string equality, so an edited string counts as a different item that is
        // removed and inserted, never changed in place.
        diffCallback = new DiffUtil.ItemCallback() {
            @Override
            public final boolean areItemsTheSame(Object oldItem, Object newItem) {
                return Intrinsics.areEqual(oldItem, newItem);
            }
            
            @Override
            public final boolean areContentsTheSame(Object oldItem, Object newItem) {
                return Intrinsics.areEqual(oldItem, newItem);
            }
        };
    }
}
