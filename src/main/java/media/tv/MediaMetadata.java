/*
 * Carries the metadata of one program and turns it into values for a ProgramBase builder and into
 * a Parcel. The mask constructor fills in defaults, normalizing the title into searchableTitle
 * through the shared SearchableTitleNormalizer. populateBuilder writes the required fields, then
 * each optional field only when it is set, and converts rating strings into TvContentRating
 * values. writeToParcel and MetadataParcelCreator must write and read the fields in the same
 * order, with each nullable number preceded by a presence flag. equals and hashCode fall back to
 * Object identity or delegate to a copy made by copyWithoutDuration.
 */
package media.tv;

import android.annotation.SuppressLint;
import android.media.tv.TvContentRating;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import support.ProgramBase;

@SuppressLint("RestrictedApi")
public final class MediaMetadata implements Parcelable {
    /**
     * Shared instance used by the mask constructor to build searchableTitle.
     */
    public static final SearchableTitleNormalizer searchableTitles = new SearchableTitleNormalizer();
    public final String id;
    public String collectionId;
    public String title;
    public final String searchableTitle;
    public Uri contentUri;
    public String author;
    public Integer year;
    public Long playbackDurationMillis;
    public Long playbackPositionMillis;
    /**
     * populateBuilder reads each entry as a rating system and a sub-rating separated by a dot.
     */
    public List<String> ratings;
    public List<String> genres;
    public String description;
    public Integer trackNumber;
    public Uri artUri;
    /**
     * Written to the builder only when artUri is set; the mask constructor defaults it to 5.
     */
    public int artAspectRatio;
    public boolean hidden;
    public boolean watchNext;
    public int programType;
    /**
     * Used by Android to rebuild instances from a Parcel through MetadataParcelCreator.
     */
    public static final Parcelable.Creator<media.tv.MediaMetadata> CREATOR = new media.tv.MediaMetadata.MetadataParcelCreator();

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public MediaMetadata(String id, String collectionId, String title, String searchableTitle, Uri contentUri, String description, Uri artUri, int artAspectRatio, int programType, int defaultsMask) {
        // The mask applies to five arguments: bit 8 replaces searchableTitle with the normalized
        // title, 2048 clears description, 8192 clears artUri, 16384 sets artAspectRatio to 5, and
        // 131072 sets programType to 0. Author, year, duration, position, ratings, genres and
        // track number are always null, and both flags are false. For example, a mask of 16392 (8
        // | 16384) keeps description and artUri but normalizes the title and sets the ratio to 5.
        this(id, collectionId, title, (defaultsMask & 8) != 0 ? searchableTitles.normalizeSearchText(title) : searchableTitle, contentUri, null, null, null, null, null, null, (defaultsMask & 2048) != 0 ? null : description, null, (defaultsMask & 8192) != 0 ? null : artUri, (defaultsMask & 16384) != 0 ? 5 : artAspectRatio, false, false, (defaultsMask & 131072) != 0 ? 0 : programType);
    }

