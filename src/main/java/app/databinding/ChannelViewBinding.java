package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.tv.zaiko.R;

/**
 * View binding for the live screen's player and channel list (layout/channel_view.xml). [loadingView]
 * and [progress] are one view; [errorText] shows a playback error's code.
 */
public final class ChannelViewBinding implements ViewBinding {
    private final View rootView;
    public final StyledPlayerView playerView;
    public final StyledPlayerView miniPlayerView;
    public final VerticalGridView channelList;
    public final ProgressBar progress;
    public final ProgressBar loadingView;
    public final TextView emptyView;
    public final View contentView;
    public final TextView numberText;
    public final TextView errorText;

    private ChannelViewBinding(View root) {
        rootView = root;
        playerView = root.findViewById(R.id.playerView);
        miniPlayerView = root.findViewById(R.id.miniPlayerView);
        channelList = root.findViewById(R.id.channelList);
        progress = root.findViewById(R.id.progress);
        loadingView = progress;
        emptyView = root.findViewById(R.id.emptyView);
        contentView = root.findViewById(R.id.contentView);
        numberText = root.findViewById(R.id.numberText);
        errorText = root.findViewById(R.id.errorText);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Binds any view tree that holds these ids (the live screen's layout or channel_view.xml). */
    public static ChannelViewBinding bind(View root) {
        return new ChannelViewBinding(root);
    }

    public static ChannelViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.channel_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChannelViewBinding(root);
    }
}
