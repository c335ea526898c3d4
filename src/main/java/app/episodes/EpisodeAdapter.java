/*
 * Shows a list of Episode items in a RecyclerView. Each holder inflates one episode row and binds
 * the episode number, the watch progress and a click listener every time it is reused. The
 * ListAdapter base uses a shared diff callback that matches items by id and then compares them by
 * full equality, so a newly submitted list can be matched against the old one. Every row shares
 * one focus listener that scales it while it has focus.
 */
package app.episodes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1 ;
import kotlin.Unit;
import databinding.SearchBarBinding;
import androidx.viewbinding.ViewBindings;
import season.Episode;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.tv.zaiko.R;

import live.browse.ItemClickListener;

/**
 * Rows hold a SearchBarBinding built from the episode layout, so the binding field names do not
 * match the views they hold.
 */
public final class EpisodeAdapter extends ListAdapter<Episode, RecyclerView.ViewHolder> {

    public final Function1<Episode, Unit> onEpisodeSelected;

    public EpisodeAdapter(Function1<? super Episode, Unit> onEpisodeSelected) {
        super(diffCallback);
        // The wildcard type is narrowed by an unchecked cast so the field can be invoked with a
        // plain Episode.
        this.onEpisodeSelected = (Function1<Episode, Unit>) onEpisodeSelected;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params, and attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.episode_item, parent, false);
        // missingId is moved forward before each lookup, so the exception names the first view
        // that was not found.
        int missingId = R.id.episodeNumber;
        TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.episodeNumber);
        if (titleView != null) {
            missingId = R.id.parent_view;
            CardView root = (CardView) ViewBindings.findChildViewById(view, R.id.parent_view);
            if (root != null) {
                missingId = R.id.vod_progress;
                LinearProgressIndicator progressView = (LinearProgressIndicator) ViewBindings.findChildViewById(view, R.id.vod_progress);
                if (progressView != null) {
                    return new EpisodeViewHolder(new SearchBarBinding((FrameLayout) view, titleView, root, progressView, 3));
                }
            }
        }
        // Reached when any of the three views is absent, because each successful lookup returns
        // before this line.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EpisodeViewHolder viewHolder = (EpisodeViewHolder) holder;
        Episode currentItem = getItem(position);
        viewHolder.bind(currentItem);
    }


    public final class EpisodeViewHolder extends RecyclerView.ViewHolder {

        public final SearchBarBinding binding;
        public final Context context;

        public EpisodeViewHolder(SearchBarBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            this.context = binding.getRoot().getContext();

            // One shared listener instance serves every row, and it keeps no per-view state.
            binding.getRoot().setOnFocusChangeListener(FocusScaleListener.INSTANCE);
        }

        public final void bind(Episode item) {
            // The display text is the string resource formatted with the episode number.
            binding.searchInputLabel.setText(context.getString(R.string.episode, item.episodeNumber));

            // Casting watchDuration to float before dividing keeps the fraction, so 30 of 120
            // gives 0.25 and then 25 percent.
            float progress = ((float) item.watchDuration / item.duration) * 100.0f;
            // Progress must be above 1 percent to show, so 1 of 120 (about 0.83) hides the bar,
            // and the int cast then truncates 25.9 to 25.
            if (progress > 1) {
                ((LinearProgressIndicator) binding.iconView).setProgress((int) progress);
                ((LinearProgressIndicator) binding.iconView).setVisibility(View.VISIBLE);
            } else {
                ((LinearProgressIndicator) binding.iconView).setVisibility(View.GONE);
            }

            // A new listener is made on each bind so it captures the item now shown by this
            // recycled row.
            binding.getRoot().setOnClickListener(new ItemClickListener(EpisodeAdapter.this, item, 1));
        }
    }

    private static final class EpisodeDiffCallback extends DiffUtil.ItemCallback<Episode> {
        @Override
        public boolean areItemsTheSame(Episode oldItem, Episode newItem) {
            // Identity is the id alone, so an edited episode keeps its row and is treated as
            // changed content.
            return Intrinsics.areEqual(oldItem.id, newItem.id);
        }

        @Override
        public boolean areContentsTheSame(Episode oldItem, Episode newItem) {
            // Content equality relies on Episode's own equals.
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    /**
     * Static, so it is initialised when the class loads and is ready before the constructor hands
     * it to super.
     */
    public final static EpisodeDiffCallback diffCallback = new EpisodeDiffCallback();
}
