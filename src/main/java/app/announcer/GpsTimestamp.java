package app.announcer;

import android.util.Pair;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import time.DateTime;
import time.Zone;

/**
 * Nanoseconds since the GPS epoch, leap seconds included. Ordering, equality and hashing all use
 * nanos alone.
 */
public class GpsTimestamp implements Comparable<GpsTimestamp> {

    private static final Zone ZONE = Zone.UTC;
    /**
     * Seconds from the Unix epoch to the GPS epoch, leap seconds excluded.
     */
    public static final long GPS_OFFSET_SECONDS = TimeUnit.DAYS.toSeconds(3657);

    /**
     * 3657 days is 315,964,800 s, so this is 315,964,800,000,000,000 ns, well inside the range of
     * a long.
     */
    public static final long GPS_OFFSET_NANOS = TimeUnit.SECONDS.toNanos(GPS_OFFSET_SECONDS);

    /**
     * Dates from which the leap-second counts returned by {@link #leapSecondsAt} apply.
     */
    private static final DateTime EPOCH_1981 = new DateTime(1981, 7, 1, 0, 0, ZONE);

    private static final DateTime EPOCH_2012 = new DateTime(2012, 7, 1, 0, 0, ZONE);

    private static final DateTime EPOCH_2015 = new DateTime(2015, 7, 1, 0, 0, ZONE);

    private static final DateTime EPOCH_2017 = new DateTime(2017, 1, 1, 0, 0, ZONE);

    /**
     * Thresholds are tested newest first, so the latest one reached wins. A date exactly on a
     * threshold already gets the new count. Anything before EPOCH_1981 gives 0.
     */
    public static int leapSecondsAt(DateTime date) {
        if (EPOCH_2017.compareTo(date) <= 0) {
            return 18;
        }
        else if (EPOCH_2015.compareTo(date) <= 0) {
            return 17;
        }
        else if (EPOCH_2012.compareTo(date) <= 0) {
            return 16;
        }
        else if (EPOCH_1981.compareTo(date) <= 0) {
            return 15;
        }
        return 0;
    }

    /**
     * nanos = Unix millis × 1,000,000 plus (leap − 315,964,800) s. Example: on or after EPOCH_2017
     * the shift is 18 − 315,964,800 = −315,964,782 s.
     */
    public static GpsTimestamp fromDateTime(DateTime time) {
        return new GpsTimestamp((TimeUnit.MILLISECONDS.toNanos(time.getMillis()))
                + TimeUnit.SECONDS.toNanos(leapSecondsAt(time) - GPS_OFFSET_SECONDS));
    }

    /** Nanoseconds in one week. */
    public static final long WEEK_NANOS = TimeUnit.DAYS.toNanos(7);

    public static GpsTimestamp now() {
        return fromDateTime(DateTime.now(Zone.UTC));
    }

    private long nanos;

    public GpsTimestamp(long nanos) {
        this.nanos = nanos;
    }

    @Override
    public int compareTo(GpsTimestamp another) {
        return getNanos() > another.getNanos() ? 1 : getNanos() == another.getNanos() ? 0 : -1;
    }

    public DateTime toDateTime() {
        // The epoch offset is added back and the leap seconds are removed, so
        // fromDateTime(t).toDateTime() gives t again. The count is looked up a second time at the
        // first estimate, because GPS time runs ahead of UTC and in the seconds before a new leap
        // second it has already passed the threshold. Sub-millisecond nanos are truncated.
        long millis = TimeUnit.NANOSECONDS.toMillis(nanos + GPS_OFFSET_NANOS);
        DateTime estimate = new DateTime(millis - TimeUnit.SECONDS.toMillis(leapSecondsAt(new DateTime(millis, ZONE))), ZONE);
        return new DateTime(millis - TimeUnit.SECONDS.toMillis(leapSecondsAt(estimate)), ZONE);
    }

    public Pair<Integer, Integer> toWeekTime() {
        // Returns (week number, seconds into the week). Example: 8 days of nanos gives (1, 86400).
        // Before the GPS epoch nanos is negative, and both parts come out negative because / and %
        // truncate toward zero.
        return Pair.create((int) (nanos / WEEK_NANOS), (int) TimeUnit.NANOSECONDS.toSeconds(nanos % WEEK_NANOS));
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof GpsTimestamp) && (getNanos() == ((GpsTimestamp) o).getNanos());
    }

    @Override
    public int hashCode() {
        return Long.hashCode(getNanos());
    }

    public final long getNanos() {
        return nanos;
    }

    public Calendar toCalendar() {
        return toDateTime().toCalendar();
    }

}
