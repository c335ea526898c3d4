/*
 * Shows category rows in a RecyclerView list, diffing ChannelGroup items by id and by contents.
 * Each bind marks the row whose id matches the first element of the view model's selected-category
 * pair, loads the row's flag image through Glide with a center crop, hides the end dot on the last
 * row, and attaches a CategoryClickListener of kind 0 that forwards clicks to onCategoryClick. The
 * absolute position of a selected row is written into selectionTracker.
 */
package app.live.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.cyleto.ui.live_v2.LiveViewModel;
import com.tv.zaiko.R;

import kotlin.jvm.functions.Function3;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.Objects;

import model.ChannelGroup;

import com.bumptech.glide.request.BaseRequestOptions;

import kotlin.jvm.internal.Intrinsics;

import selection.SelectedPosition;

import kotlin.Pair;
import kotlin.Unit;

import databinding.SearchBarBinding;

public final class CategoryAdapter extends ListAdapter {
    public final LiveViewModel viewModel;
    public final RequestManager requestManager;
    /**
     * Called with the clicked category, its adapter position at click time, and whether the row
     * was selected when it was last bound.
     */
    public final Function3<ChannelGroup, Integer, Boolean, Unit> onCategoryClick;
    /**
     * Holds the absolute adapter position of the most recently bound selected row.
     */
    public final SelectedPosition selectionTracker;

    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return Intrinsics.areEqual((ChannelGroup) oldItem, (ChannelGroup) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newCategory) {
            ChannelGroup category = (ChannelGroup) oldItem;
            ChannelGroup newItem = (ChannelGroup) newCategory;

            return category.id == newItem.id;
        }
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryAdapter.CategoryViewHolder categoryViewHolder = (CategoryAdapter.CategoryViewHolder) holder;

        ChannelGroup channelGroup = (ChannelGroup) getItem(position);

        Intrinsics.checkNotNullExpressionValue(channelGroup, "currentItem");

        SearchBarBinding searchBarBinding = categoryViewHolder.binding;
        CategoryAdapter categoryAdapter = this;


        // Requires the selected-category state to hold a Pair whose first element is a non-null
        // ChannelGroup; otherwise the casts or the id read fail.
        Pair selection = (Pair) categoryAdapter.viewModel.getSelectedCategoryState().getValue();


        boolean isSelected = ((ChannelGroup) selection.getFirst()).id == channelGroup.id;

        searchBarBinding.searchInputLabel.setText(channelGroup.title);
        searchBarBinding.asLinearLayout().setSelected(isSelected);

        RequestManager manager = categoryAdapter.requestManager;

        BaseRequestOptions options = manager.load(channelGroup.flag);

        Objects.requireNonNull(options);

        DownsampleStrategy strategy = DownsampleStrategy.DEFAULT;

        CenterCrop transformation = new CenterCrop();

        RequestBuilder builder = (RequestBuilder) options.transform(transformation);

        builder.into((ImageView) searchBarBinding.iconView);


        // For example, with five items the row at binding position 4 is the last one, so its dot
        // is set to GONE (8); every other row gets VISIBLE (0).
        boolean isLastItem = categoryViewHolder.getBindingAdapterPosition() == (categoryAdapter.getItemCount() - 1);

        View itemView = searchBarBinding.searchInputView;
        Intrinsics.checkNotNullExpressionValue(itemView, "categoryEndDot");
        itemView.setVisibility(isLastItem ? 8 : 0);

        // isSelected is captured here, so the click reports the selection as it was at this bind
        // even if the state has changed since.
        searchBarBinding.asLinearLayout().setOnClickListener(new CategoryClickListener(
                categoryAdapter,
                channelGroup,
                holder,
                isSelected,
                0
        ));

        if (isSelected) {

            // Only selected rows write the tracker, so when no bound row matches, it keeps
            // whatever position it held before.
            int adapterPosition = categoryViewHolder.getAbsoluteAdapterPosition();
            categoryAdapter.selectionTracker.position = adapterPosition;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        // i tracks which id is being looked up, so the exception below names the first missing
        // child; for example, if category_flag is absent, the message names category_flag.
        int i = R.id.category_end_dot;

        View endDotView = ViewBindings.findChildViewById(view, R.id.category_end_dot);

        if (endDotView != null) {
            i = R.id.category_flag;
            ImageView flagView = (ImageView) ViewBindings.findChildViewById(view, R.id.category_flag);

            if (flagView != null) {
                i = R.id.category_title;
                TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.category_title);

                if (titleView != null) {

                    return new CategoryViewHolder(
                            new SearchBarBinding((LinearLayout) view, endDotView, flagView, titleView)
                    );
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public CategoryAdapter(LiveViewModel liveViewModel, RequestManager glide, Function3<? super ChannelGroup, ? super Integer, ? super Boolean, Unit> onClick) {
        // The shared diffCallback is what ListAdapter uses to work out changes between submitted
        // lists.
        super(diffCallback);

        Intrinsics.checkNotNullParameter(liveViewModel, "liveViewModel");

        this.viewModel = liveViewModel;
        this.requestManager = glide;
        this.onCategoryClick = (Function3<ChannelGroup, Integer, Boolean, Unit>) onClick;
        this.selectionTracker = new SelectedPosition();
    }


    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final SearchBarBinding binding;

        public CategoryViewHolder(SearchBarBinding binding) {
            super(binding.asLinearLayout());

            this.binding = binding;
        }
    }
}
