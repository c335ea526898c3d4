package app.episodes;

import android.view.View;

/**
 * Click handler for a season row; acts only if the row was not selected when bound.
 */
public final class SeasonClickListener implements View.OnClickListener {
    public final boolean selected;
    public final SeasonAdapter adapter;
    public final SeasonAdapter.SeasonViewHolder viewHolder;

    public SeasonClickListener(boolean selected, SeasonAdapter adapter, SeasonAdapter.SeasonViewHolder viewHolder) {
        this.selected = selected;
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // Clicking the already selected season does nothing
        if (!selected) {
            // Reports the holder's current adapter position as the chosen season.
            adapter.onSeasonSelected.invoke(viewHolder.getBindingAdapterPosition());
            // notifyDataSetChanged() is called after the callback so rows rebind with the new selection.
            adapter.notifyDataSetChanged();
        }
    }
}
