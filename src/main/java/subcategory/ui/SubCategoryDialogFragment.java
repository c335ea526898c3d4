/*
 * Shows a dialog listing sub-categories and reports which one the user picks. onCreateDialog
 * inflates and binds the layout, onCreateView returns that same root, and onViewCreated attaches
 * the adapter and starts a coroutine in the fragment's lifecycle scope. A pick reaches the inner
 * handler. If the item was not already selected, the handler passes the current category,
 * selectedIndex, the item and its index to onSelect, and it then dismisses the dialog.
 * currentCategory and selectedIndex are public fields set from outside, and currentCategory must
 * be set before a new pick or the handler throws.
 */
package subcategory.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

import androidx.viewbinding.ViewBindings;

import base.BaseDialogFragment;

import model.ChannelGroup;
import channel.ChannelPosition;

import com.bumptech.glide.RequestManager;
import com.cyleto.ui.live_v2.LiveViewModel;
import com.cyleto.ui.viewmodels.live.subcategory.SubcategoryViewModel;
import com.tv.zaiko.R;

import databinding.DialogSubCategoryBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class SubCategoryDialogFragment extends BaseDialogFragment {

    public final SubCategoryAdapter adapter;

    /**
     * This value is passed unchanged as the second argument to onSelect, and no code in this class
     * changes it after construction.
     */
    public int selectedIndex;
    public DialogSubCategoryBinding binding;
    /**
     * This field has no default, and the handler throws the uninitialized-property exception if it
     * is still unset when a new pick arrives.
     */
    public ChannelGroup currentCategory;

    /**
     * As an inner class, the handler reads the fragment's fields when it is invoked, so it sees
     * currentCategory and selectedIndex even if they are set after construction.
     */
    final class SubCategorySelectHandler extends kotlin.jvm.internal.Lambda implements Function3 {
        @Override
        public final Object invoke(Object item, Object indexValue, Object selectedValue) {
            ChannelPosition subCategory = (ChannelPosition) item;
            // The index arrives boxed, so it is unboxed through Number.
            int index = ((Number) indexValue).intValue();
            boolean selected = (Boolean) selectedValue;
            Intrinsics.checkNotNullParameter(subCategory, "subCategory");
            // Only report a new choice; re-picking the selected sub-category just closes the dialog
            if (!selected) {
                SubCategoryDialogFragment fragment = SubCategoryDialogFragment.this;
                Function4<ChannelGroup, Integer, ChannelPosition, Integer, Unit> onSelect = fragment.onSelect;
                ChannelGroup currentCategory = fragment.currentCategory;
                if (currentCategory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentCategory");
                    throw null;
                }
                // The arguments are passed in this order: the category, the fragment's
                // selectedIndex, the picked item, then its position in the list.
                onSelect.invoke(currentCategory, fragment.selectedIndex, subCategory, index);
            }
            // This runs for both new and repeated picks, so every click that reaches the handler
            // ends with a dismiss call.
            SubCategoryDialogFragment.this.dismiss(false, false);
            return Unit.INSTANCE;
        }

        SubCategorySelectHandler() {
            // Arity three matches the three values Function3 passes to invoke.
            super(3);
        }
    }

    public final SubcategoryViewModel subcategoryViewModel;
    public final Function4<ChannelGroup, Integer, ChannelPosition, Integer, Unit> onSelect;

    /**
     * Builds the dialog and its binding; the binding must exist before onCreateView and onViewCreated run, since both
     * throw when it is unset.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The view is inflated with no parent because it becomes the dialog's content, not a child
        // of a container.
        View view = getLayoutInflater().inflate(R.layout.dialog_sub_category, null, false);
        // i tracks the child being looked up so the exception below names the first one missing.
        // choose_text must exist but is not kept in the binding.
        int i = R.id.choose_text;
        if ((TextView) ViewBindings.findChildViewById(view, R.id.choose_text) != null) {

            i = R.id.failureText;
            TextView failureView = (TextView) ViewBindings.findChildViewById(view, R.id.failureText);
            if (failureView != null) {

                i = R.id.loadingProgress;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loadingProgress);
                if (progressBar != null) {

                    i = R.id.sub_category_list;
                    RecyclerView subCategoryList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.sub_category_list);
                    if (subCategoryList != null) {

                        this.binding = new DialogSubCategoryBinding(((ConstraintLayout) view), failureView, progressBar, subCategoryList);

                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireContext());
                        DialogSubCategoryBinding binding = this.binding;
                        if (binding != null) {
                            androidx.appcompat.app.AlertDialog dialog = builder.setView(binding.root)
                                .create();
                            Intrinsics.checkNotNullExpressionValue(dialog, "Builder(requireContext()\u2026ot)\n            .create()");
                            return dialog;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources()
            .getResourceName(i));
        throw new NullPointerException(message);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        var binding = this.binding;
        if (binding != null) {
            ConstraintLayout root2 = binding.root;
            Intrinsics.checkNotNullExpressionValue(root2, "binding.root");
            return root2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        var adapter2 = this.adapter;
        var binding = this.binding;
        if (binding != null) {
            binding.subCategoryList
                        .setAdapter(adapter2);
            // SubCategoryCollector runs in the fragment's lifecycle scope, so it is cancelled when
            // the fragment's lifecycle is destroyed rather than when its view is.
            BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubCategoryCollector(this, null));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * The adapter is built here with the selection handler, so it exists before onViewCreated attaches it.
     * selectedIndex defaults to -1 until set.
     */
    public SubCategoryDialogFragment(LiveViewModel liveViewModel, RequestManager requestManager, SubcategoryViewModel subcategoryViewModel, Function4<? super ChannelGroup, ? super Integer, ? super ChannelPosition, ? super Integer, Unit> onSelect) {
        super();
        Intrinsics.checkNotNullParameter(liveViewModel, "liveViewModel");
        this.subcategoryViewModel = subcategoryViewModel;
        this.onSelect = (Function4<ChannelGroup, Integer, ChannelPosition, Integer, Unit>) onSelect;
        this.selectedIndex = -1;
        var selectHandler = new SubCategorySelectHandler();
        this.adapter = new SubCategoryAdapter(liveViewModel, requestManager, selectHandler);
    }
}
