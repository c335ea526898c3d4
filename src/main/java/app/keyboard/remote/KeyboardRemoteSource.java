/*
 * Declares the remote operations for keyboards, channels and series. Methods that take a
 * Continuation and return Object follow the Kotlin suspend-function calling shape and deliver
 * their values wrapped in Result. The remaining methods run synchronously and return their values
 * directly.
 */
package app.keyboard.remote;

import result.Result;
import app.model.FavoriteResponse;
import model.ChannelGroup;
import channel.ChannelItem;
import channel.ChannelPosition;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface KeyboardRemoteSource {
    Object checkStatus(Continuation<? super Result<Boolean>> continuation);

    void clearCache();

    Object fetchGenreKeyboards(int id, String query, Continuation<? super Result<FavoriteResponse>> continuation);

    Object fetchLanguageKeyboards(int id, String query, Continuation<? super Result<FavoriteResponse>> continuation);

    boolean fetchSeries(int id, int page, int pageSize, Integer filterId, int offset, int count);

    List<ChannelItem> getFilters(List<ChannelItem> items, String query, boolean flag);

    Object getFilters(String query, Continuation<? super Result<List<ChannelPosition>>> continuation);

    /**
     * Overloads checkStatus with a ChannelGroup argument and yields a channel list instead of a
     * Boolean.
     */
    Object checkStatus(ChannelGroup channelGroup, Continuation<? super Result<List<ChannelItem>>> continuation);

    List<ChannelItem> getAllChannels(List<ChannelItem> items, int id, ChannelPosition channelPosition, String query, boolean flag);
}
