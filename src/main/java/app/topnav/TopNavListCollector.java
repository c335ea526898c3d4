/*
 * Receives each list that the navigation flow emits, passes it to the dialog's adapter and moves
 * focus to the recycler view, returning Unit without suspending.
 */
package app.topnav;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowCollector;

import app.binding.ListBinding;

public final class TopNavListCollector implements FlowCollector<Object> {
    public final TopNavDialog dialog;

    public TopNavListCollector(TopNavDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object emit(Object newRecords, Continuation completion) {
        List value = (List) newRecords;

        dialog.navigationAdapter.submitList(value);

        ListBinding binding = dialog.binding;
        // A binding not yet set throws UninitializedPropertyAccessException, but only after
        // submitList has already taken the new list.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        binding.recyclerView.requestFocus();
        return Unit.INSTANCE;
    }
}
