/*
 * Row click handler that passes the row's type string, and whether that row was selected when it
 * was bound, to the adapter's onTypeSelected callback.
 */
package app.live.menutype;

import android.view.View;

public final class TypeClickListener implements View.OnClickListener {
    public final TypeListAdapter adapter;
    public final String type;
    public final boolean selected;
    
    public TypeClickListener(TypeListAdapter adapter, String type, boolean selected) {
        this.adapter = adapter;
        this.type = type;
        this.selected = selected;
    }
    
    @Override
    public final void onClick(View view) {
        adapter.onTypeSelected.invoke(type, selected);
    }
}
