/*
 * Immutable value holding the selected season index, the selected episode index and a season URL.
 * It has Kotlin-style copy, equality and hashing over all three fields.
 */
package app.ui.series;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SeriesDetailsState {
    public final int selectedSeasonIndex;
    public final int selectedEpisodeIndex;
    public final String latestSeasonSuccessUrl;
    
    // Default-arguments constructor: the arguments are ignored and the default state is built.
    public SeriesDetailsState(int selectedSeasonIndex, int selectedEpisodeIndex, String latestSeasonSuccessUrl, int mask, DefaultConstructorMarker marker) {
        this.selectedSeasonIndex = 0;
        this.selectedEpisodeIndex = 0;
        this.latestSeasonSuccessUrl = "";
    }
    
    /**
     * Yields season 0, episode 0 and an empty URL whatever is passed.
     */
    public SeriesDetailsState() {
        this(0, 0, "", 7, null);
    }
    
    public SeriesDetailsState(int selectedSeasonIndex, int selectedEpisodeIndex, String latestSeasonSuccessUrl) {
        this.selectedSeasonIndex = selectedSeasonIndex;
        this.selectedEpisodeIndex = selectedEpisodeIndex;
        this.latestSeasonSuccessUrl = latestSeasonSuccessUrl;
    }
    
    /**
     * Each set mask bit keeps the state's own field, and each clear bit takes the argument: bit 1
     * is the season, bit 2 the episode and bit 4 the URL. Example: for state (2, 5, "s1"),
     * copy(state, 3, 0, null, 6) keeps episode 5 and URL "s1" and takes season 3, giving (3, 5,
     * "s1").
     */
    public static SeriesDetailsState copy(SeriesDetailsState state, int selectedSeasonIndex, int selectedEpisodeIndex, String latestSeasonSuccessUrl, int mask) {
        if ((mask & 1) != 0) {
            selectedSeasonIndex = state.selectedSeasonIndex;
        }
        if ((mask & 2) != 0) {
            selectedEpisodeIndex = state.selectedEpisodeIndex;
        }
        if ((mask & 4) != 0) {
            latestSeasonSuccessUrl = state.latestSeasonSuccessUrl;
        }
        Objects.requireNonNull(state);
        // Checked after the mask is applied, so a null URL argument is accepted only when bit 4
        // keeps the old URL.
        Intrinsics.checkNotNullParameter(latestSeasonSuccessUrl, "latestSeasonSuccessUrl");
        return new SeriesDetailsState(selectedSeasonIndex, selectedEpisodeIndex, latestSeasonSuccessUrl);
    }
    
    @Override
    public final String toString() {
        return "SeriesDetailsState(selectedSeasonIndex=" + this.selectedSeasonIndex + ", selectedEpisodeIndex=" + this.selectedEpisodeIndex + ", latestSeasonSuccessUrl=" + this.latestSeasonSuccessUrl + ')';
    }
    
    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination: season 1 and episode 2 give 1 * 31 + 2 = 33, and the
        // URL then enters as 33 * 31 + its hash.
        int result = this.selectedSeasonIndex;
        result = result * 31 + this.selectedEpisodeIndex;
        result = result * 31 + this.latestSeasonSuccessUrl.hashCode();
        return result;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SeriesDetailsState)) return false;
        final SeriesDetailsState that = (SeriesDetailsState) other;
        if (this.selectedSeasonIndex != that.selectedSeasonIndex) return false;
        if (this.selectedEpisodeIndex != that.selectedEpisodeIndex) return false;
        if (!Intrinsics.areEqual(this.latestSeasonSuccessUrl, that.latestSeasonSuccessUrl)) return false;
        return true;
    }
}
