/*
 * Shows subtitle tracks in a RecyclerView, one row per MovieSubtitle with its language as the
 * label. Each bind compares the row's id with the selected subtitle in the view model's current
 * SubtitleUiState and marks the row selected if they match. It also installs a
 * SubtitleClickListener, which reports clicks on the other rows through onItemClick. DIFF_CALLBACK
 * decides how a newly submitted list is matched against the old one.
 */
package subtitle.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.tv.zaiko.R;

import databinding.TextItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import media.MovieSubtitle;

import vodplayer.SubtitleViewModel;

import uistate.SubtitleUiState;

public final class SubtitleAdapter extends ListAdapter {
    public final Function1<MovieSubtitle, Unit> onItemClick;
    public final SubtitleViewModel viewModel;

    public SubtitleAdapter(final SubtitleViewModel viewModel, final Function1<? super MovieSubtitle, Unit> onItemClick) {
        super(SubtitleAdapter.DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
        this.onItemClick = (Function1<MovieSubtitle, Unit>)onItemClick;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final SubtitleViewHolder subtitleViewHolder = (SubtitleViewHolder)viewHolder;
        final MovieSubtitle currentItem = (MovieSubtitle)this.getItem(position);
        Intrinsics.checkNotNullExpressionValue(currentItem, "currentItem");
        final TextItemBinding binding = subtitleViewHolder.binding;
        // Selection is read once per bind, so a changed selection only shows on rows that are
        // bound again.
        final boolean isSelected = Intrinsics.areEqual(((SubtitleUiState)this.viewModel.uiState.getValue()).selectedSubtitle.id, currentItem.id);
        binding.root.setSelected(isSelected);
        binding.label.setText(currentItem.language);
        // The listener keeps this bind's isSelected, so clicking the already selected row does
        // nothing.
        binding.root.setOnClickListener(new SubtitleClickListener(isSelected, this, currentItem));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.subtitle_item, viewGroup, false);
        final int subtitle_language = R.id.subtitle_language;
        final TextView textView = (TextView)ViewBindings.findChildViewById(inflate, subtitle_language);
        // A layout without the subtitle_language view fails here, with the resource's full name in
        // the message.
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(subtitle_language)));
        }
        final TextItemBinding itemBinding = new TextItemBinding((FrameLayout)inflate, textView, 1);
        return new SubtitleViewHolder(itemBinding);
    }

    public static final DiffUtil.ItemCallback DIFF_CALLBACK;

    static {
        DIFF_CALLBACK = new DiffUtil.ItemCallback<MovieSubtitle>() {
            @Override
            public final boolean areContentsTheSame(final MovieSubtitle movieSubtitle, final MovieSubtitle movieSubtitle2) {
                return Intrinsics.areEqual(movieSubtitle, movieSubtitle2);
            }

            // Rows are matched by language alone, so two subtitles both labelled English count as
            // the same item; areContentsTheSame then decides by full equality whether that row is
            // rebound.
            @Override
            public final boolean areItemsTheSame(final MovieSubtitle movieSubtitle, final MovieSubtitle movieSubtitle2) {
                return Intrinsics.areEqual(movieSubtitle.language, movieSubtitle2.language);
            }
        };
    }

    /**
     * Holds the row's binding so onBindViewHolder can reach the root and the label without further
     * lookups.
     */
    public final class SubtitleViewHolder extends RecyclerView.ViewHolder
    {
        public final TextItemBinding binding;

        public SubtitleViewHolder(final TextItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
