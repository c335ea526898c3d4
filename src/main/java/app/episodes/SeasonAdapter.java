/*
 * Shows seasons as a list of Integer indexes, each rendered as a one-based season label. The
 * selected season is read from the view model's selection flow during each bind, and that row is
 * highlighted while the other rows are dimmed. Each row gets a click listener holding the selected
 * flag that was true when it was bound. A click on an unselected row reports its position through
 * onSeasonSelected and refreshes all rows.
 */
package app.episodes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import animation.ViewAnimations;
import kotlin.jvm.functions.Function1 ;
import kotlin.Unit;
import android.graphics.Typeface;
import app.season.SeasonItemBinding;
import androidx.viewbinding.ViewBindings;

import com.cyleto.ui.vod.series.detail.SeriesDetailsViewModel;
import com.tv.zaiko.R;

import java.util.Objects;

/**
 * Items are plain season indexes, so a row's position and its value must agree for the selection
 * check in bind.
 */
public final class SeasonAdapter extends ListAdapter<Integer, RecyclerView.ViewHolder> {

    /**
     * Only selectionFlow is read from the view model, once at construction and again during every
     * bind.
     */
    public final SeriesDetailsViewModel viewModel;
    public final Function1<Integer, Unit> onSeasonSelected;

    public SeasonAdapter(
            SeriesDetailsViewModel viewModel,
            Function1<? super Integer, Unit> onSeasonSelected
    ) {
        super(diffCallback);
        this.viewModel = viewModel;
        // The unchecked cast narrows the wildcard so SeasonClickListener can invoke the callback
        // with a position.
        this.onSeasonSelected = (Function1<Integer, Unit>) onSeasonSelected;

        // Fails at construction with a NullPointerException when no selection state exists yet,
        // because bind dereferences this value without a check.
        Objects.requireNonNull(this.viewModel.selectionFlow.getValue());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.season_item, parent, false);
        // Only one view is required, so this id is the only one the exception can name.
        int missingId = R.id.seasonItem;
        TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.seasonItem);
        if (titleView != null) {
            return new SeasonViewHolder(new SeasonItemBinding(view, titleView, 1));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SeasonViewHolder viewHolder = (SeasonViewHolder) holder;
        // The Integer is auto-unboxed into bind's int parameter, so a null item would throw there.
        Integer currentItem = getItem(position);
        viewHolder.bind(currentItem);
    }

    private static final class SeasonDiffCallback extends DiffUtil.ItemCallback<Integer> {
        @Override
        public boolean areItemsTheSame(Integer oldItem, Integer newItem) {
            // Seasons are identified by their numeric value, so any two equal indexes count as the
            // same item.
            return oldItem.intValue() == newItem.intValue();
        }

        @Override
        public boolean areContentsTheSame(Integer oldItem, Integer newItem) {
            // An Integer has no contents beyond its value, so this repeats the identity check.
            return oldItem.intValue() == newItem.intValue();
        }
    }

    public final class SeasonViewHolder extends RecyclerView.ViewHolder {

        public final SeasonItemBinding binding;
        public final Context context;

        public SeasonViewHolder(SeasonItemBinding binding) {
            // The root from the binding becomes the holder's itemView, and bind also sets its
            // selected state and click listener.
            super(binding.root);
            this.binding = binding;

            this.context = binding.root.getContext();
        }

        public final void bind(int seasonIndex) {
            // Shown one-based, so index 0 is formatted as season 1.
            binding.seasonItem.setText(context.getString(R.string.season, seasonIndex + 1));

            // Compares against the holder's position from getBindingAdapterPosition(), not the bound value, so list
            // position must equal season index.
            final boolean selected =
                    viewModel.selectionFlow.getValue().selectedSeasonIndex == getBindingAdapterPosition();

            // Setting the selected state on the root lets selector drawables or state lists on the
            // row react to it.
            binding.root.setSelected(selected);

            // The selected row is fully opaque, scaled 1.2 and bold, while other rows go to half
            // opacity and normal size and weight.
            if (selected) {
                ViewAnimations.animateAlpha(binding.seasonItem, 1.0f, 250);
                ViewAnimations.animateScale(binding.seasonItem, 1.2f, 100);
                binding.seasonItem.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                ViewAnimations.animateAlpha(binding.seasonItem, 0.5f, 250);
                ViewAnimations.animateScale(binding.seasonItem, 1.0f, 100);
                binding.seasonItem.setTypeface(Typeface.DEFAULT);
            }

            // The listener keeps this bind's selected flag, so a click on the highlighted row does
            // nothing until the row is bound again.
            binding.root.setOnClickListener(new SeasonClickListener(selected, SeasonAdapter.this, this));

        }
    }

    /**
     * Static, so it exists before the constructor passes it to super.
     */
    public final static SeasonDiffCallback diffCallback = new SeasonDiffCallback();

}
