package support;

import android.content.ContentValues;
import android.media.tv.TvContentRating;
import android.media.tv.TvContract;

/**
 * STAND-IN (stubs/): androidx.tvprovider is not served by the registries here.
 * Stands for androidx.tvprovider's BasePreviewProgram (tvprovider is not served by the registry
 * here): the program columns are collected in ContentValues under the platform TvContract names,
 * as the library's builder does.
 */
public abstract class ProgramBase {

    public static class Builder<T extends Builder<T>> {
        public final ContentValues values = new ContentValues();

        /** BaseProgram.Builder.setEpisodeNumber(String, int) */
        public void setEpisode(String episodeNumber, int numericEpisodeNumber) {
            values.put(TvContract.PreviewPrograms.COLUMN_EPISODE_DISPLAY_NUMBER, episodeNumber);
        }

        /** BaseProgram.Builder.setContentRatings: the flattened ratings joined by commas. */
        public void setRatings(TvContentRating[] ratings) {
            StringBuilder joined = new StringBuilder();
            for (TvContentRating rating : ratings) {
                if (joined.length() > 0) {
                    joined.append(',');
                }
                joined.append(rating.flattenToString());
            }
            values.put(TvContract.PreviewPrograms.COLUMN_CONTENT_RATING, joined.length() == 0 ? null : joined.toString());
        }
    }

    /** A builder of preview-program rows (PreviewProgram.Builder). */
    public static final class PreviewBuilder extends Builder<PreviewBuilder> {
    }
}
