/*
 * Formats a turn rate given in whole radians per second as a direction letter and a degree count,
 * followed by a half-size unit. getInstance lazily creates one shared instance from the first
 * Context it receives, and later contexts are ignored.
 */
package app.announcer;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

public class TurnRateFormatter {

    private static TurnRateFormatter instance;
    private Context context;

    public TurnRateFormatter(Context context) {
        this.context = context;
    }

    public static TurnRateFormatter getInstance(Context context) {
        if (instance == null) {
            instance = new TurnRateFormatter(context);
        }
        return instance;
    }

    public Spannable format(int turnRadianPerSecond) {
        String rate;
        // Example: an input of 1 gives 57.29…°, truncated to 57. That fails the first test, passes
        // > 1 and is at least 10, so the result is "L57 °/s". An input of -1 gives "R57", and 0
        // gives "000".
        double degree = Math.toDegrees(turnRadianPerSecond);
        int turnDegreePerSecond = (int) degree;
        if (turnDegreePerSecond < -1) {
            if (degree <= -10.0d) {
                rate = Math.abs(turnDegreePerSecond) + "";
            } else {
                rate = "0" + Math.abs(turnDegreePerSecond);
            }
            rate = "R" + rate;
        } else if (turnDegreePerSecond < -1 || turnDegreePerSecond > 1) {
            if (degree >= 10.0d) {
                rate = Math.abs(turnDegreePerSecond) + "";
            } else {
                rate = "0" + Math.abs(turnDegreePerSecond);
            }
            rate = "L" + rate;
        } else {
            rate = "000";
        }
        Spannable spannable = new SpannableString(rate + " °/s");
        // The span runs from the end of the rate text to the end of the string, so only " °/s" is
        // drawn at half size.
        spannable.setSpan(new RelativeSizeSpan(0.5f), rate.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

}
