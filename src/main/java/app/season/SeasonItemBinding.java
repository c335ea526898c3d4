package app.season;

import android.view.View;
import android.widget.TextView;

/** View binding of layout/season_item.xml: the row and its seasonItem text. */
public final class SeasonItemBinding {
    public final View root;
    public final TextView seasonItem;

    public SeasonItemBinding(View root, TextView seasonItem, int layout) {
        this.root = root;
        this.seasonItem = seasonItem;
    }
}
