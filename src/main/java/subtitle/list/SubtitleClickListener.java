package subtitle.list;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import media.MovieSubtitle;

/**
 * Click handler for one subtitle row; passes the subtitle to the adapter callback only if it was
 * not selected when bound.
 */
public final class SubtitleClickListener implements View.OnClickListener
{
    public final boolean isSelected;
    public final SubtitleAdapter adapter;
    public final MovieSubtitle subtitle;

    @Override
    public final void onClick(final View view) {
        final boolean isSelected = this.isSelected;
        final SubtitleAdapter adapter = this.adapter;
        final MovieSubtitle subtitle = this.subtitle;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(subtitle, "$subtitle");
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
