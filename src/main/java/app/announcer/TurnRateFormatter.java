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

    /**
     * Created lazily and not synchronized. The context from the first call is kept and later ones
     * are ignored.
     */
    public static TurnRateFormatter getInstance(Context context) {
        if (instance == null) {
            instance = new TurnRateFormatter(context);
        }
        return instance;
    }

    /**
     * The argument is whole radians per second, converted to degrees and truncated toward zero.
     * Example: -2 → -114.59° → "R114 °/s"; 1 → 57.29° → "L57 °/s"; 0 → "000 °/s".
     */
    public Spannable format(int turnRadianPerSecond) {
        String str;
        double degree = Math.toDegrees(turnRadianPerSecond);
        int turnDegreePerSecond = (int) degree;
        // Negative rates get the prefix R and positive ones L. Magnitudes under 10 get one leading
        // zero.
        if (turnDegreePerSecond < -1) {
            if (degree <= -10.0d) {
                str = Math.abs(turnDegreePerSecond) + "";
            } else {
                str = "0" + Math.abs(turnDegreePerSecond);
            }
            str = "R" + str;
        } else if (turnDegreePerSecond < -1 || turnDegreePerSecond > 1) {
            if (degree >= 10.0d) {
                str = Math.abs(turnDegreePerSecond) + "";
            } else {
                str = "0" + Math.abs(turnDegreePerSecond);
            }
            str = "L" + str;
        } else {
            str = "000";
        }
        String tumRate = str;
        tumRate = tumRate + " °/s";
        Spannable spannable = new SpannableString(tumRate);
        // Only the " °/s" suffix, starting right after the number, is drawn at half size.
        spannable.setSpan(new RelativeSizeSpan(0.5f), str.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

}
