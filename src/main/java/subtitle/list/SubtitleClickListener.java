/*
 * Click handler for one subtitle row: it captures whether the row was selected when bound and,
 * only if it was not, passes the row's subtitle to the adapter's onItemClick.
 */
package subtitle.list;

import android.view.View;

import media.MovieSubtitle;

public final class SubtitleClickListener implements View.OnClickListener
{
    public final boolean isSelected;
    public final SubtitleAdapter adapter;
    public final MovieSubtitle subtitle;

    @Override
    public final void onClick(final View view) {
        if (!isSelected) {
            adapter.onItemClick.invoke(subtitle);
        }
    }

    public SubtitleClickListener(final boolean isSelected, final SubtitleAdapter adapter, final MovieSubtitle subtitle) {
        this.isSelected = isSelected;
        this.adapter = adapter;
        this.subtitle = subtitle;
    }
}
