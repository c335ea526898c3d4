/*
 * Navigation arguments for the series player screen. They carry one flag, shouldSeekPlayer, which
 * fromBundle reads from a Bundle.
 */
package ui.series.player;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;


public final class SeriesPlayerFragmentArgs implements NavArgs {
    public final boolean shouldSeekPlayer;

    public SeriesPlayerFragmentArgs(boolean shouldSeekPlayer) {
        this.shouldSeekPlayer = shouldSeekPlayer;
    }

    public SeriesPlayerFragmentArgs() {
        this.shouldSeekPlayer = false;
    }

    public static final SeriesPlayerFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before reading so that the bundle can unparcel its contents with
        // this app's classes.
        bundle.setClassLoader(SeriesPlayerFragmentArgs.class.getClassLoader());
        // A missing key gives false, the same value the no-argument constructor uses.
        return new SeriesPlayerFragmentArgs(bundle.containsKey("shouldSeekPlayer") ? bundle.getBoolean("shouldSeekPlayer") : false);
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof SeriesPlayerFragmentArgs)) {
            return false;
        }
        SeriesPlayerFragmentArgs other = (SeriesPlayerFragmentArgs) that;
        return this.shouldSeekPlayer == other.shouldSeekPlayer;
    }

    @Override
    public final int hashCode() {
        // Returns 1 for true and 0 for false, which is consistent with equals comparing only this
        // flag.
        boolean shouldSeek = this.shouldSeekPlayer;
        if (shouldSeek) {
            return 1;
        }
        return shouldSeek ? 1 : 0;
    }

    @Override
    public final String toString() {
        return new StringBuilder("SeriesPlayerFragmentArgs(shouldSeekPlayer=").append(this.shouldSeekPlayer).append(')').toString();
    }
}
