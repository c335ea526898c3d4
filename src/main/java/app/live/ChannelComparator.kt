package app.live

import channel.ChannelItem

/** Orders the search results: with [isFavorite], favourites first; otherwise the order stays. */
class ChannelComparator(private val isFavorite: Boolean) : Comparator<ChannelItem> {
    /**
     * Comparing b with a puts favourites first; returning 0 keeps the order only with a stable
     * sort.
     */
    override fun compare(a: ChannelItem, b: ChannelItem): Int =
        if (isFavorite) b.isFavorite.compareTo(a.isFavorite) else 0
}
