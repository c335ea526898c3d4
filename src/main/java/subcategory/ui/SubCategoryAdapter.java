package subcategory.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o_2;
import androidx.recyclerview.widget.u_2;

import app.live.category.CategoryClickListener;

import channel.ChannelPosition;

import com.bumptech.glide.k_2;
import com.cyleto.ui.live_v2.LiveViewModel;
import com.tv.zaiko.R;

import databinding.SubCategoryItemBinding;

import eg.q_2;

import f3.h_2;
import f3.y_2;

import java.util.Objects;

import tf.e_2;
import tf.j;

import w2.g_2;
import w2.m_2;

import z.d_2;

public final class SubCategoryAdapter extends u_2 {

    /**
     * Items are the same entry when their ids match; contents are unchanged only when the whole
     * ChannelPosition is equal, which triggers a rebind.
     */
    public static final o_2.e_2 DIFF_CALLBACK = new o_2.e_2() {
        @Override
        public final boolean a(Object oldItem, Object newItem) {
            ChannelPosition oldPosition = (ChannelPosition) oldItem;
            ChannelPosition newPosition = (ChannelPosition) newItem;
            return oldPosition.id == newPosition.id;
        }

        @Override
        public final boolean b(Object oldItem, Object newItem) {
            return d_2.a((ChannelPosition) oldItem, (ChannelPosition) newItem);
        }
    };

    public final LiveViewModel liveViewModel;

    public final k_2 requestManager;

    public final q_2<ChannelPosition, Integer, Boolean, j> onItemClick;

    /**
     * Binds one row: selection state from the view model, name, flag image and the click handler.
     * Selection is recomputed on every bind, so a changed selection shows only after the affected
     * rows are rebound.
     */
    @Override
    public final void e(RecyclerView.a0_2 viewHolder, int position) {
        SubCategoryViewHolder holder = (SubCategoryViewHolder) viewHolder;
        ChannelPosition item = (ChannelPosition) d.f.get(position);
        d_2.e(item, "currentItem");
        SubCategoryItemBinding binding = holder.binding;
        SubCategoryAdapter adapter = this;
        e_2 value = (e_2) adapter.liveViewModel.currentSelection.getValue();
        ChannelPosition selectedItem;
        boolean selected;
        // The item is selected when it matches the sub-category currently chosen in the view model
        if (value != null && (selectedItem = (ChannelPosition) value.f) != null && selectedItem.id == item.id) {
            selected = true;
        } else {
            selected = false;
        }
        binding.root.setSelected(selected);
        binding.subCategoryName.setText(item.name);
        o3.a_2 request = adapter.requestManager.n(item.flag);
        // Both transformations are applied together as one combined transformation to the flag
        // image.
        m_2[] transformations = {new h_2(), new y_2()};
        Objects.requireNonNull(request);
        ((com.bumptech.glide.j) request.u(new g_2<>(transformations), true)).F(binding.subCategoryFlag);
        // The selected flag is captured at bind time and passed to the click handler, which uses
        // it to tell a new pick from a repeat.
        binding.root.setOnClickListener(new CategoryClickListener(adapter, item, holder, selected, 1));
    }

    /**
     * Inflates one row and binds its views by id; a layout lacking either view throws with the
     * missing resource name instead of failing later on a null view.
     */
    @Override
    public final RecyclerView.a0_2 f(ViewGroup parent) {
        d_2.f(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_category_item, parent, false);
        // The id is updated before each lookup so the error message names the first view that was
        // not found.
        int id = R.id.subCategoryFlag;
        ImageView subCategoryFlag = (ImageView) b2.h_2.c(view, R.id.subCategoryFlag);
        if (subCategoryFlag != null) {
            id = R.id.subCategoryName;
            TextView subCategoryName = (TextView) b2.h_2.c(view, R.id.subCategoryName);
            if (subCategoryName != null) {
                ConstraintLayout layout = (ConstraintLayout) view;
                SubCategoryItemBinding binding = new SubCategoryItemBinding(layout, subCategoryFlag, subCategoryName);
                return new SubCategoryViewHolder(binding);
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    public SubCategoryAdapter(LiveViewModel liveViewModel, k_2 requestManager,
            q_2<? super ChannelPosition, ? super Integer, ? super Boolean, j> onItemClick) {
        super(DIFF_CALLBACK);
        d_2.f(liveViewModel, "liveViewModel");
        this.liveViewModel = liveViewModel;
        this.requestManager = requestManager;
        this.onItemClick = (q_2<ChannelPosition, Integer, Boolean, j>) onItemClick;
    }

    public final class SubCategoryViewHolder extends RecyclerView.a0_2 {
        public static final int DEFAULT_VALUE;
        public final SubCategoryItemBinding binding;

        static {
            DEFAULT_VALUE = 0;
        }

        public SubCategoryViewHolder(SubCategoryItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
