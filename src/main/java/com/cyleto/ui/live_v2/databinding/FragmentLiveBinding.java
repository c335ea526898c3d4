package com.cyleto.ui.live_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tv.zaiko.R;

/**
 * View binding for layout/fragment_live.xml, the live screen. The sources also call it
 * ChannelViewBinding (app.databinding, binding, databinding): one class.
 */
public final class FragmentLiveBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout channelListContainer;
    public final FrameLayout categoryListContainer;
    public final FrameLayout headerContainer;
    public final FrameLayout footerContainer;
    public final LinearLayout listsGroup;
    public final LinearLayout channelDetailsBar;
    public final VerticalGridView menuList;
    public final VerticalGridView categoryList;
    public final VerticalGridView channelList;
    public final ProgressBar progress;
    public final ProgressBar loadingView;
    public final TextView emptyView;
    public final FrameLayout playerViewContainer;
    public final CardView playerCardViewContainer;
    public final PlayerView hardwarePlayerView;
    public final PlayerView softwarePlayerView;
    public final PlayerView playerView;
    public final PlayerView miniPlayerView;
    public final TextView statisticsView;
    public final TextView errorText;
    public final TextView numberText;
    public final LinearLayout snackBarContainer;
    public final ImageView snackImage;
    public final TextView snackBarName;
    public final TextView snackBarType;
    public final ImageView channelIcon;
    public final TextView channelName;
    public final TextView channelType;
    /** LiveEventsHandler's names for playerCardViewContainer and snackBarContainer. */
    public final CardView playerCard;
    public final LinearLayout channelSnackBar;
    /** ChannelUIHelper's name for channelList. */
    public final VerticalGridView contentView;

    private FragmentLiveBinding(ConstraintLayout root) {
        rootView = root;
        channelListContainer = root.findViewById(R.id.channelListContainer);
        categoryListContainer = root.findViewById(R.id.categoryListContainer);
        headerContainer = root.findViewById(R.id.headerContainer);
        footerContainer = root.findViewById(R.id.footerContainer);
        listsGroup = root.findViewById(R.id.listsGroup);
        channelDetailsBar = root.findViewById(R.id.channelDetailsBar);
        menuList = root.findViewById(R.id.menuList);
        categoryList = root.findViewById(R.id.categoryList);
        channelList = root.findViewById(R.id.channelList);
        progress = root.findViewById(R.id.progress);
        loadingView = root.findViewById(R.id.loadingView);
        emptyView = root.findViewById(R.id.emptyView);
        playerViewContainer = root.findViewById(R.id.playerViewContainer);
        playerCardViewContainer = root.findViewById(R.id.playerCardViewContainer);
        hardwarePlayerView = root.findViewById(R.id.hardwarePlayerView);
        softwarePlayerView = root.findViewById(R.id.softwarePlayerView);
        playerView = root.findViewById(R.id.playerView);
        miniPlayerView = root.findViewById(R.id.miniPlayerView);
        statisticsView = root.findViewById(R.id.statisticsView);
        errorText = root.findViewById(R.id.errorText);
        numberText = root.findViewById(R.id.numberText);
        snackBarContainer = root.findViewById(R.id.snackBarContainer);
        snackImage = root.findViewById(R.id.snackImage);
        snackBarName = root.findViewById(R.id.snackBarName);
        snackBarType = root.findViewById(R.id.snackBarType);
        channelIcon = root.findViewById(R.id.channelIcon);
        channelName = root.findViewById(R.id.channelName);
        channelType = root.findViewById(R.id.channelType);
        playerCard = playerCardViewContainer;
        channelSnackBar = snackBarContainer;
        contentView = channelList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentLiveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentLiveBinding((ConstraintLayout) root);
    }
}
