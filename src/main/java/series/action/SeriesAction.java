/*
 * Models a set of requests as immutable value objects: one abstract base and seven final nested
 * subclasses. Each subclass carries only the data its request needs, such as ids, a URL, indices
 * or two long values. Every subclass defines equals, hashCode and toString over its own fields.
 * Each equals first checks the exact subclass, so instances of different subclasses are never
 * equal even when they hold the same value. A consumer can tell them apart with instanceof and
 * read the public final fields directly.
 */
package series.action;


import kotlin.jvm.internal.Intrinsics;

/**
 * The base has no fields or methods of its own, and all state lives in the subclasses.
 */
public abstract class SeriesAction {

    /**
     * Carries a URL and a series id. Both are required to be non-null, and equality needs both to
     * match.
     */
    public static final class SetUp extends SeriesAction {

        public final String url;

        public final String seriesId;

        public SetUp(String url, String seriesId) {
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(seriesId, "seriesId");
            this.url = url;
            this.seriesId = seriesId;
        }

        @Override
        public final String toString() {
            return new StringBuilder("SetUp(url=").append(this.url).append(", seriesId=")
                    .append(this.seriesId).append(')').toString();
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof SetUp)) {
                return false;
            }
            SetUp other = (SetUp) object;
            if (!Intrinsics.areEqual(this.url, other.url)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.seriesId, other.seriesId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is h(url)*31 + h(seriesId), so swapping the two strings generally changes
            // the hash.
            return this.seriesId.hashCode() + (this.url.hashCode() * 31);
        }
    }

    public static final class SelectSeason extends SeriesAction {

        public final int index;

        /**
         * The index is stored unchanged, and any int value is accepted here.
         */
        public SelectSeason(int index) {
            this.index = index;
        }

        @Override
        public final String toString() {
            return new StringBuilder("SelectSeason(index=").append(this.index).append(')').toString();
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof SelectSeason)) {
                return false;
            }
            return this.index == ((SelectSeason) object).index;
        }

        @Override
        public int hashCode() {
            // Integer.hashCode returns the int itself, so SelectSeason(3) hashes to 3, the same as
            // SelectEpisode(3). equals still keeps them apart through the instanceof check.
            return Integer.hashCode(this.index);
        }
    }

    public static final class SelectEpisode extends SeriesAction {

        public final int index;

        public SelectEpisode(int index) {
            this.index = index;
        }

        @Override
        public final String toString() {
            return new StringBuilder("SelectEpisode(index=").append(this.index).append(')').toString();
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof SelectEpisode)) {
                return false;
            }
            return this.index == ((SelectEpisode) object).index;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(this.index);
        }
    }

    /**
     * Carries a season index rather than an episode index. It is equal only to another SetEpisodes
     * with the same seasonIndex.
     */
    public static final class SetEpisodes extends SeriesAction {

        public final int seasonIndex;

        public SetEpisodes(int seasonIndex) {
            this.seasonIndex = seasonIndex;
        }

        @Override
        public final String toString() {
            return new StringBuilder("SetEpisodes(seasonIndex=").append(this.seasonIndex).append(')').toString();
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof SetEpisodes)) {
                return false;
            }
            return this.seasonIndex == ((SetEpisodes) object).seasonIndex;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(this.seasonIndex);
        }
    }

    /**
     * Carries one content id. AddToFavorite and DeleteFromFavorite hold the same field and hash
     * identically for the same id, but the subclass check in equals means they are never equal to
     * each other.
     */
    public static final class AddToFavorite extends SeriesAction {

        public final String contentID;

        public AddToFavorite(String contentID) {
            Intrinsics.checkNotNullParameter(contentID, "contentID");
            this.contentID = contentID;
        }

        @Override
        public final String toString() {
            return new StringBuilder("AddToFavorite(contentID=").append(this.contentID).append(')').toString();
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof AddToFavorite)) {
                return false;
            }
            AddToFavorite other = (AddToFavorite) object;
            if (!Intrinsics.areEqual(this.contentID, other.contentID)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.contentID.hashCode();
        }
    }

    public static final class DeleteFromFavorite extends SeriesAction {

        public final String contentID;

        public DeleteFromFavorite(String contentID) {
            Intrinsics.checkNotNullParameter(contentID, "contentID");
            this.contentID = contentID;
        }

        @Override
        public final String toString() {
            return new StringBuilder("DeleteFromFavorite(contentID=").append(this.contentID).append(')').toString();
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof DeleteFromFavorite)) {
                return false;
            }
            DeleteFromFavorite other = (DeleteFromFavorite) object;
            if (!Intrinsics.areEqual(this.contentID, other.contentID)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.contentID.hashCode();
        }
    }

    /**
     * Carries two long values, and the constructor does not compare them, so watchTime larger than
     * duration is accepted.
     */
    public static final class UpsertSeriesToCw extends SeriesAction {

        public final long watchTime;

        public final long duration;

        public UpsertSeriesToCw(long watchTime, long duration) {
            this.watchTime = watchTime;
            this.duration = duration;
        }

        @Override
        public final String toString() {
            return new StringBuilder("UpsertSeriesToCw(watchTime=").append(this.watchTime)
                    .append(", duration=").append(this.duration).append(')').toString();
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof UpsertSeriesToCw)) {
                return false;
            }
            UpsertSeriesToCw other = (UpsertSeriesToCw) object;
            // Both longs must match, and watchTime is compared first.
            if (this.watchTime != other.watchTime) {
                return false;
            }
            return this.duration == other.duration;
        }

        @Override
        public int hashCode() {
            // Long.hashCode(v) is (int)(v ^ (v >>> 32)), which equals v for small non-negative
            // values. For example, watchTime 10 and duration 100 give 10*31 + 100 = 410.
            return Long.hashCode(this.duration) + (Long.hashCode(this.watchTime) * 31);
        }
    }
}
