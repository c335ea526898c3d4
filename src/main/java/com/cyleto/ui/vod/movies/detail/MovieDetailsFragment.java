/*
 * Movie details screen built on a binding base fragment, which supplies Inflater as its binding
 * factory. Its MovieDetailViewModel comes from the host activity's store, factory and extras, and
 * its navigation arguments are parsed lazily from the fragment's bundle. onViewCreated wires up
 * the screen: a coroutine loads the base URL, and back presses go to a callback that is given the
 * autoPlay argument. The play button takes focus and opens the player, the favorite button is
 * collapsed, and two collectors start once the lifecycle reaches STARTED.
 */
package com.cyleto.ui.vod.movies.detail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.account.dialog.ClickAction;
import app.ui.dispatch.OpenMoviePlayer;

import com.bumptech.glide.RequestManager;

import androidx.lifecycle.LifecycleOwnerKt;

import databinding.FragmentMovieDetailsBinding;


import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.functions.Function3;

import datastore.DataStore;

import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.ViewModelLazy;

import moviedetail.BaseBindingFragment;
import app.vod.detail.ListenToChangesCollector;
import app.vod.detail.LoadBaseUrlCoroutine;
import moviedetail.MovieDetailArgs;
import app.vod.detail.PlayButtonCollector;
import moviedetail.StateObserver;

import androidx.navigation.NavArgsLazy;

public final class MovieDetailsFragment extends BaseBindingFragment<FragmentMovieDetailsBinding, MovieDetailViewModel> {
    public final Inflater inflater;
    private final ViewModelLazy viewModel;
    private final NavArgsLazy args;
    public String title;
    public RequestManager glide;
    public DataStore dataStore;
    /** The details URL (read from the settings store when the screen starts). */
    public String baseUrl = "";

    public MovieDetailsFragment() {
        super();
        this.inflater = Inflater.INSTANCE;
        // Store, extras and factory all come from the activity, so this instance outlives the
        // fragment and is the same one MoviePlayerFragment obtains in that activity.
        this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(
                MovieDetailViewModel.class), new ViewModelStoreProvider(this),
                new ActivityCreationExtras(this),
                new ActivityViewModelFactory(this)
        );
        // Parsing happens on the first getArgs call, which throws if the fragment has no argument
        // bundle.
        this.args = new NavArgsLazy<>(
                Reflection.getOrCreateKotlinClass(MovieDetailArgs.class), new Arguments(this)
        );
        this.title = "";
    }

    public final MovieDetailArgs getArgs() {
        return (MovieDetailArgs) args.getValue();
    }

    @Override
    public final Function3<LayoutInflater, ViewGroup, Boolean, FragmentMovieDetailsBinding> getBindingInflater() {
        return inflater;
    }

    public final MovieDetailViewModel getViewModel() {
        return (MovieDetailViewModel) viewModel.getValue();
    }

    /**
     * Static accessor to the base fragment's binding, so callers outside the class can reach the
     * views.
     */
    public static final FragmentMovieDetailsBinding bindingOf(MovieDetailsFragment fragment) {
        return fragment.getBinding();
    }

    @Override
    public final void onViewCreated() {
        LifecycleOwnerKt.getLifecycleScope(this)
                .launchWhenStarted(new LoadBaseUrlCoroutine(this, null));

        var autoPlay = getArgs().autoPlay;
        // Back presses are handled with respect to how the screen was opened
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new StateObserver(autoPlay, this));

        var binding = getBinding();
        binding.playButton.requestFocus();

        binding.playButton.setOnClickListener(new OpenMoviePlayer(this));
        binding.addToFavoriteButton.setOnClickListener(new ClickAction(this, 1));

        // Collapses the extended favorite button to its icon form.
        binding.addToFavoriteButton.shrink();


        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);
        // launchWhenStarted suspends both collectors while the fragment is below STARTED and
        // cancels them when its lifecycle is destroyed.
        lifecycleScope.launchWhenStarted(new ListenToChangesCollector(this, null));
        lifecycleScope.launchWhenStarted(new PlayButtonCollector(this, null));
    }
}
