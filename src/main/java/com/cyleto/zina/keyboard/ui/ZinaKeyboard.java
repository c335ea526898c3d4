/*
 * Implements an on-screen search keyboard as a layout view. The constructor inflates the layout,
 * checks every required child view, builds a binding and wires the click and scroll listeners.
 * bind later supplies the results list, the filters and the callbacks. User actions become
 * SearchEvent dispatches to a lazily created view model, and three observer coroutines, started on
 * attach and cancelled on detach, react to its state. Two styled boolean attributes decide whether
 * the sort button and the filter spinners are shown, and bind relies on the spinner flag read in
 * the constructor.
 */
package com.cyleto.zina.keyboard.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;


import com.tv.zaiko.R;

import kotlin.jvm.functions.Function1;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import keyboardbinding.ZinaKeyboardBinding;

import events.SearchEvent;

import app.keyboard.KeyboardFilter;

import app.keyboard.KeyboardInputLists;

import app.keyboard.state.FiltersState;
import app.keyboard.state.KeyboardState;
import app.keyboard.state.KeysState;


import app.ui.keyboard.LastItemReachedAction;
import app.ui.keyboard.GenreSelectedAction;
import app.ui.keyboard.InputSelectedAction;
import app.ui.keyboard.KeyboardActionListener;
import app.ui.keyboard.KeyboardAdapter;
import app.ui.keyboard.KeyboardLayoutObserver;
import app.ui.keyboard.KeyboardSecondaryActionListener;
import app.ui.keyboard.KeyboardStatusObserver;
import app.ui.keyboard.KeyboardSuggestionObserver;
import app.ui.keyboard.KeyboardViewModel;
import app.ui.keyboard.KeyboardViewModelFactory;
import app.ui.keyboard.LanguageSelectedAction;
import app.ui.keyboard.NoOpItemAction;
import app.ui.keyboard.NoOpLastItemAction;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;

import spinners.ListScrollListener;
import spinners.SpinnerHelper;

import kotlin.Unit;



import kotlin.jvm.internal.Intrinsics;

/**
 * Only the two-argument constructor is declared, which is the one used when the view is inflated
 * from layout XML.
 */
public final class ZinaKeyboard extends ConstraintLayout {

    /**
     * Receives filter state. It starts as a no-op and is replaced by the watcher passed to bind.
     */
    public Function1<? super FiltersState, Unit> keyWatcher;
    /**
     * Starts as a no-op and is replaced in bind. The filterable list's scroll listener is built
     * with a LastItemReachedAction on this keyboard.
     */
    public kotlin.jvm.functions.Function0<Unit> onLastItemReached;

    /**
     * Assigned once in the constructor, only after every required view has been found. The
     * constructor throws instead of leaving it null.
     */
    public ZinaKeyboardBinding binding;
    public Job job;
    /**
     * Non-null only while the view is attached. It is created in onAttachedToWindow, then
     * cancelled and cleared in onDetachedFromWindow.
     */
    public CoroutineScope scope;

    /**
     * Adapter for the key grid. It is filled with the default input list before any view model
     * exists.
     */
    public KeyboardAdapter keysAdapter;

    public static final int UNSET = 0;
    /**
     * Read from the styled attribute at index 0. It also decides in bind whether the spinners are
     * filled and bound.
     */
    public boolean spinnersVisible = false;
    /**
     * Read from the styled attribute at index 1. It only affects whether the sort container is
     * visible.
     */
    public boolean sortVisible = false;

    /**
     * Built lazily from a KeyboardViewModelFactory that holds this view. The view model is
     * therefore created on the first getViewModel call, not during construction.
     */
    public final kotlin.Lazy viewModelLazy;

