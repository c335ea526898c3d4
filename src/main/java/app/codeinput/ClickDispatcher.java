/*
 * Runs one of eight click handlers, picked by the integer given at construction, and casts the
 * stored target to the type that handler expects. Each kind goes with one target type, so a wrong
 * pairing fails with a ClassCastException on the first click, not at construction. Kinds 0 to 6
 * are matched exactly. Any other value, including negatives, falls to the default branch, which
 * treats the target as a FailureFragment.
 */
package app.codeinput;

import android.view.View;

import base.BaseDialogFragment;

import com.cyleto.ui.vod.series.player.SeriesPlayerFragment;
import com.cyleto.zina.keyboard.ui.ZinaKeyboard;
import com.cyleto.zmtv.fail.FailureFragment;

import content.SeriesContent;

import d1.f0_2;
import d1.m_2;

import databinding.ExtraCategoryBinding;

import episode.Episode;

import history.NavHistory;

import items.ItemAdapter;

import player.PlayerEvent;

import app.ui.series.SeriesDetailsState;

import series.action.SeriesAction;

import vodplayer.VodPlayerFragment;

import sort.SortOptionAdapter;

import util.KeyboardUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the branch in onClick and must agree with the runtime type of target.
     */
    public final int kind;

    /**
     * Object whose handler runs. Casting null succeeds, but the not-null check then throws in
     * every branch except kind 4, which hands the target on without a check.
     */
    public final Object target;

    public ClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CodeInputDialog codeInputDialog = (CodeInputDialog) this.target;
                Intrinsics.checkNotNullParameter(codeInputDialog, "this$0");
                ExtraCategoryBinding extraCategoryBinding = codeInputDialog.binding;
                // binding is assigned only in CodeInputDialog.onCreateDialog, so a click before
                // the dialog view exists throws instead of opening the keyboard.
                if (extraCategoryBinding != null) {
                    KeyboardUtils.showKeyboard(extraCategoryBinding.codeInputEditText);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 1:
                SortOptionAdapter sortOptionAdapter = (SortOptionAdapter) this.target;
                int i = SortOptionAdapter.$stable;
                Intrinsics.checkNotNullParameter(sortOptionAdapter, "this$0");
                sortOptionAdapter.onOptionSelected();
                return;
            case 2:
                SeriesPlayerFragment seriesPlayerFragment = (SeriesPlayerFragment) this.target;
                int i2 = SeriesPlayerFragment.$stable;
                Intrinsics.checkNotNullParameter(seriesPlayerFragment, "this$0");
                // Steps back one episode: with selectedEpisodeIndex 3, i3 is 2 and episode 2 is
                // loaded; with index 0, i3 is -1 and the click does nothing.
                int i3 = ((SeriesDetailsState) seriesPlayerFragment.getViewModel().state.getValue()).selectedEpisodeIndex - 1;
                if (i3 >= 0) {
                    // The episode list must hold at least i3 + 1 entries, or get throws
                    // IndexOutOfBoundsException.
                    Episode episode = (Episode) ((List) seriesPlayerFragment.getViewModel().episodes.getValue()).get(i3);
                    // The view model learns of the new selection first, then the player receives
                    // the title, the content kind and the URL, in that order.
                    seriesPlayerFragment.getViewModel().onAction(new SeriesAction.SelectEpisode(i3));
                    seriesPlayerFragment.getPlayerViewModel().dispatch(new PlayerEvent.SetTitle(episode.title));
                    seriesPlayerFragment.getPlayerViewModel().dispatch(new PlayerEvent.SetContent(SeriesContent.INSTANCE));
                    seriesPlayerFragment.getPlayerViewModel().dispatch(new PlayerEvent.SetUrl(episode.url));
                    return;
                }
                return;
            case 3:
                VodPlayerFragment vodPlayerFragment = (VodPlayerFragment) this.target;
                int i4 = VodPlayerFragment.$stable;
                Intrinsics.checkNotNullParameter(vodPlayerFragment, "this$0");
                BaseDialogFragment baseDialogFragment = vodPlayerFragment.subtitleDialog;
                // subtitleDialog must be assigned before this click; if it is still null, an
                // uninitialized-property exception is thrown and no dialog opens.
                if (baseDialogFragment != null) {
                    f0_2 p = vodPlayerFragment.p();
                    Intrinsics.checkNotNullExpressionValue(p, "childFragmentManager");
                    baseDialogFragment.showDialog(p);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("subtitleDialog");
                throw null;
            case 4:
                // The only branch that neither casts into a local nor null-checks the target
                // before calling.
                ZinaKeyboard.onSortClicked((ZinaKeyboard) this.target);
                return;
            case 5:
                m_2 dialogFragment = (NavHistory) this.target;
                int i5 = NavHistory.$stable;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                dialogFragment.j0(false, false);
                return;
            case 6:
                ItemAdapter itemAdapter = (ItemAdapter) this.target;
                int i6 = ItemAdapter.ViewHolder.$stable;
                Intrinsics.checkNotNullParameter(itemAdapter, "this$0");
                // Tells the adapter's listener of the click without passing the clicked view or a
                // position.
                itemAdapter.listener.onItemClick();
                return;
            // Reached by every kind not matched above, not only 7.
            default:
                FailureFragment failureFragment = (FailureFragment) this.target;
                int i7 = FailureFragment.$stable;
                Intrinsics.checkNotNullParameter(failureFragment, "this$0");
                BaseDialogFragment baseDialogFragment2 = failureFragment.manualUrlProviderDialog;
                // Like kind 3, this needs manualUrlProviderDialog to be assigned already, or an
                // uninitialized-property exception is thrown.
                if (baseDialogFragment2 != null) {
                    f0_2 p2 = failureFragment.p();
                    Intrinsics.checkNotNullExpressionValue(p2, "childFragmentManager");
                    baseDialogFragment2.showDialog(p2);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("manualUrlProviderDialog");
                throw null;
        }
    }
}
