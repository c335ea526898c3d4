/*
 * Defines the events sent to a screen's view model, as one marker interface with one nested final
 * class per event; the click dispatcher uses UpdateFullScreenState for the live screen. Events
 * that carry data keep it in public final fields set once by the constructor, while events without
 * data expose a shared INSTANCE. Only AddOrRemoveChannelFromFavorite and UpdateFullScreenState
 * define value equality, and all the other events compare by identity.
 */
package app.ui.dispatch;

import java.util.List;

import model.ChannelGroup;
import channel.ChannelItem;
import channel.ChannelPosition;

import fullscreen.CategoryFilter;

import kotlin.jvm.internal.Intrinsics;

public interface DispatchEvent {

    /**
     * Carries a channel with its index; two events are equal only when both the channel and the
     * index match.
     */
    final class AddOrRemoveChannelFromFavorite implements DispatchEvent {

        public final ChannelItem channel;
        public final int index;

        public AddOrRemoveChannelFromFavorite(ChannelItem channel, int index) {
            this.channel = channel;
            this.index = index;
        }

        @Override
        public final boolean equals(final Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DispatchEvent.AddOrRemoveChannelFromFavorite)) {
                return false;
            } else {
                DispatchEvent.AddOrRemoveChannelFromFavorite castedOther = (DispatchEvent.AddOrRemoveChannelFromFavorite)other;
                // Intrinsics.areEqual treats two null channels as equal and otherwise calls the
                // channel's equals.
                if (!Intrinsics.areEqual(this.channel, castedOther.channel)) {
                    return false;
                }

                return this.index == castedOther.index;
            }
        }

        @Override
        public final int hashCode() {
            // Needs a non-null channel. Example: a channel hash of 10 with index 2 gives 10 * 31 +
            // 2 = 312.
            return this.channel.hashCode() * 31 + this.index;
        }

        @Override
        public final String toString() {
            return "AddOrRemoveChannelFromFavorite(channel=" + this.channel + ", index=" + this.index + ')';
        }
    }

    /**
     * Has no equals override, so two events holding the same list are still unequal.
     */
    final class CategoriesLoaded implements DispatchEvent {
        public final List<ChannelGroup> categories;

        public CategoriesLoaded(List<ChannelGroup> categories) {
            this.categories = categories;
        }
    }

    /**
     * Has the same fields as OpenCategory but is a distinct type, so a handler can tell the two
     * apart by their class.
     */
    final class CategoryChannelsClicked implements DispatchEvent {
        public final ChannelGroup category;

        public final int index;

        public CategoryChannelsClicked(ChannelGroup category, int index) {
            this.category = category;
            this.index = index;
        }
    }

    final class FilterType implements DispatchEvent {
        public final String type;

        public FilterType(String type) {
            this.type = type;
        }
    }

    /**
     * Has no fields, and equality is by identity, so a handler can match it with == against
     * INSTANCE.
     */
    final class PreviousChannel implements DispatchEvent {
        public static final PreviousChannel INSTANCE = new PreviousChannel();
    }

    final class NextChannel implements DispatchEvent {
        public static final NextChannel INSTANCE = new NextChannel();
    }

    final class ToggleFavoritesOnly implements DispatchEvent {
        public static final ToggleFavoritesOnly INSTANCE = new ToggleFavoritesOnly();
    }

    final class ResetFilters implements DispatchEvent {
        public static final ResetFilters INSTANCE = new ResetFilters();
    }

    final class OpenCategory implements DispatchEvent {
        public final ChannelGroup category;

        public final int index;

        public OpenCategory(ChannelGroup category, int index) {
            this.category = category;
            this.index = index;
        }
    }

    /**
     * Keeps the query text and the active flag exactly as passed, with no check that ties one to
     * the other.
     */
    final class SearchQuery implements DispatchEvent {
        public final String query;

        public final boolean active;

        public SearchQuery(String query, boolean active) {
            this.query = query;
            this.active = active;
        }
    }

    /**
     * The index is stored unchecked, as in the other index-carrying events.
     */
    final class MoveChannel implements DispatchEvent {
        public final int index;

        public MoveChannel(int index) {
            this.index = index;
        }
    }

    /**
     * Carries the chosen category and its subcategory, each with its index in its list.
     */
    final class SelectSubcategory implements DispatchEvent {
        public final kotlin.Pair<ChannelGroup, Integer> category;

        public final kotlin.Pair<ChannelPosition, Integer> subcategory;

        public SelectSubcategory(kotlin.Pair<ChannelGroup, Integer> category,
                            kotlin.Pair<ChannelPosition, Integer> subcategory) {
            this.category = category;
            this.subcategory = subcategory;
        }
    }

    /**
     * Channel index as given; no range check is made here.
     */
    final class SetChannelIndex implements DispatchEvent {
        public final int index;

        public SetChannelIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Like the other field-less events, it is used through its shared INSTANCE.
     */
    final class UpdateTypeList implements DispatchEvent {
        public static final UpdateTypeList INSTANCE = new DispatchEvent.UpdateTypeList();
    }

    final class ToggleStats implements DispatchEvent {
        public static final ToggleStats INSTANCE = new ToggleStats();
    }

    /**
     * Equality compares only the wrapped filter, so two events built with the same CategoryFilter
     * value are equal.
     */
    final class UpdateFullScreenState implements DispatchEvent {
        public final CategoryFilter state;

        public UpdateFullScreenState(CategoryFilter state) {
            this.state = state;
        }

        @Override
        public final boolean equals(final Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DispatchEvent.UpdateFullScreenState)) {
                return false;
            } else {
                DispatchEvent.UpdateFullScreenState castedOther = (DispatchEvent.UpdateFullScreenState)other;
                return Intrinsics.areEqual(this.state, castedOther.state);
            }
        }

        @Override
        public final int hashCode() {
            // Needs a non-null state, while equals also accepts null through areEqual.
            return this.state.hashCode();
        }

        @Override
        public final String toString() {
            return "UpdateFullScreenState(state=" + this.state + ')';
        }
    }

}
