package com.cyleto.ui.vod.series.all;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import allvod.AllVodFragment;
import allvod.AllVodFragmentArgs;

import com.cyleto.ui.viewmodels.vod.series.all.AllSeriesViewModel;

import d1.v0_2;

import eg.q_2;

import fg.t_2;

import j1.t0_2;
import j1.u0_2;

import java.util.List;

import n1.f_2;

import seriesdetails.SeriesDetailsAction;

import vodbinding.FragmentAllVodBinding;

import vodlist.VodItem;
import vodlist.VodMapper;

public final class AllSeriesFragment extends AllVodFragment {
    public final u0_2 viewModel;

    public final f_2 navArgs;

    public AllSeriesFragment() {
        // One lazily resolved owner is shared by the store, extras and factory providers
        FragmentProvider fragmentProvider = new FragmentProvider( this );
        // The owner is resolved once on first use, so the store, extras and factory providers all
        // see the same owner.
        tf.c_2 owner = f9.a_2.m( new OwnerProvider( fragmentProvider ) );
        viewModel = ( u0_2 ) v0_2.b(
                this, t_2.a( AllSeriesViewModel.class ),
                new ViewModelStoreProvider( owner ),
                new CreationExtrasProvider( owner ),
                new ViewModelFactoryProvider( this, owner )
        );
        // Arguments are read lazily; reading them before the fragment has its arguments bundle
        // throws.
        navArgs = new f_2<>(
                t_2.a( AllVodFragmentArgs.class ),
                new ArgumentsProvider( this )
        );
    }

    @Override
    public final q_2<LayoutInflater, ViewGroup, Boolean, FragmentAllVodBinding> getBindingInflater() {
        return SeriesInflaterFunction.INSTANCE;
    }

    @Override
    public final t0_2 getViewModel() { return ( AllSeriesViewModel ) viewModel.getValue(); }

    @Override
    public final void submitItems( List items ) {
        // Raw items are mapped to VodItem before submission, so the adapter only ever holds mapped
        // items.
        getAdapter().submitList( VodMapper.toItems( items ) );
    }

    /**
     * The series URL comes from the navigation arguments, and the false flag is passed unchanged
     * on every load.
     */
    @Override
    public final void loadSeries() {
        ( ( AllSeriesViewModel ) viewModel.getValue() ).loadSeries(
                ( ( AllVodFragmentArgs ) navArgs.getValue( ) ).url, false
        );
    }

    @Override
    public final void onVodClick( VodItem vod ) {
        // Only the series id is carried into the details action; both flags are always false from
        // this screen.
        String seriesId = vod.seriesId;
        SeriesDetailsAction action = new SeriesDetailsAction( seriesId, false, false );
        f.c_2.m( this ).l( action );
    }
}
