/*
 * Shows a list of ChannelPosition items as rows, each with a name and a circular flag image, using
 * RecyclerView's diffing list adapter. onCreateViewHolder builds each row from the item layout,
 * and onBindViewHolder fills it in. A row is marked selected when its id matches the first element
 * of the selected-sub-category state held by the shared LiveViewModel. Images load through the
 * injected Glide RequestManager. Clicks are wired to a listener that receives the adapter, the
 * item, the holder and the selection flag computed at bind time.
 */
package subcategory.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBindings;

import app.live.category.CategoryClickListener;

import channel.ChannelPosition;

import com.bumptech.glide.RequestManager;
import com.cyleto.ui.live_v2.LiveViewModel;
import com.tv.zaiko.R;

import databinding.SubCategoryItemBinding;

import kotlin.jvm.functions.Function3;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;

import kotlin.jvm.internal.Intrinsics;

public final class SubCategoryAdapter extends ListAdapter {

    /**
     * One instance is shared by every adapter of this class. Items with equal ids count as the
     * same row, so a changed name or flag updates that row in place, while full equals decides
     * whether the row must be rebound.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            ChannelPosition oldPosition = (ChannelPosition) oldItem;
            ChannelPosition newPosition = (ChannelPosition) newItem;
            return oldPosition.id == newPosition.id;
        }

        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            return Intrinsics.areEqual((ChannelPosition) oldItem, (ChannelPosition) newItem);
        }
    };

    public final LiveViewModel liveViewModel;

    public final RequestManager requestManager;

    /**
     * Typed to take a ChannelPosition, an Integer and a Boolean. The dialog in this package
     * supplies a handler that reads them as the picked item, its index and whether it was already
     * selected.
     */
    public final Function3<ChannelPosition, Integer, Boolean, Unit> onItemClick;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SubCategoryViewHolder holder = (SubCategoryViewHolder) viewHolder;
        ChannelPosition item = (ChannelPosition) getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "currentItem");
        SubCategoryItemBinding binding = holder.binding;
        SubCategoryAdapter adapter = this;
        // Selection is read from the view model at every bind rather than stored per row, so a row
        // shows a new selection only after it is rebound. A null state value or a null first
        // element leaves the row unselected.
        Pair value = (Pair) adapter.liveViewModel.getSelectedSubcategoryState().getValue();
        ChannelPosition selectedItem;
        boolean selected;
        // The item is selected when it matches the sub-category currently chosen in the view model
        if (value != null && (selectedItem = (ChannelPosition) value.getFirst()) != null && selectedItem.id == item.id) {
            selected = true;
        } else {
            selected = false;
        }
        binding.root.setSelected(selected);
        binding.subCategoryName.setText(item.name);
        com.bumptech.glide.RequestBuilder<?> request = adapter.requestManager.load(item.flag);
        // MultiTransformation applies the transformations in array order: center crop first to
        // fill the view, then circle crop.
        Transformation[] transformations = {new CenterCrop(), new CircleCrop()};
        Objects.requireNonNull(request);
        ((com.bumptech.glide.RequestBuilder) request.transform(new MultiTransformation<>(transformations))).into(binding.subCategoryFlag);
        // The listener gets the flag computed above rather than reading the state again, so it
        // reflects the selection at the time the row was last bound.
        binding.root.setOnClickListener(new CategoryClickListener(adapter, item, holder, selected, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view to the list itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_category_item, parent, false);
        // id tracks the child being looked up so the exception below names the first one missing.
        // For example, if the flag view is found but the name view is not, id is subCategoryName
        // when the message is built.
        int id = R.id.subCategoryFlag;
        ImageView subCategoryFlag = (ImageView) ViewBindings.findChildViewById(view, R.id.subCategoryFlag);
        if (subCategoryFlag != null) {
            id = R.id.subCategoryName;
            TextView subCategoryName = (TextView) ViewBindings.findChildViewById(view, R.id.subCategoryName);
            if (subCategoryName != null) {
                // The item layout's root must be a ConstraintLayout, or this cast throws.
                ConstraintLayout layout = (ConstraintLayout) view;
                SubCategoryItemBinding binding = new SubCategoryItemBinding(layout, subCategoryFlag, subCategoryName);
                return new SubCategoryViewHolder(binding);
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    public SubCategoryAdapter(LiveViewModel liveViewModel, RequestManager requestManager,
            Function3<? super ChannelPosition, ? super Integer, ? super Boolean, Unit> onItemClick) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(liveViewModel, "liveViewModel");
        this.liveViewModel = liveViewModel;
        this.requestManager = requestManager;
        this.onItemClick = (Function3<ChannelPosition, Integer, Boolean, Unit>) onItemClick;
    }

    /**
     * Keeps the binding so onBindViewHolder can reach the root, flag and name views without
     * further lookups.
     */
    public final class SubCategoryViewHolder extends RecyclerView.ViewHolder {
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
