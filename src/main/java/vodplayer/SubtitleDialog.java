/*
 * Lists the subtitles held in the parent player's view model when the view is created. Choosing
 * one sends SelectSubtitle, which records the choice and asks the player to play the stream with
 * it, and then the dialog closes.
 */
package vodplayer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseDialogFragment;
import kotlin.Unit;
import playerevent.SubtitleEvent;
import subtitle.list.SubtitleAdapter;

/** The VOD player's subtitles (SubtitleAdapter); a choice plays the stream with it and closes the dialog. */
public final class SubtitleDialog extends BaseDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog must be shown as a child of VodPlayerFragment, or this cast throws.
        SubtitleViewModel viewModel = ((VodPlayerFragment) requireParentFragment()).getPlaybackViewModel();
        SubtitleAdapter adapter = new SubtitleAdapter(viewModel, subtitle -> {
            viewModel.onEvent(new SubtitleEvent.SelectSubtitle(subtitle));
            dismiss();
            return Unit.INSTANCE;
        });
        // The list is a snapshot, so subtitles set after the dialog opens do not appear until it
        // is reopened.
        adapter.submitList(viewModel.uiState.getValue().getSubtitles());
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }
}
