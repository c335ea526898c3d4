package app.keyboard.remote;

import ba.Result;
import app.model.FavoriteResponse;
import o9.ChannelGroup;
import o9.ChannelItem;
import o9.ChannelPosition;
import wf.d_2;

import java.util.List;

/**
 * Calls taking a continuation are suspending; each returns either the result or a suspension
 * marker, hence the Object return type.
 */
public interface KeyboardRemoteSource {
    Object checkStatus(d_2<? super Result<Boolean>> continuation);

    void clearCache();

    Object fetchGenreKeyboards(int id, String query, d_2<? super Result<FavoriteResponse>> continuation);

    Object fetchLanguageKeyboards(int id, String query, d_2<? super Result<FavoriteResponse>> continuation);

    /**
     * Unlike the other fetches, this takes no continuation parameter.
     */
    Object fetchSeries(int id, int page, int pageSize, Integer filterId, int offset, int count);

    Object filterKeyboards(List items, String query, boolean flag);

    Object getFilters(String query, d_2<? super Result<List<ChannelPosition>>> continuation);

    Object getInputs(ChannelGroup channelGroup, d_2<? super Result<List<ChannelItem>>> continuation);

    Object searchKeyboards(List items, int id, ChannelPosition channelPosition, String query, boolean flag);
}