    /**
     * The keys content_id, title and type are always written; every other key is added only when
     * its field is non-null, so an unset field leaves the builder's existing value for that key as
     * it was.
     */
    public final <T extends ProgramBase.Builder<?>> void populateBuilder(T builder) {
        builder.values.put("content_id", this.id);
        builder.values.put("title", this.title);
        builder.values.put("type", Integer.valueOf(this.programType));
        if (this.author != null) {
            builder.values.put("author", this.author);
        }

        if (this.description != null) {
            builder.values.put("short_description", this.description);
        }

        if (this.year != null) {
            // The year is stored under release_date as its decimal string, not as an int.
            builder.values.put("release_date", String.valueOf(this.year.intValue()));
        }

        if (this.trackNumber != null) {
            // The track number is passed to setEpisode both as a string and as an int.
            builder.setEpisode(String.valueOf(this.trackNumber), this.trackNumber.intValue());
        }

        if (this.playbackDurationMillis != null) {
            // The long is narrowed to int, so durations above Integer.MAX_VALUE milliseconds wrap
            // around; for example, 3,000,000,000 becomes a negative value.
            builder.values.put("duration_millis", Integer.valueOf((int) playbackDurationMillis.longValue()));
        }

        if (this.playbackPositionMillis != null) {
            // The position is narrowed to int in the same way as the duration.
            builder.values.put("last_playback_position_millis", Integer.valueOf((int) playbackPositionMillis.longValue()));
        }

        if (this.artUri != null) {
            // The aspect ratio is written only together with an art URI.
            builder.values.put("poster_art_uri", this.artUri.toString());
            builder.values.put("poster_art_aspect_ratio", Integer.valueOf(this.artAspectRatio));
        }

        if (this.ratings != null) {
            List<String> list = this.ratings;
            ArrayList contentRatings = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator<String> it = list.iterator();

            while (it.hasNext()) {
                String rating = it.next();

                // Each rating is split at the first dot into at most two parts. For example,
                // "ABC.X" yields system ABC and rating ABC_X in the com.android.tv domain, while a
                // string without a dot maps to null.
                List parts = StringsKt.split(rating, new String[]{"."}, false, 2);
                String ratingSystem = (String) parts.get(0);
                String subRating = (String) CollectionsKt.getOrNull(parts, 1);
                contentRatings.add(subRating != null ? TvContentRating.createRating("com.android.tv", ratingSystem, ratingSystem + "_" + subRating) : null);
            }

            // Null entries from strings without a dot are dropped here, so the builder may receive
            // an empty array.
            ArrayList nonNullRatings = new ArrayList();
            Iterator ratingIterator = contentRatings.iterator();

            while (ratingIterator.hasNext()) {
                Object next = ratingIterator.next();

                if (next != null) {
                    nonNullRatings.add(next);
                }
            }

            Object[] array = nonNullRatings.toArray(new TvContentRating[0]);

            builder.setRatings((TvContentRating[]) array);
        } else {
            // A null ratings list is replaced by one rating built from the literal string "null",
            // with a single null sub-rating.
            builder.setRatings(new TvContentRating[]{TvContentRating.createRating("null", "null", "null", new String[]{null})});
        }
    }

    public boolean equals(Object obj) {

        // With no duration and both flags false, equality is Object identity; otherwise the
        // comparison is delegated to a copy made by copyWithoutDuration.
        if (!((this.playbackDurationMillis == null && !this.hidden && !this.watchNext) ? false : true)) {
            return super.equals(obj);
        }

        return copyWithoutDuration(this).equals(obj);
    }

