/*
 * Keeps a draggable bubble on screen through FloatingWindowManager and uses it to open and close
 * the floating map window. onStartCommand builds the bubble, with placement that
 * createWindowParams reads from preferences. Tapping the bubble calls toggleMapService, which
 * either starts FloatingMapWidgetsWindowService and hides the bubble, or stops that service and
 * shows the bubble again. When a drag ends, onPositionChanged saves the position, which
 * createWindowParams can reuse on a later start. Destroying the service removes the bubble, stops
 * the map service and unchecks the overlay switch in LocationStartActivity.
 */
package fenratec.findlocation.onnumb.montage.llc.overlaymapview;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import floating.FloatingServiceCallback;
import floating.FloatingWindowManager;

import fenratec.findlocation.onnumb.montage.llc.R;
import fenratec.findlocation.onnumb.montage.llc.activity.LocationStartActivity;

import app.announcer.AppUtils;

public class FloatingWindowService extends Service implements FloatingServiceCallback {
    private FloatingWindowManager floatingWindow;
    /**
     * Static so toggleMapService can reach it. It stays null until onStartCommand runs and is
     * replaced on every start.
     */
    public static ImageView bubbleView;

    @Override 
    public void onClose() {
        stopSelf();
    }

    private boolean isMapServiceRunning() {
        // Fetches the running-service list on every call and matches the map service by class
        // name.
        for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
            if (FloatingMapWidgetsWindowService.class.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override 
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    // Shows the map overlay, or closes it and shows the bubble again if it is already running.
    public void toggleMapService() {
        // mapReady is set outside this class; when true, the map service is stopped before
        // the running check.
        if (AppUtils.mapReady) {
            stopService(new Intent(this, FloatingMapWidgetsWindowService.class));
        }
        if (isMapServiceRunning()) {
            // Running case: bring the bubble back, reset the flag, close every window of the map
            // service, then stop it.
            bubbleView.setVisibility(View.VISIBLE);
            AppUtils.mapReady = false;
            StandOutWindow.closeAll(this, FloatingMapWidgetsWindowService.class);
            stopService(new Intent(this, FloatingMapWidgetsWindowService.class));
            return;
        }
        // Not running: hide the bubble while the map shows, then start the service and show its
        // window with id 0.
        bubbleView.setVisibility(View.GONE);
        startService(new Intent(this, FloatingMapWidgetsWindowService.class));
        StandOutWindow.show(this, FloatingMapWidgetsWindowService.class, 0);
    }

    @Override
    public void onDestroy() {
        // The bubble goes first, then any map window, so nothing of this feature stays on screen.
        destroyWindow();
        if (isMapServiceRunning()) {
            StandOutWindow.closeAll(this, FloatingMapWidgetsWindowService.class);
            stopService(new Intent(this, FloatingMapWidgetsWindowService.class));
        }
        stopService(new Intent(this, FloatingWindowService.class));
        // Static switch on LocationStartActivity. When it exists, unchecking it keeps it in line
        // with the closed overlay.
        SwitchCompat overlaySwitch = LocationStartActivity.overlaySwitch;
        if (overlaySwitch != null) {
            overlaySwitch.setChecked(false);
        }
        super.onDestroy();
    }

    private void destroyWindow() {
        if (this.floatingWindow != null) {
            // Nulled after destroy, so a second call does nothing.
            this.floatingWindow.destroy();
            this.floatingWindow = null;
        }
    }

    // Builds the bubble window parameters from the stored location settings.
    private FloatingWindowManager.WindowParams createWindowParams(DisplayMetrics displayMetrics) {
        FloatingWindowManager.WindowParams windowParams = new FloatingWindowManager.WindowParams();
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String shape = defaultSharedPreferences.getString("location_settings_shape", "");
        // A stored shape other than these two keeps the WindowParams default ratio.
        if ("Circle".equals(shape)) {
            windowParams.shapeRatio = 1.0f;
        } else if ("Rectangle".equals(shape)) {
            windowParams.shapeRatio = 1.4142f;
        }
        // The margin is stored as a string. A non-numeric value throws NumberFormatException,
        // which reaches the catch in onStartCommand, and the bubble is not shown.
        windowParams.margin = Integer.parseInt(defaultSharedPreferences.getString("location_settings_margin", String.valueOf(windowParams.margin)));
        String moveDirection = defaultSharedPreferences.getString("location_settings_move_direction", "");
        // Maps each stored name to the number WindowParams takes; an empty or unknown name keeps
        // the default.
        switch (moveDirection) {
            case "Default":
                windowParams.moveDirection = 0;
                break;
            case "Nearest":
                windowParams.moveDirection = 4;
                break;
            case "Fix":
                windowParams.moveDirection = 3;
                break;
            case "Left":
                windowParams.moveDirection = 1;
                break;
            case "Right":
                windowParams.moveDirection = 2;
                break;
            default:
                break;
        }
        // Saved-position mode reads the last drag end written by onPositionChanged. With nothing
        // saved, the defaults remain, and onStartCommand then moves the bubble to its corner.
        if (defaultSharedPreferences.getBoolean("location_settings_save_last_position", false)) {
            int defaultX = windowParams.posX;
            int defaultY = windowParams.posY;
            windowParams.posX = defaultSharedPreferences.getInt("location_last_position_x", defaultX);
            windowParams.posY = defaultSharedPreferences.getInt("location_last_position_y", defaultY);
        } else {
            String initX = defaultSharedPreferences.getString("location_settings_init_x", "");
            String initY = defaultSharedPreferences.getString("location_settings_init_y", "");
            if (!TextUtils.isEmpty(initX) && !TextUtils.isEmpty(initY)) {
                float density = displayMetrics.density;
                // The stored values are fractions of the screen size, shifted left and up by 48 px
                // plus 8 dp; a non-numeric value throws here. For example, width 1080, x 0.5 and
                // density 2.75 give 8 × 2.75 + 48 = 70, so posX = 540 − 70 = 470; height 2340 with
                // y 0.75 gives 1755 − 70 = 1685.
                windowParams.posX = (int) ((displayMetrics.widthPixels * Float.parseFloat(initX)) - ((int) ((density * 8.0f) + 48.0f)));
                windowParams.posY = (int) ((displayMetrics.heightPixels * Float.parseFloat(initY)) - ((int) ((8.0f * density) + 48.0f)));
            }
        }
        windowParams.animated = defaultSharedPreferences.getBoolean("location_settings_animation", windowParams.animated);
        return windowParams;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            // Inflated with no parent; the window manager shows it below.
            bubbleView = (ImageView) LayoutInflater.from(this).inflate(R.layout.overlay_bubble, null, false);
            bubbleView.setOnClickListener(new View.OnClickListener() { 
                    @Override 
                    public void onClick(View view) {
                        FloatingWindowService.this.toggleMapService();
                    }
                });

            // The service is its own callback, so drag ends reach onPositionChanged and a close
            // reaches onClose.
            this.floatingWindow = new FloatingWindowManager(this, this);
            this.floatingWindow.setBubbleIcon(R.drawable.overlay_bubble_icon);
            this.floatingWindow.setCloseIcon(R.drawable.overlay_close_icon);

            FloatingWindowManager.WindowParams windowParams = createWindowParams(displayMetrics);
            // Without a saved or configured position the bubble starts 30 px from the right edge
            // and a twelfth of the height above the bottom. E.g. 1080 × 2340 gives (1050, 2145).
            FloatingWindowManager.WindowParams defaults = new FloatingWindowManager.WindowParams();
            // A position equal to both defaults counts as unset, even when it was configured or
            // saved.
            if (windowParams.posX == defaults.posX && windowParams.posY == defaults.posY) {
                windowParams.posX = displayMetrics.widthPixels - 30;
                windowParams.posY = displayMetrics.heightPixels - (displayMetrics.heightPixels / 12);
            }

            this.floatingWindow.show(bubbleView, windowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // START_STICKY asks the system to recreate the service after killing it. The intent may
        // then be null, which is harmless because this method never reads it.
        return START_STICKY;
    }

    @Override
    public void onPositionChanged(boolean isMoving, int x, int y) {
        // Saves only when a drag has ended, not on every move; apply writes the values in the
        // background.
        if (!isMoving) {
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
            edit.putInt("location_last_position_x", x);
            edit.putInt("location_last_position_y", y);
            edit.apply();
        }
    }
}
