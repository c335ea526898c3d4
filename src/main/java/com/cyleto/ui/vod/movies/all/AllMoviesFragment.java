/*
 * Shows all movies of one category. The fragment lazily obtains an AllMoviesViewModel scoped to
 * itself and reads the category link from its navigation arguments. loadVods sends that link to
 * the view model's loadMovies, onItemsLoaded maps the returned items into the adapter, and
 * onVodClick navigates to the movie details destination with the clicked item's id. The view model
 * and the arguments are both resolved on first use, so the arguments bundle must be set before
 * loadVods runs.
 */
package com.cyleto.ui.vod.movies.all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavArgsLazy;

import app.ui.movies.AllMoviesBaseFragment;
import app.ui.movies.AllMoviesFragmentArgs;
import app.ui.movies.MovieDetailsAction;

import app.vod.VodItem;
import app.vod.VodMapper;

import app.vod.movies.SharedMoviesViewModel;

import com.cyleto.ui.viewmodels.vod.movies.all.AllMoviesViewModel;
import com.cyleto.ui.vod.databinding.FragmentAllVodBinding;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.fragment.NavHostFragment;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Shows all movies of the category passed in the navigation arguments.
 */
public final class AllMoviesFragment extends AllMoviesBaseFragment {

    /**
     * Created on the first getValue; later calls return the same instance from the fragment's
     * ViewModelStore.
     */
    public final ViewModelLazy viewModel;
    public final NavArgsLazy args;

    public AllMoviesFragment() {

        // The owner is this fragment itself, so the view model lives in the fragment's own store
        // and not in an activity's or parent's store.
        Lazy fragment = kotlin.LazyKt.lazy(() -> (ViewModelStoreOwner) this);

        this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AllMoviesViewModel.class), () -> {
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) fragment.getValue()).getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
            return viewModelStore;

        }, () -> {
            ViewModelStoreOwner owner = (ViewModelStoreOwner) fragment.getValue();
            CreationExtras extras;
            // Fragments implement HasDefaultViewModelProviderFactory, so extras normally come from
            // the fragment; CreationExtras.Empty is the fallback when none are supplied.
            extras = (owner instanceof HasDefaultViewModelProviderFactory)
                    ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                    : null;

            if (extras != null) {
                return extras;
            }

            return CreationExtras.Empty.INSTANCE;
        }, () -> {
            ViewModelStoreOwner owner = (ViewModelStoreOwner) fragment.getValue();
            ViewModelProvider.Factory factory;
            // Factory lookup mirrors the extras lookup and falls back to this fragment's default
            // factory when the owner supplies none.
            if (owner instanceof HasDefaultViewModelProviderFactory) {
                factory = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory();
            } else {
                factory = null;
            }
            if (factory == null) {
                factory = this.getDefaultViewModelProviderFactory();
            }

            Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie…tViewModelProviderFactory");
            return factory;
        });


        // The bundle is read on the first access of args, so a fragment created without arguments
        // throws IllegalStateException at that point, not at construction.
        this.args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(AllMoviesFragmentArgs.class), () -> {
            Bundle argsBundle = this.getArguments();

            if (argsBundle == null) {
                throw new IllegalStateException(new StringBuilder("Fragment ")
                        .append(this)
                        .append(" has null arguments")
                        .toString());
            }

            return argsBundle;
        });
    }

    @Override
    public final ViewModel getViewModel() {
        return (AllMoviesViewModel) this.viewModel.getValue();
    }


    @Override
    public final void onVodClick(VodItem vod) {
        Intrinsics.checkNotNullParameter(vod, "vod");
        String movieId = vod.id;

        Intrinsics.checkNotNullParameter(movieId, "movieId");
        MovieDetailsAction direction = new MovieDetailsAction(false, movieId, false);
        // findNavController locates the controller through the enclosing NavHostFragment and
        // throws if this fragment is not hosted in one.
        NavHostFragment.findNavController(this).navigate(direction);
    }

    @Override
    public final void loadVods() {
        // loadMovies is called through the SharedMoviesViewModel type, so it is available on that
        // base class.
        SharedMoviesViewModel moviesViewModel = (AllMoviesViewModel) this.viewModel.getValue();
        String categoryLink = ((AllMoviesFragmentArgs) this.args.getValue()).categoryLink;
        Intrinsics.checkNotNullParameter(categoryLink, "url");
        moviesViewModel.loadMovies(categoryLink, false);
    }

    @Override
    public final void onItemsLoaded(List items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Items go through VodMapper.map before being handed to the adapter's setItems; an empty
        // list takes the same path.
        getAdapter().setItems(VodMapper.map(items));
    }

    @Override
    public final Function3<LayoutInflater, ViewGroup, Boolean, FragmentAllVodBinding> getBindingInflater() {
        // Returns the shared inflater singleton instead of allocating a new function on each call.
        return AllMoviesBindingInflater.INSTANCE;
    }

}