    public int hashCode() {

        // Uses the same condition as equals, so for a given instance both methods take the same
        // path.
        if (!((this.playbackDurationMillis == null && !this.hidden && !this.watchNext) ? false : true)) {
            return super.hashCode();
        }
        return copyWithoutDuration(this).hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("MediaMetadata(id=");
        sb.append(this.id);
        sb.append(", collectionId=");
        sb.append(this.collectionId);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", searchableTitle=");
        sb.append(this.searchableTitle);
        sb.append(", contentUri=");
        sb.append(this.contentUri);
        sb.append(", author=");
        sb.append(this.author);
        sb.append(", year=");
        sb.append(this.year);
        sb.append(", playbackDurationMillis=");
        sb.append(this.playbackDurationMillis);
        sb.append(", playbackPositionMillis=");
        sb.append(this.playbackPositionMillis);
        sb.append(", ratings=");
        sb.append(this.ratings);
        sb.append(", genres=");
        sb.append(this.genres);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", trackNumber=");
        sb.append(this.trackNumber);
        sb.append(", artUri=");
        sb.append(this.artUri);
        sb.append(", artAspectRatio=");
        sb.append(this.artAspectRatio);
        sb.append(", hidden=");
        sb.append(this.hidden);
        sb.append(", watchNext=");
        sb.append(this.watchNext);
        sb.append(", programType=");
        return sb.append(this.programType).append(')').toString();
    }

    public MediaMetadata(String id, String collectionId, String title, String searchableTitle, Uri contentUri, String author, Integer year, Long playbackDurationMillis, Long playbackPositionMillis, List<String> ratings, List<String> genres, String description, Integer trackNumber, Uri artUri, int artAspectRatio, boolean hidden, boolean watchNext, int programType) {
        this.id = id;
        this.collectionId = collectionId;
        this.title = title;
        this.searchableTitle = searchableTitle;
        this.contentUri = contentUri;
        this.author = author;
        this.year = year;
        this.playbackDurationMillis = playbackDurationMillis;
        this.playbackPositionMillis = playbackPositionMillis;
        this.ratings = ratings;
        this.genres = genres;
        this.description = description;
        this.trackNumber = trackNumber;
        this.artUri = artUri;
        this.artAspectRatio = artAspectRatio;
        this.hidden = hidden;
        this.watchNext = watchNext;
        this.programType = programType;
    }

    public static media.tv.MediaMetadata copyWithoutDuration(media.tv.MediaMetadata mediaMetadata) {

        // Clears the duration and both flags; every other field, including the ratings and genres
        // list references, is passed to the new instance unchanged.
        return new MediaMetadata(mediaMetadata.id, mediaMetadata.collectionId, mediaMetadata.title, mediaMetadata.searchableTitle, mediaMetadata.contentUri, mediaMetadata.author, mediaMetadata.year, null, mediaMetadata.playbackPositionMillis, mediaMetadata.ratings, mediaMetadata.genres, mediaMetadata.description, mediaMetadata.trackNumber, mediaMetadata.artUri, mediaMetadata.artAspectRatio, false, false, mediaMetadata.programType);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Each nullable boxed number is written as a flag int: 1 followed by the value when present,
     * or 0 alone when null. Booleans are written as 1 or 0. This order must stay in step with
     * createFromParcel.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.id);
        out.writeString(this.collectionId);
        out.writeString(this.title);
        out.writeString(this.searchableTitle);
        out.writeParcelable(this.contentUri, flags);
        out.writeString(this.author);
        if (this.year == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.year.intValue());
        }

        if (this.playbackDurationMillis == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(this.playbackDurationMillis.longValue());
        }

        if (this.playbackPositionMillis == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(this.playbackPositionMillis.longValue());
        }

        out.writeStringList(this.ratings);
        out.writeStringList(this.genres);
        out.writeString(this.description);
        if (this.trackNumber == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.trackNumber.intValue());
        }

        out.writeParcelable(this.artUri, flags);
        out.writeInt(this.artAspectRatio);
        out.writeInt(this.hidden ? 1 : 0);
        out.writeInt(this.watchNext ? 1 : 0);
        out.writeInt(this.programType);
    }

    public static final class SearchableTitleNormalizer {
        public String normalizeSearchText(String text) {
            // Removes every character other than ASCII letters, digits and spaces, then lowercases
            // with the root locale. For example, "Hello, World!" becomes "hello world". The
            // pattern is compiled again on every call.
            Pattern pattern = Pattern.compile("[^A-Za-z0-9 ]");
            Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
            String replacement = pattern.matcher(text).replaceAll("");
            Intrinsics.checkNotNullExpressionValue(replacement, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
            String lowercase = replacement.toLowerCase(Locale.ROOT);

            return lowercase;
        }
    }

    public static final class MetadataParcelCreator implements Parcelable.Creator {

        /**
         * Reads the fields in exactly the order writeToParcel wrote them; a flag of 0 leaves the
         * matching number null, and any other value reads the following int or long.
         */
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String id = parcel.readString();
            String collectionId = parcel.readString();
            String title = parcel.readString();
            String searchableTitle = parcel.readString();
            // The Uri parcelables are resolved with the class loader of MediaMetadata.
            Uri contentUri = (Uri) parcel.readParcelable(media.tv.MediaMetadata.class.getClassLoader());
            String author = parcel.readString();

            Integer year = null;
            int yearInt = parcel.readInt();

            if (yearInt != 0) {
                year = parcel.readInt();
            }

            Long playbackDurationMillis = null;
            int playbackDurationMillisInt = parcel.readInt();

            if (playbackDurationMillisInt != 0) {
                playbackDurationMillis = parcel.readLong();
            }

            Long playbackPositionMillis = null;
            int playbackPositionMillisInt = parcel.readInt();

            if (playbackPositionMillisInt != 0) {
                playbackPositionMillis = parcel.readLong();
            }

            List<String> ratings = parcel.createStringArrayList();
            List<String> genres = parcel.createStringArrayList();
            String description = parcel.readString();

            Integer trackNumber = null;
            int trackNumberInt = parcel.readInt();

            if (trackNumberInt != 0) {
                trackNumber = parcel.readInt();
            }

            Uri artUri = (Uri) parcel.readParcelable(media.tv.MediaMetadata.class.getClassLoader());
            int artAspectRatio = parcel.readInt();
            // Any non-zero int reads as true, matching the 1 that writeToParcel writes.
            boolean hidden = parcel.readInt() != 0;
            boolean watchNext = parcel.readInt() != 0;
            int programType = parcel.readInt();


            return new MediaMetadata(
                    id,
                    collectionId,
                    title,
                    searchableTitle,
                    contentUri,
                    author,
                    year,
                    playbackDurationMillis,
                    playbackPositionMillis,
                    ratings,
                    genres,
                    description,
                    trackNumber,
                    artUri,
                    artAspectRatio,
                    hidden,
                    watchNext,
                    programType
            );
        }

        public Object[] newArray(int size) {
            // Returns an array of the given size with every element null.
            return new media.tv.MediaMetadata[size];
        }
    }
}