    public ZinaKeyboard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflated without attaching, then added explicitly as the only child. The root must be a
        // MotionLayout, because it is cast to one for the binding.
        View view = LayoutInflater.from(context).inflate(R.layout.zina_keyboard, this, false);
        addView(view);
        // Tracks the id of the child view being looked up, reported if it is missing
        int missingId = R.id.capsLock;
        // Each step records the next id before looking it up, so when a lookup fails, missingId
        // names the first absent view. For example, if capsLock exists but caps_lock_container
        // does not, missingId is caps_lock_container when the chain exits, and the exception
        // message names it.
        if ((TextView) ViewBindings.findChildViewById(view, R.id.capsLock) != null) {
            missingId = R.id.caps_lock_container;
            FrameLayout capsLockContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.caps_lock_container);
            if (capsLockContainer != null) {
                missingId = R.id.clear;
                if ((ImageButton) ViewBindings.findChildViewById(view, R.id.clear) != null) {
                    missingId = R.id.clear_container;
                    FrameLayout clearContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.clear_container);
                    if (clearContainer != null) {
                        missingId = R.id.delete;
                        if ((ImageButton) ViewBindings.findChildViewById(view, R.id.delete) != null) {
                            missingId = R.id.delete_container;
                            FrameLayout deleteContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.delete_container);
                            if (deleteContainer != null) {
                                missingId = R.id.divider;
                                // Some views, such as this divider and the spinner arrows and
                                // overlay texts, are only checked for presence and are not kept in
                                // the binding.
                                if (ViewBindings.findChildViewById(view, R.id.divider) != null) {
                                    missingId = R.id.filterableList;
                                    RecyclerView filterableList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.filterableList);
                                    if (filterableList != null) {
                                        missingId = R.id.genreSpinner;
                                        Spinner genreSpinner = (Spinner) ViewBindings.findChildViewById(view, R.id.genreSpinner);
                                        if (genreSpinner != null) {
                                            missingId = R.id.genreSpinnerArrow;
                                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.genreSpinnerArrow) != null) {
                                                missingId = R.id.genreSpinnerOverText;
                                                if ((TextView) ViewBindings.findChildViewById(view, R.id.genreSpinnerOverText) != null) {
                                                    missingId = R.id.keysRecyclerView;
                                                    RecyclerView keysRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.keysRecyclerView);
                                                    if (keysRecyclerView != null) {
                                                        missingId = R.id.languageSpinner;
                                                        Spinner languageSpinner = (Spinner) ViewBindings.findChildViewById(view, R.id.languageSpinner);
                                                        if (languageSpinner != null) {
                                                            missingId = R.id.languageSpinnerArrow;
                                                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.languageSpinnerArrow) != null) {
                                                                missingId = R.id.languageSpinnerOverText;
                                                                if ((TextView) ViewBindings.findChildViewById(view, R.id.languageSpinnerOverText) != null) {
                                                                    missingId = R.id.languageSwitch;
                                                                    TextView languageSwitch = (TextView) ViewBindings.findChildViewById(view, R.id.languageSwitch);
                                                                    if (languageSwitch != null) {
                                                                        missingId = R.id.language_switch_container;
                                                                        FrameLayout languageSwitchContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.language_switch_container);
                                                                        if (languageSwitchContainer != null) {
                                                                            missingId = R.id.numberAndSymbols;
                                                                            TextView numberAndSymbols = (TextView) ViewBindings.findChildViewById(view, R.id.numberAndSymbols);
                                                                            if (numberAndSymbols != null) {
                                                                                missingId = R.id.number_and_symbols_container;
                                                                                FrameLayout numberAndSymbolsContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.number_and_symbols_container);
                                                                                if(numberAndSymbolsContainer != null) {
                                                                                    missingId = R.id.searchBox;
                                                                                    EditText searchBox = (EditText) ViewBindings.findChildViewById(view, R.id.searchBox);
                                                                                    if (searchBox != null) {
                                                                                        missingId = R.id.search_edit_text_container;
                                                                                        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.search_edit_text_container) != null) {
                                                                                            missingId = R.id.sort;
                                                                                            if ((ImageButton) ViewBindings.findChildViewById(view, R.id.sort) != null) {
                                                                                                missingId = R.id.sort_container;
                                                                                                FrameLayout sortContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.sort_container);
                                                                                                if (sortContainer != null) {
                                                                                                    missingId = R.id.spinnersGroup;
                                                                                                    Group spinnersGroup = (Group) ViewBindings.findChildViewById(view, R.id.spinnersGroup);
                                                                                                    if (spinnersGroup != null) {
                                                                                                        // Passes the root and the found views by position,
                                                                                                        // in the order the binding constructor takes them.
                                                                                                        binding = new ZinaKeyboardBinding(
                                                                                                                (MotionLayout) view,
                                                                                                                capsLockContainer, clearContainer,
                                                                                                                deleteContainer, filterableList, genreSpinner, keysRecyclerView,
                                                                                                                languageSpinner, languageSwitch, languageSwitchContainer,
                                                                                                                numberAndSymbols, numberAndSymbolsContainer,
                                                                                                                searchBox, sortContainer, spinnersGroup);
                                                                                                        viewModelLazy = kotlin.LazyKt.lazy(new KeyboardViewModelFactory(this));
                                                                                                        // The key adapter reports selections through an
                                                                                                        // InputSelectedAction on this keyboard and shows the
                                                                                                        // default input list from the start.
                                                                                                        KeyboardAdapter it = new KeyboardAdapter(
                                                                                                                new InputSelectedAction(ZinaKeyboard.this));
                                                                                                        it.submitList(KeyboardInputLists.defaultInputList);
                                                                                                        keysAdapter = it;
                                                                                                        // The no-op defaults keep both callbacks non-null
                                                                                                        // before bind is called.
                                                                                                        keyWatcher = NoOpItemAction.INSTANCE;
                                                                                                        onLastItemReached = NoOpLastItemAction.INSTANCE;
                                                                                                        // Indices 0 and 1 are positions within this view's
                                                                                                        // styleable array. Both default to false when the
                                                                                                        // attribute is absent.
                                                                                                        TypedArray attributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.ZinaKeyboard, 0, 0);
                                                                                                        try {
                                                                                                            spinnersVisible = attributes.getBoolean(0, false);
                                                                                                            sortVisible = attributes.getBoolean(1, false);
                                                                                                        } finally {
                                                                                                            // Recycled in finally, so the TypedArray is returned
                                                                                                            // even if reading an attribute throws.
                                                                                                            attributes.recycle();
                                                                                                        }
                                                                                                        // A hidden sort button keeps its layout space
                                                                                                        // through INVISIBLE. Hidden spinners below use GONE
                                                                                                        // and give up their space.
                                                                                                        if(sortVisible) {
                                                                                                            binding.sortContainer.setVisibility(View.VISIBLE);
                                                                                                        } else {
                                                                                                            binding.sortContainer.setVisibility(View.INVISIBLE);
                                                                                                        }
                                                                                                        Group group = binding.spinnersGroup;
                                                                                                        Intrinsics.checkNotNullExpressionValue(group, "binding.spinnersGroup");
                                                                                                        group.setVisibility(spinnersVisible ? View.VISIBLE : View.GONE);
                                                                                                        // Caps lock and sort call the static handlers
                                                                                                        // directly. Delete, numbers, clear and the language
                                                                                                        // switch go through listener classes that take this
                                                                                                        // keyboard and an int selector.
                                                                                                        binding.sortContainer.setOnClickListener(v -> onSortClicked(ZinaKeyboard.this));
                                                                                                        binding.deleteContainer.setOnClickListener(new KeyboardSecondaryActionListener(ZinaKeyboard.this, 0));
                                                                                                        binding.numberAndSymbolsContainer.setOnClickListener(new KeyboardActionListener(ZinaKeyboard.this, 1));
                                                                                                        binding.clearContainer.setOnClickListener(new KeyboardActionListener(ZinaKeyboard.this, 0));
                                                                                                        binding.capsLockContainer.setOnClickListener(v -> onCapsLockClicked(ZinaKeyboard.this));
                                                                                                        binding.languageSwitchContainer.setOnClickListener(new KeyboardSecondaryActionListener(ZinaKeyboard.this, 1));
                                                                                                        // The key grid gets the adapter built above. The
                                                                                                        // filterable list gets its adapter and layout
                                                                                                        // manager only in bind.
                                                                                                        binding.keysRecyclerView.setAdapter(keysAdapter);
                                                                                                        binding.filterableList.setHasFixedSize(false);
                                                                                                        // Scroll events on the filterable list are forwarded
                                                                                                        // through a ListScrollListener to a
                                                                                                        // LastItemReachedAction.
                                                                                                        LastItemReachedAction scrollAction = new LastItemReachedAction(ZinaKeyboard.this);
                                                                                                        binding.filterableList.addOnScrollListener(new ListScrollListener(scrollAction));
                                                                                                        // Normal exit. If any check fails, control falls out
                                                                                                        // of the chain and reaches the exception below
                                                                                                        // instead.
                                                                                                        return;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the missing id into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Creates a fresh scope on each attach. Its SupervisorJob stops one failing child coroutine
     * from cancelling the others, and the main dispatcher lets the observers touch views. It then
     * launches the layout, suggestion and status observers, and the status observer also receives
     * the scope.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Job parentJob = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
        kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
        CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(parentJob.plus(mainDispatcher));
        scope = coroutineScope;
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new KeyboardLayoutObserver(this));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new KeyboardSuggestionObserver(this));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new KeyboardStatusObserver(coroutineScope, this));
    }

    /**
     * Cancels the job in the scope's context, which cancels all three observers, then clears scope
     * so that a second detach does nothing.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CoroutineScope currentScope = scope;
        if (currentScope != null) {
            // Cancel the job held in the scope's context
            Job scopeJob = currentScope.getCoroutineContext().get(Job.Key);
            // The scope built on attach always contains a SupervisorJob, so this throw is reached
            // only if the public scope field was set from elsewhere.
            if (scopeJob == null) {
                throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + currentScope)
                        .toString());
            }
            scopeJob.cancel(null);
        }
        scope = null;
    }

    /**
     * Copies each filter's name, in list order, into an ArrayAdapter with separate item and
     * drop-down layouts, then installs it on the spinner. Spinner positions therefore match
     * indices in filters, and an empty list yields an empty spinner.
     */
    public final void populateSpinner(Spinner spinner, List<KeyboardFilter> filters) {
        Context context = ZinaKeyboard.this.getContext();
        ArrayList names = new ArrayList<>(filters.size());
        Iterator<KeyboardFilter> iterator = filters.iterator();
        while (iterator.hasNext()) {
            names.add(iterator.next().name);
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(context, R.layout.filter_spinner_item, names);
        arrayAdapter.setDropDownViewResource(R.layout.filter_drop_down_item);
        spinner.setAdapter(arrayAdapter);
    }

    /**
     * Resolves the lazy view model. The first call creates it through the factory.
     */
    private final KeyboardViewModel getViewModel() {
        return (KeyboardViewModel) viewModelLazy.getValue();
    }

    /**
     * Attaches content supplied by the caller. The item adapter and layout manager go to the
     * filterable list, the two callbacks replace the no-op defaults, and the filter lists are sent
     * to the view model as a SetFilters event. Call it after construction. Calling it again
     * replaces the adapter, the callbacks and the filters. itemAdapter and layoutManager are not
     * null-checked, unlike the other four parameters.
     */
    public final <T> void bind(ListAdapter<T, RecyclerView.ViewHolder> itemAdapter, RecyclerView.LayoutManager layoutManager, boolean animationsEnabled,
            List<KeyboardFilter> languageList, List<KeyboardFilter> genreList,
            kotlin.jvm.functions.Function0<Unit> onLastItemReached, Function1<? super FiltersState, Unit> watcher) {
        Intrinsics.checkNotNullParameter(languageList, "languageList");
        Intrinsics.checkNotNullParameter(genreList, "genreList");
        Intrinsics.checkNotNullParameter(onLastItemReached, "onLastItemReached");
        Intrinsics.checkNotNullParameter(watcher, "watcher");
        RecyclerView recyclerView = binding.filterableList;
        recyclerView.setAdapter(itemAdapter);
        recyclerView.setLayoutManager(layoutManager);
        // With animations disabled, the item animator is removed, so list changes apply without
        // animation. With animations enabled, the list keeps whatever animator it already has.
        if (!animationsEnabled) {
            recyclerView.setItemAnimator(null);
        }
        keyWatcher = watcher;
        this.onLastItemReached = onLastItemReached;
        // The filters reach the view model on every bind, even when the spinners are hidden.
        getViewModel().dispatch(new SearchEvent.SetFilters(languageList, genreList));
        // The spinners are populated only if the styled attribute enabled them. Each is filled
        // with names, then bound through SpinnerHelper to an action that reports selections for
        // its own list.
        if (spinnersVisible) {
            Spinner languageSpinner = binding.languageSpinner;
            Intrinsics.checkNotNullExpressionValue(languageSpinner, "binding.languageSpinner");
            populateSpinner(languageSpinner, languageList);
            SpinnerHelper.bindSpinner(languageSpinner, languageList, new LanguageSelectedAction(ZinaKeyboard.this));
            Spinner genreSpinner = binding.genreSpinner;
            Intrinsics.checkNotNullExpressionValue(genreSpinner, "binding.genreSpinner");
            populateSpinner(genreSpinner, genreList);
            SpinnerHelper.bindSpinner(genreSpinner, genreList, new GenreSelectedAction(ZinaKeyboard.this));
        }
    }

    /**
     * Returns the RecyclerView scroll state constant of the results list: idle, dragging or
     * settling.
     */
    public final int getListViewScrollState() {
        return binding.filterableList.getScrollState();
    }

    /**
     * The static handlers take the keyboard explicitly, and the check label this$0 names that
     * parameter. This one dispatches ClearQuery.
     */
    public static void onClearClicked(ZinaKeyboard keyboard) {
        Intrinsics.checkNotNullParameter(keyboard, "this$0");
        keyboard.getViewModel().dispatch(SearchEvent.ClearQuery.INSTANCE);
    }

    /**
     * Toggles using the current snapshot from inputModeFlow. When keysState is KeysState.Loading,
     * it dispatches SetToDefaultInputList, otherwise SetToCapsLock. A second press dispatches the
     * return event only if the first press has changed keysState to Loading by then.
     */
    public static void onCapsLockClicked(ZinaKeyboard keyboard) {
        Intrinsics.checkNotNullParameter(keyboard, "this$0");
        boolean capsLockShown = ((KeyboardState)keyboard.getViewModel().inputModeFlow.getValue()).keysState instanceof KeysState.Loading;
        if(capsLockShown) {
            keyboard.getViewModel().dispatch(new SearchEvent.SetToDefaultInputList(null, 1, null));
        } else {
            keyboard.getViewModel().dispatch(new SearchEvent.SetToCapsLock(null, 1, null));
        }
    }

    /**
     * Same toggle pattern, keyed on KeysState.Active. If the state is Active it dispatches the
     * default list, otherwise SetToNumerics.
     */
    public static void onNumbersClicked(ZinaKeyboard keyboard) {
        Intrinsics.checkNotNullParameter(keyboard, "this$0");
        boolean numericsShown = ((KeyboardState)keyboard.getViewModel().inputModeFlow.getValue()).keysState instanceof KeysState.Active;
        if(numericsShown) {
            keyboard.getViewModel().dispatch(new SearchEvent.SetToDefaultInputList(null, 1, null));
        } else {
            keyboard.getViewModel().dispatch(new SearchEvent.SetToNumerics(null, 1, null));
        }
    }

    /**
     * Same toggle pattern, keyed on KeysState.Empty. If the state is Empty it dispatches the
     * default list, otherwise SetToArabic.
     */
    public static void onLanguageSwitchClicked(ZinaKeyboard keyboard) {
        Intrinsics.checkNotNullParameter(keyboard, "this$0");
        boolean otherLanguageShown = ((KeyboardState)keyboard.getViewModel().inputModeFlow.getValue()).keysState instanceof KeysState.Empty;
        if(otherLanguageShown) {
            keyboard.getViewModel().dispatch(new SearchEvent.SetToDefaultInputList(null, 1, null));
        } else {
            keyboard.getViewModel().dispatch(new SearchEvent.SetToArabic(null, 1, null));
        }
    }

    /**
     * Dispatches DeleteLast. How an empty query is handled is left to the view model.
     */
    public static void onDeleteClicked(ZinaKeyboard keyboard) {
        Intrinsics.checkNotNullParameter(keyboard, "this$0");
        keyboard.getViewModel().dispatch(SearchEvent.DeleteLast.INSTANCE);
    }

    /**
     * Dispatches ToggleSort. The sort container's click listener calls this handler.
     */
    public static void onSortClicked(ZinaKeyboard keyboard) {
        Intrinsics.checkNotNullParameter(keyboard, "this$0");
        keyboard.getViewModel().dispatch(SearchEvent.ToggleSort.INSTANCE);
    }

    /**
     * Gives code that holds only a keyboard reference access to the private view-model getter,
     * creating the view model on first use.
     */
    public static final KeyboardViewModel viewModelOf(ZinaKeyboard keyboard) {
        return keyboard.getViewModel();
    }
}
