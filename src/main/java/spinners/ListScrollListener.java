/*
 * Calls the callback on each scroll event that leaves a linear list's last item visible, so it can
 * fire again and again while the end stays on screen.
 */
package spinners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs an action when a scroll of the list shows its last item. */
public final class ListScrollListener extends RecyclerView.OnScrollListener {
    private final Function0<Unit> onLastItemReached;

    public ListScrollListener(Function0<Unit> onLastItemReached) {
        this.onLastItemReached = onLastItemReached;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // Other layout managers, a missing adapter or an empty list never trigger the callback.
        if (!(layoutManager instanceof LinearLayoutManager) || adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        // With 20 items, the callback runs while position 19 is the last visible one.
        if (((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
            onLastItemReached.invoke();
        }
    }
}
