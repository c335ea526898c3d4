package live.browse;

import android.view.View;

import app.episodes.EpisodeAdapter;
import season.Episode;

/** An episode row's click (kind 1): hands the row's episode to the adapter's callback. */
public final class ItemClickListener implements View.OnClickListener {
    private final EpisodeAdapter adapter;
    private final Episode item;

    public ItemClickListener(EpisodeAdapter adapter, Episode item, int kind) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Passes the episode captured when the listener was made, so a rebound row needs a new
        // listener.
        adapter.onEpisodeSelected.invoke(item);
    }
}
