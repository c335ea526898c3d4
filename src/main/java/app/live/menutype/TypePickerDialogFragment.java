/*
 * Dialog that lists type strings for the live screen and applies the one the user picks. The
 * constructor builds the adapter with a callback that may send a FilterType event to the shared
 * LiveViewModel and then dismisses. onCreateDialog inflates the layout and stores the binding,
 * onCreateView hands back that same root, and onViewCreated attaches the adapter and launches a
 * TypeListCollector coroutine.
 */
package app.live.menutype;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.LifecycleOwnerKt;

import androidx.viewbinding.ViewBindings;

import com.cyleto.ui.live_v2.LiveViewModel;
import com.tv.zaiko.R;

import databinding.DialogTypeBinding;

import kotlin.jvm.functions.Function2;

import app.ui.dispatch.DispatchEvent;

import kotlin.jvm.internal.Intrinsics;

public final class TypePickerDialogFragment extends HiltFragment {
    
    /**
     * Set only in onCreateDialog; onCreateView and onViewCreated read it, so both depend on the
     * dialog having been created first.
     */
    public DialogTypeBinding binding;
    
    public final LiveViewModel liveViewModel;
    
    public final TypeListAdapter typeAdapter;
    
    public TypePickerDialogFragment(final LiveViewModel liveViewModel) {
        Intrinsics.checkNotNullParameter(liveViewModel, "liveViewModel");
        this.liveViewModel = liveViewModel;
        
        // Applies a newly picked type and closes the dialog.
        class TypeSelectionCallback extends kotlin.jvm.internal.Lambda implements Function2 {
            @Override
            public final Object invoke(Object typeArg, Object selectedArg) {
                String type = (String) typeArg;
                boolean selected = (boolean) selectedArg;
                Intrinsics.checkNotNullParameter(type, "type");
                // Tapping the row that is already selected sends no event and only closes the
                // dialog, so the current filter is not sent again.
                if (!selected) {
                    TypePickerDialogFragment.this.liveViewModel.handleEvent(new DispatchEvent.FilterType(type));
                }
                TypePickerDialogFragment.this.dismiss(false, false);
                return kotlin.Unit.INSTANCE;
            }
            
            TypeSelectionCallback() {
                // An arity of 2 matches the two arguments that invoke takes.
                super(2);
            }
        }
        typeAdapter = new TypeListAdapter(liveViewModel, new TypeSelectionCallback());
    }
    
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.dialog_type, null, false);
        // If the type_list view is missing, dialog creation stops with that view's resource name.
        RecyclerView typeList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.type_list);
        if (typeList == null) {
            String resourceName = view.getResources().getResourceName(R.id.type_list);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The view is built here, with no container, so the dialog and the fragment's view share
        // this one root.
        binding = new DialogTypeBinding((LinearLayout) view, typeList);
        AlertDialog dialog =
                new AlertDialog.Builder(requireContext())
                        .setView(binding.root)
                        .create();
        Intrinsics.checkNotNullExpressionValue(dialog, "Builder(requireContext()…ot)\n            .create()");
        return dialog;
    }
    
    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        
        LinearLayout root = binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }
    
    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        
        binding.typeList.setAdapter(typeAdapter);
        
        // The collector runs in the lifecycle scope, so it is cancelled when the fragment's
        // lifecycle is destroyed.
        kotlinx.coroutines.BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(this),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                new TypeListCollector(this, null));
    }
}
