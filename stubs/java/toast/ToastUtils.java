/*
 * Stand-in for the styled toast library the app calls (toast.ToastUtils), written from the app's callers.
 * makeText gives a real android.widget.Toast carrying the text, shown as a coloured box per type.
 */
package toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {
    public static final int DEFAULT_STYLE = 0;
    public static final int SUCCESS = 1;
    public static final int WARNING = 2;
    public static final int ERROR = 3;

    private ToastUtils() {
    }

    /** A toast of the given duration whose view is the text on the type's colour, with the type's icon when withIcon. */
    public static Toast makeText(Context ctx, CharSequence text, int duration, int type, boolean withIcon) {
        Toast toast = Toast.makeText(ctx, text, duration);
        float density = ctx.getResources().getDisplayMetrics().density;
        TextView view = new TextView(ctx);
        view.setText(text);
        view.setTextColor(type == WARNING ? Color.BLACK : Color.WHITE);
        view.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(8 * density);
        background.setColor(colorOf(type));
        view.setBackground(background);
        if (withIcon) {
            view.setCompoundDrawablePadding(pad / 2);
            view.setCompoundDrawablesWithIntrinsicBounds(type == SUCCESS || type == DEFAULT_STYLE
                    ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert, 0, 0, 0);
        }
        toast.setView(view);
        return toast;
    }

    private static int colorOf(int type) {
        switch (type) {
            case SUCCESS:
                return 0xFF388E3C;
            case WARNING:
                return 0xFFFFA000;
            case ERROR:
                return 0xFFD32F2F;
            default:
                return 0xFF353A3E;
        }
    }
}
