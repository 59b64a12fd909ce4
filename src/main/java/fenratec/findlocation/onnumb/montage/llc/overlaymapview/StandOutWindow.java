/*
 * Requests reach the service only through intents. The static show and closeAll start it with an
 * action, onStartCommand passes that action to the abstract show(id) or closeAll, and onDestroy
 * closes every window so none outlives the service. Subclasses supply the content, the title and
 * the StandOutLayoutParams; the params take their title from getAppName.
 */
package fenratec.findlocation.onnumb.montage.llc.overlaymapview;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Floating-window library kept in the app's package: a service that shows windows over other
 * apps through the platform's WindowManager. Callers ask for a window with the static show and
 * closeAll, which send the request to the service as an intent; subclasses build the window's
 * content and size.
 */
public abstract class StandOutWindow extends Service {

    public static final String ACTION_SHOW = "overlaymapview.SHOW";
    public static final String ACTION_CLOSE_ALL = "overlaymapview.CLOSE_ALL";
    public static final String EXTRA_ID = "id";

    /** Starts the service if needed and shows its window with this id. */
    public static void show(Context context, Class<? extends StandOutWindow> cls, int id) {
        context.startService(new Intent(context, cls).setAction(ACTION_SHOW).putExtra(EXTRA_ID, id));
    }

    /** Closes every window the service shows. */
    public static void closeAll(Context context, Class<? extends StandOutWindow> cls) {
        context.startService(new Intent(context, cls).setAction(ACTION_CLOSE_ALL));
    }

    /** Inflates the content of window id into frameLayout. */
    public abstract void createAndAttachView(int id, FrameLayout frameLayout);

    /** Title of the windows. */
    public abstract String getAppName();

    /** Size and place of window id. */
    public abstract StandOutLayoutParams getParams(int id, OverlayWindow window);

    /** Shows window id, if it is not shown yet. */
    public abstract void show(int id);

    /** Closes every window. */
    public abstract void closeAll();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an unknown action matches neither branch and does nothing. A missing id
        // extra reads as 0.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_SHOW.equals(action)) {
            show(intent.getIntExtra(EXTRA_ID, 0));
        } else if (ACTION_CLOSE_ALL.equals(action)) {
            closeAll();
        }
        // START_NOT_STICKY: if the system kills the process, the service is not recreated, and the
        // windows stay gone until the next show request.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Removes every overlay as the service ends, so no window is left attached to the
        // WindowManager.
        closeAll();
        super.onDestroy();
    }

    /**
     * Overlay window parameters. Integer.MIN_VALUE for x or y centres the window on that axis.
     */
    public static class StandOutLayoutParams extends WindowManager.LayoutParams {

        public StandOutLayoutParams(StandOutWindow window, int id, int width, int height, int x, int y) {
            // From Android O on, app overlays must use TYPE_APPLICATION_OVERLAY, so older releases
            // get TYPE_PHONE. FLAG_NOT_FOCUSABLE lets key input go to the app underneath, and
            // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges.
            super(width, height, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? TYPE_APPLICATION_OVERLAY : TYPE_PHONE,
                    FLAG_NOT_FOCUSABLE | FLAG_LAYOUT_NO_LIMITS, PixelFormat.TRANSLUCENT);
            DisplayMetrics metrics = window.getResources().getDisplayMetrics();
            // With TOP|START gravity, x and y are offsets from the top-left corner of the screen.
            gravity = Gravity.TOP | Gravity.START;
            // Centring treats width as pixels: a 400-pixel window on a 1080-pixel-wide screen gets
            // x = (1080 - 400) / 2 = 340.
            this.x = x == Integer.MIN_VALUE ? (metrics.widthPixels - width) / 2 : x;
            this.y = y == Integer.MIN_VALUE ? (metrics.heightPixels - height) / 2 : y;
            setTitle(window.getAppName());
        }
    }
}
