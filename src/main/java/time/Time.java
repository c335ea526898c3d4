/*
 * Immutable wrapper around a single long that is compared and hashed by that value; hashCode folds
 * the high and low 32 bits together, as Long.hashCode does.
 */
package time;

public final class Time {
    public final long time;

    public Time(long time) {
        this.time = time;
    }

    @Override
    public final String toString() {
        return "Time(time=" + time + ')';
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Time)) {
            return false;
        }

        return time == ((Time) other).time;
    }

    @Override
    public final int hashCode() {
        return (int) (time ^ (time >>> 32));
    }
}
