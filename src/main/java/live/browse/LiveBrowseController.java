/*
 * Wires the live-TV browse screen around one shared LiveViewModel. The constructor builds a
 * channel selector, a type picker and a sort adapter. It then fills the menu list with
 * MenuItems.MENU_ITEMS and routes each menu click by its option type. A menu click either opens
 * one of those three as a child dialog of the fragment, sends a DispatchEvent to the view model,
 * or moves the selection in binding.channelList directly. Picking a channel in the selector asks
 * the view model for that channel's index, then hands the index both to ChannelActions and to the
 * channel list.
 */
package live.browse;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.live.menutype.TypePickerDialogFragment;
import app.livechannels.ChannelActions;
import app.ui.dispatch.DispatchEvent;

import androidx.lifecycle.LifecycleOwnerKt;

import channel.ChannelItem;

import com.cyleto.ui.live_v2.LiveViewModel;

import com.cyleto.ui.live_v2.databinding.FragmentLiveBinding;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import fullscreen.CategoryFilter;

import selector.ChannelSelectorAdapter;

import sort.SortOptionAdapter;

public final class LiveBrowseController {
    public final Fragment fragment;
    @SuppressLint("NotifyDataSetChanged")
    public final ChannelSelectorAdapter selectorAdapter;
    public final TypePickerDialogFragment typePicker;
    public final SortOptionAdapter sortAdapter;
    public final MenuAdapter menuAdapter;
    public final FragmentLiveBinding binding;
    public final ChannelActions channelActions;
    public final LiveViewModel liveViewModel;

    public LiveBrowseController(
        final Fragment fragment,
        final FragmentLiveBinding binding,
        final LiveViewModel liveViewModel,
        final ChannelActions channelActions
    ) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(liveViewModel, "liveViewModel");
        this.fragment = fragment;
        this.binding = binding;
        this.liveViewModel = liveViewModel;
        this.channelActions = channelActions;
        // Selector callback: the index returned by selectChannel, called with null and false for
        // its other arguments, drives both the position updater and the on-screen selection, so
        // the two stay in step.
        selectorAdapter = new ChannelSelectorAdapter(liveViewModel, new Function1() {
            @Override
            public final Object invoke(Object o) {
                ChannelItem channel = (ChannelItem) o;
                Intrinsics.checkNotNullParameter(channel, "it");
                int pos = liveViewModel.selectChannel(channel, null, false);
                LiveBrowseController browseController = LiveBrowseController.this;
                ChannelActions channelAction = browseController.channelActions;
                // The handler forwards whatever index the updater gives back to
                // channelActions.selectPosition.
                SelectedIndexHandler selectHandler = new SelectedIndexHandler(browseController);
                Objects.requireNonNull(channelAction);
                channelAction.positionUpdater.post(pos, selectHandler);
                browseController.binding.channelList.setSelectedPosition(pos);
                return Unit.INSTANCE;
            }
        });
        typePicker = new TypePickerDialogFragment(liveViewModel);
        sortAdapter = new SortOptionAdapter(liveViewModel);
        // Menu callback; dialogs are shown on the fragment's child fragment manager, so they
        // belong to this fragment rather than to its activity.
        menuAdapter = new MenuAdapter(liveViewModel, new Function1() {
            @Override
            public final Object invoke(Object o) {
                MenuItem menuItem = (MenuItem) o;
                Intrinsics.checkNotNullParameter(menuItem, "it");
                // Each case index is the value EnumOrdinals.ordinal gives for the option type; a new option
                // type must map to a new case here.
                switch (enums.EnumOrdinals.ordinal(menuItem.type)) {
                // Options 0, 1 and 2 open the channel selector, the type picker and the sort
                // options respectively, each as a child dialog.
                case 0: {
                    ChannelSelectorAdapter selectorAdapter = LiveBrowseController.this.selectorAdapter;
                    FragmentManager fragManager = fragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragManager, "fragment.childFragmentManager");
                    selectorAdapter.show(fragManager);
                    break;
                }
                case 1: {
                    TypePickerDialogFragment typePicker = LiveBrowseController.this.typePicker;
                    FragmentManager fragManager = fragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragManager, "fragment.childFragmentManager");
                    typePicker.show(fragManager);
                    break;
                }
                case 2: {
                    SortOptionAdapter sortAdapter = LiveBrowseController.this.sortAdapter;
                    FragmentManager fragManager = fragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragManager, "fragment.childFragmentManager");
                    sortAdapter.show(fragManager);
                    break;
                }
                case 3: {
                    // Favorite toggling targets the first element of the expanded-channel pair,
                    // sent together with the view model's current channel index.
                    ChannelItem item = (ChannelItem) liveViewModel.expandedChannelState.getValue().getFirst();
                    int position = liveViewModel.channelIndexState.getValue();
                    liveViewModel.handleEvent(new DispatchEvent.AddOrRemoveChannelFromFavorite(item, position));
                    break;
                }
                case 4:
                    liveViewModel.handleEvent(DispatchEvent.ToggleFavoritesOnly.INSTANCE);
                    break;
                case 5:
                    // Full screen only makes sense for a channel that has a stream
                    if (((ChannelItem) liveViewModel.expandedChannelState.getValue().getFirst()).streamUrl.length() > 0) {
                        liveViewModel.handleEvent(new DispatchEvent.UpdateFullScreenState(CategoryFilter.PlayerControls.INSTANCE));
                    }
                    break;
                case 6: {
                    // Jump eight channels down, stopping at the last one
                    int size = liveViewModel.channelsState.getValue().size();
                    int target = binding.channelList.getSelectedPosition() + 8;
                    // With an empty list last is -1, so the list is asked for position -1.
                    int last = size - 1;
                    androidx.leanback.widget.BaseGridView channelList = binding.channelList;
                    // Example with 20 channels: selected 5 gives target 13, which is below last
                    // 19, so 13 is selected. Selected 15 gives 23, so the list clamps to 19. A
                    // target equal to last also takes the clamp branch, with the same result.
                    if (target < last) {
                        channelList.setSelectedPositionSmooth(target);
                        break;
                    }
                    channelList.setSelectedPositionSmooth(last);
                    break;
                }
                case 7: {
                    // Jump eight channels up, stopping at the first one
                    int target = binding.channelList.getSelectedPosition() - 8;
                    // From position 3 the target is -5, so 0 is selected; from position 10 it is
                    // 2.
                    binding.channelList.setSelectedPositionSmooth(target > 0 ? target : 0);
                    break;
                }
                case 8:
                    liveViewModel.handleEvent(DispatchEvent.ToggleStats.INSTANCE);
                    break;
                default:
                    break;
                }
                return Unit.INSTANCE;
            }
        });
        menuAdapter.submitList(MenuItems.MENU_ITEMS);
        binding.menuList.setAdapter(menuAdapter);
        // launchWhenStarted runs the StateObserver block only while the fragment's lifecycle is at
        // least STARTED, suspends it below that, and cancels it on destroy; the observer is given
        // this controller.
        LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new StateObserver(this, null));
    }
}
