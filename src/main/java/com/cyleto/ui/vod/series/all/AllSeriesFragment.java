/*
 * Shows the series of one category. The fragment resolves its view model and navigation arguments
 * lazily, loads series using the category link from the arguments, maps loaded items for the
 * adapter, and opens a details screen when an item is clicked. The overridden hooks are declared
 * by the base class. The provider classes in this package give the view-model lazy its store, its
 * creation extras and its factory.
 */
package com.cyleto.ui.vod.series.all;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import allseries.HiltComponentFragment;
import allseries.AllSeriesFragmentArgs;

import com.cyleto.ui.viewmodels.vod.series.all.AllSeriesViewModel;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;

import java.util.List;

import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.NavHostFragment;

import navigation.SeriesDetailsAction;

import com.cyleto.ui.vod.databinding.FragmentAllVodBinding;

import app.vod.VodItem;
import app.vod.VodMapper;

public final class AllSeriesFragment extends HiltComponentFragment {
    /**
     * Resolved on the first getValue call. getViewModel and loadSeries both read through it, so
     * they work on the same view-model instance.
     */
    public final ViewModelLazy viewModel;

    /**
     * Reads the fragment's arguments bundle on first use. ArgumentsProvider throws
     * IllegalStateException if the fragment has no arguments by then.
     */
    public final NavArgsLazy navArgs;

    public AllSeriesFragment() {
        // One lazily resolved owner is shared by the store, extras and factory providers
        FragmentProvider fragmentProvider = new FragmentProvider( this );
        kotlin.Lazy owner = kotlin.LazyKt.lazy( new OwnerProvider( fragmentProvider ) );
        viewModel = ( ViewModelLazy ) FragmentViewModelLazyKt.createViewModelLazy(
                this, Reflection.getOrCreateKotlinClass( AllSeriesViewModel.class ),
                new ViewModelStoreProvider( owner ),
                new CreationExtrasProvider( owner ),
                new ViewModelFactoryProvider( this, owner )
        );
        navArgs = new NavArgsLazy<>(
                Reflection.getOrCreateKotlinClass( AllSeriesFragmentArgs.class ),
                new ArgumentsProvider( this )
        );
    }

    @Override
    public final Function3<LayoutInflater, ViewGroup, Boolean, FragmentAllVodBinding> getBindingInflater() {
        return SeriesInflaterFunction.INSTANCE;
    }

    @Override
    public final ViewModel getViewModel() { return ( AllSeriesViewModel ) viewModel.getValue(); }

    @Override
    public final void submitItems( List items ) {
        // Items go through VodMapper before submission, so the adapter receives the mapped list
        // rather than the raw one.
        getAdapter().submitList( VodMapper.map( items ) );
    }

    /**
     * Passes the category link from the navigation arguments and false as the second argument. The
     * first call here resolves both lazies.
     */
    @Override
    public final void loadSeries() {
        ( ( AllSeriesViewModel ) viewModel.getValue() ).loadSeries(
                ( ( AllSeriesFragmentArgs ) navArgs.getValue( ) ).categoryLink, false
        );
    }

    @Override
    public final void onVodClick( VodItem vod ) {
        String seriesId = vod.id;
        // Builds the details action from the clicked item's id with both flags false, then
        // navigates through the nearest navigation controller.
        SeriesDetailsAction action = new SeriesDetailsAction( seriesId, false, false );
        NavHostFragment.findNavController( this ).navigate( action );
    }
}
