/*
 * Connects the live screen's category list to its dialogs and to view model events. The
 * constructor builds one code-input dialog, one subcategory dialog and the adapter, attaches the
 * adapter to binding.categoryList, and launches two coroutines on the lifecycle scope. A category
 * click goes through CategoryClickCallback. That callback either stores the clicked category and
 * index on one of the two reusable dialogs and opens it, or sends ResetFilters followed by
 * OpenCategory directly to the live view model. The dialogs report back through the other two
 * callbacks.
 */
package app.live.category;

import com.bumptech.glide.RequestManager;
import com.cyleto.ui.live_v2.LiveViewModel;
import com.cyleto.ui.viewmodels.live.subcategory.SubcategoryViewModel;
import com.cyleto.ui.viewmodels.main.MainViewModel;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Lambda;

import java.util.Objects;

import app.codeinput.CodeInputDialog;

import app.ui.dispatch.DispatchEvent;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

import app.viewmodel.main.CryptoHolder;

import com.cyleto.ui.live_v2.databinding.FragmentLiveBinding;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.ViewModelKt;

import loading.LoadSubcategoriesJob;

import model.ChannelGroup;
import channel.ChannelPosition;

import kotlinx.coroutines.flow.MutableStateFlow;

import subcategory.ui.SubCategoryDialogFragment;

import kotlin.Pair;
import kotlin.Unit;

import com.cyleto.ui.viewmodels.main.MainViewModel.MainUiState;
import app.ui.state.UiState;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryController {

    public final LiveViewModel liveViewModel;
    public final MainViewModel mainViewModel;
    public final FragmentLiveBinding binding;
    public final CoroutineScope scope;
    public final FragmentManager fragmentManager;
    /**
     * Created once and reused; each qualifying click overwrites its categoryIndex and
     * currentCategory before opening it.
     */
    public final CodeInputDialog categoryDialog;
    /**
     * Also reused across clicks; its currentCategory and selectedIndex are replaced on every click
     * of a kind 1 category.
     */
    public final SubCategoryDialogFragment subcategoryDialog;
    public final CategoryAdapter categoryAdapter;

    /**
     * Runs after the code dialog completes. It sends ResetFilters before OpenCategory with the category
     * and its index.
     */
    public final class CategoryDialogCallback extends Lambda implements Function2 {
        public CategoryDialogCallback() {
            super(2);
        }

        @Override
        public final Object invoke(Object category, Object index) {
            ChannelGroup category2 = (ChannelGroup) category;
            // The index arrives boxed because Function2 is untyped, so it is unboxed through
            // Number.
            int intValue = ((Number) index).intValue();

            Intrinsics.checkNotNullParameter(category2, "category");

            CategoryController categoryController = CategoryController.this;
            categoryController.liveViewModel.handleEvent(DispatchEvent.ResetFilters.INSTANCE);
            categoryController.liveViewModel.handleEvent(new DispatchEvent.OpenCategory(category2, intValue));


            return Unit.INSTANCE;
        }
    }


    /**
     * Records both the category and subcategory selections, then sends ResetFilters. This is the reverse
     * of the order in the category path.
     */
    public final class SubCategorySelectCallback extends Lambda implements Function4 {
        public SubCategorySelectCallback() {
            super(4);
        }

        @Override
        public final Object invoke(Object categoryArg, Object categoryIndexArg, Object subCategoryArg, Object subCategoryIndexArg) {
            ChannelGroup category = (ChannelGroup) categoryArg;

            int categoryIndex = ((Number) categoryIndexArg).intValue();

            ChannelPosition subCategory = (ChannelPosition) subCategoryArg;

            int subCategoryIndex = ((Number) subCategoryIndexArg).intValue();

            Intrinsics.checkNotNullParameter(subCategory, "subCategory");

            CategoryController.this.liveViewModel.handleEvent(new DispatchEvent.SelectSubcategory(
                    new Pair(category, categoryIndex),
                    new Pair(subCategory, subCategoryIndex)
            ));

            CategoryController.this.liveViewModel.handleEvent(DispatchEvent.ResetFilters.INSTANCE);

            return Unit.INSTANCE;
        }
    }

    public final class CategoryClickCallback extends Lambda implements Function3 {
        public CategoryClickCallback() {
            super(3);
        }

        @Override
        public final Object invoke(Object categoryArg, Object indexArg, Object selectedArg) {
            ChannelGroup category = (ChannelGroup) categoryArg;
            int index = ((Number) indexArg).intValue();

            boolean alreadySelected = ((Boolean) selectedArg).booleanValue();

            Intrinsics.checkNotNullParameter(category, "category");
            // A category with id 12345 opens the code dialog only when it is not already selected;
            // an already selected one falls through to the kind checks below.
            if (category.id == 12345 && !alreadySelected) {

                CodeInputDialog dialog = CategoryController.this.categoryDialog;
                FragmentManager manager = CategoryController.this.fragmentManager;

                Objects.requireNonNull(dialog);
                Intrinsics.checkNotNullParameter(manager, "fragmentManager");
                // These values are stored on the dialog before it opens, so a later click on
                // another category replaces them.
                dialog.categoryIndex = index;
                dialog.currentCategory = category;


                dialog.open(manager);
            } else if (category.kind == 1) {
                MainUiState mainState = (MainUiState) CategoryController.this.mainViewModel.getUiState().getValue();

                // The content key from the main UI state is passed through CryptoHolder's encrypt,
                // and the result goes to the subcategory load job; this requires the main UI state
                // to already hold content.
                String code = CryptoHolder.getInstance().encrypt(mainState.getContent().getKey());


                SubCategoryDialogFragment dialog = CategoryController.this.subcategoryDialog;
                FragmentManager manager = CategoryController.this.fragmentManager;

                Objects.requireNonNull(dialog);
                Intrinsics.checkNotNullParameter(manager, "fragmentManager");
                dialog.currentCategory = category;
                dialog.selectedIndex = index;


                SubcategoryViewModel viewModel = dialog.subcategoryViewModel;

                int categoryId = category.id;
                Objects.requireNonNull(viewModel);
                // The load is skipped only when selectedSubcategoryFlow already holds this
                // category's id and selectedCategoryFlow holds a Success. For example, reopening
                // category 7 after a successful load of 7 reuses that result, while a failed load
                // or an earlier load of a different id starts a new one.
                if (((Number) viewModel.selectedSubcategoryFlow.getValue()).intValue() != categoryId || !(viewModel.selectedCategoryFlow.getValue() instanceof UiState.Success)) {
                    MutableStateFlow state = viewModel.selectedCategory;

                    Object current;
                    // The compare-and-set loop retries until it swaps in LoadingState, whatever
                    // value was there before.
                    do {
                        current = state.getValue();
                        UiState previous = (UiState) current;
                    } while (!state.compareAndSet(current, UiState.LoadingState.INSTANCE));

                    // The load job runs in the subcategory view model's scope, not in the
                    // lifecycle scope passed to this controller.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadSubcategoriesJob(code, categoryId, viewModel, null));
                }

                // The dialog opens whether or not a load was started.
                dialog.open(manager);
            } else if (!alreadySelected) {
                CategoryController.this.liveViewModel.handleEvent(DispatchEvent.ResetFilters.INSTANCE);
                CategoryController.this.liveViewModel.handleEvent(new DispatchEvent.OpenCategory(category, index));
            }
            return Unit.INSTANCE;
        }
    }

    public CategoryController(LiveViewModel liveViewModel, MainViewModel mainViewModel, FragmentLiveBinding binding, SubcategoryViewModel subcategoryViewModel, CoroutineScope lifecycleScope, RequestManager requestManager, FragmentManager childFragmentManager) {
        super();

        Intrinsics.checkNotNullParameter(liveViewModel, "liveViewModel");
        Intrinsics.checkNotNullParameter(mainViewModel, "mainViewModel");


        this.liveViewModel = liveViewModel;
        this.mainViewModel = mainViewModel;
        this.binding = binding;
        this.scope = lifecycleScope;
        this.fragmentManager = childFragmentManager;

        // The dialog callbacks are inner classes, so they reach the live view model through this
        // controller.
        this.categoryDialog = new CodeInputDialog(new CategoryDialogCallback());

        this.subcategoryDialog = new SubCategoryDialogFragment(
                liveViewModel,
                requestManager,
                subcategoryViewModel,
                new SubCategorySelectCallback()
        );

        this.categoryAdapter = new CategoryAdapter(liveViewModel, requestManager, new CategoryClickCallback());

        // The adapter is attached before the two jobs launch, and both jobs receive this
        // controller.
        this.binding.categoryList.setAdapter(this.categoryAdapter);

        BuildersKt.launch(lifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CategoryItemsJob(this, null));
        BuildersKt.launch(lifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CategorySelectionJob(this, null));
    }
}
