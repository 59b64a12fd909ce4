/*
 * Tests the floating map overlay: a tap on the home screen's static overlaySwitch sends start,
 * show, close and stop intents to FloatingMapWidgetsWindowService and FloatingWindowService.
 * Robolectric only records those intents, so the tests read them from the shadow application's
 * queues, where each read consumes one entry in order. The tests then build the services
 * themselves with the same intents. setUp begins every test with GPS on, location granted and
 * overlay drawing allowed, and each refusal test turns off one of them. Which overlays are on
 * screen is read from the shadow window manager's views.
 */
package fenratec.findlocation.onnumb.montage.llc.overlaymapview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.announcer.AnnouncerPreferences;
import fenratec.findlocation.onnumb.montage.llc.R;
import fenratec.findlocation.onnumb.montage.llc.activity.LocationStartActivity;

/**
 * Issue 11: the floating map overlay driven by the home screen's switch, then each refused step.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingOverlayTest {

    /**
     * The Robolectric application, fresh for each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the started and stopped service queues that nextStartedService and the stop checks
     * consume.
     */
    private final ShadowApplication shadowApp = shadowOf(app);

    @Before
    public void setUp() {
        // GPS on, location granted and overlay drawing allowed are the preconditions for the
        // switch to start anything.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowApp.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowSettings.setCanDrawOverlays(true);
    }

    private LocationStartActivity home() {
        // overlaySwitch is static, so after this call it refers to the switch of the home screen
        // just built.
        return Robolectric.buildActivity(LocationStartActivity.class).setup().get();
    }

    /** The overlay windows on screen: the map windows and the bubble (not the activities' own). */
    private List<View> windows() {
        List<View> windows = new ArrayList<View>();
        for (View view : ((ShadowWindowManagerImpl) shadowOf(app.getSystemService(WindowManager.class))).getViews()) {
            // Keeps only overlay windows and the bubble, dropping the windows the activities add
            // for themselves.
            if (view instanceof OverlayWindow || view == FloatingWindowService.bubbleView) {
                windows.add(view);
            }
        }
        return windows;
    }

    private String nextStartedService() {
        Intent intent = shadowApp.getNextStartedService();
        // Gives the class name relative to the package plus the action, e.g.
        // ".overlaymapview.FloatingWindowService null" when no action is set, and null when
        // nothing was started.
        return intent == null ? null : intent.getComponent().getShortClassName() + " " + intent.getAction();
    }

    private void moveTo(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Stamped with the current elapsed-realtime clock like a real fix.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        // Past the request's 10 s interval, so the next fix is delivered too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
    }

    /** Lists the map service as running (or none), as the system would. */
    private void mapServiceRunning(boolean running) {
        // setServices replaces the whole running list, so false empties it; the bubble and the
        // switch choose between closing and opening from this list.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, FloatingMapWidgetsWindowService.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(
                running ? Collections.singletonList(info) : new ArrayList<ActivityManager.RunningServiceInfo>());
    }

    @Test
    public void switchOnShowsTheBubbleAndTheMapAtTheDevicesPlace() {
        AnnouncerPreferences settings = new AnnouncerPreferences();
        settings.setLocationMapType(app, "Satellite");
        settings.setLocationShowLatLng(app, true);
        settings.setLocationShowTraffic(app, true);
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "10 Downing St");
        address.setAddressLine(1, "London");

        home();
        LocationStartActivity.overlaySwitch.performClick();

        assertTrue(LocationStartActivity.overlaySwitch.isChecked());
        // The switch starts three services in order: the map service with no action, then with
        // ACTION_SHOW, then the bubble's service.
        assertEquals(".overlaymapview.FloatingMapWidgetsWindowService null", nextStartedService());
        Intent show = shadowApp.getNextStartedService();
        assertEquals(StandOutWindow.ACTION_SHOW, show.getAction());
        assertEquals(".overlaymapview.FloatingWindowService null", nextStartedService());

        // Built with the captured show intent, so the service runs exactly what the switch asked
        // for.
        FloatingMapWidgetsWindowService map = Robolectric.buildService(FloatingMapWidgetsWindowService.class, show)
                .create().startCommand(0, 1).get();
        // Set before the fix, which the map reverse-geocodes to title its marker.
        shadowOf(map.geocoder).setFromLocation(Collections.singletonList(address));
        Robolectric.buildService(FloatingWindowService.class).create().startCommand(0, 1);
        // One map window plus the bubble; the map window's title is the app name.
        assertEquals(2, windows().size());
        assertTrue(windows().contains(FloatingWindowService.bubbleView));
        assertEquals(app.getString(R.string.app_name),
                ((WindowManager.LayoutParams) windows().get(0).getLayoutParams()).getTitle().toString());

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(51.5034);
        location.setLongitude(-0.1276);
        // Runs the work the service posted while starting before the fix is simulated, so the fix
        // has somewhere to go.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        // Two seconds of looper time let the fix and its delayed work reach the map.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        List<Marker> markers = map.googleMap.getMarkers();
        assertEquals(1, markers.size());
        // The marker title is the address lines joined with a space.
        assertEquals("10 Downing St London", markers.get(0).getTitle());
        assertEquals(51.5034, map.googleMap.getCameraPosition().target.latitude, 1e-9);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.googleMap.getMapType());
        assertTrue(map.googleMap.isTrafficEnabled());
        // Shown because ShowLatLng was set true, with the raw coordinates as text.
        assertEquals(View.VISIBLE, map.infoLayout.getVisibility());
        assertEquals("51.5034", map.latitudeText.getText().toString());
        assertEquals("-0.1276", map.longitudeText.getText().toString());
    }

    @Test
    public void bubbleTapClosesAndReopensTheMapAndItsDragIsSaved() {
        ServiceController<FloatingMapWidgetsWindowService> map = Robolectric.buildService(
                FloatingMapWidgetsWindowService.class, new Intent().setAction(StandOutWindow.ACTION_SHOW)).create().startCommand(0, 1);
        Robolectric.buildService(FloatingWindowService.class).create().startCommand(0, 1);
        // Listed as running, so a bubble tap closes the map instead of opening it.
        mapServiceRunning(true);
        View bubble = FloatingWindowService.bubbleView;

        bubble.performClick();
        // Closing sends ACTION_CLOSE_ALL to the map service, then stops it.
        assertEquals(".overlaymapview.FloatingMapWidgetsWindowService " + StandOutWindow.ACTION_CLOSE_ALL, nextStartedService());
        assertEquals(FloatingMapWidgetsWindowService.class.getName(),
                shadowApp.getNextStoppedService().getComponent().getClassName());
        // Destroying the map service removes its window, leaving only the bubble.
        map.destroy();
        assertEquals(Collections.singletonList(bubble), windows());

        mapServiceRunning(false);
        // Not running, so a tap starts the map service and then sends ACTION_SHOW.
        bubble.performClick();
        assertEquals(".overlaymapview.FloatingMapWidgetsWindowService null", nextStartedService());
        assertEquals(".overlaymapview.FloatingMapWidgetsWindowService " + StandOutWindow.ACTION_SHOW, nextStartedService());

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) bubble.getLayoutParams();
        int x = params.x, y = params.y;
        long t = SystemClock.uptimeMillis();
        // A drag from (100,100) to (60,300) moves by (-40,+200); the saved position is the old one
        // plus that delta.
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 300, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 60, 300, 0));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(x - 40, prefs.getInt("location_last_position_x", 0));
        assertEquals(y + 200, prefs.getInt("location_last_position_y", 0));
    }

    @Test
    public void switchOffClosesTheWindowAndStopsBothServices() {
        ServiceController<FloatingMapWidgetsWindowService> map = Robolectric.buildService(
                FloatingMapWidgetsWindowService.class, new Intent().setAction(StandOutWindow.ACTION_SHOW)).create().startCommand(0, 1);
        ServiceController<FloatingWindowService> bubble = Robolectric.buildService(FloatingWindowService.class).create().startCommand(0, 1);
        mapServiceRunning(true);
        home();
        // The map service is listed as running, so the new home screen shows the switch as on.
        assertTrue(LocationStartActivity.overlaySwitch.isChecked());

        LocationStartActivity.overlaySwitch.performClick();

        assertFalse(LocationStartActivity.overlaySwitch.isChecked());
        Intent close = shadowApp.getNextStartedService();
        assertEquals(StandOutWindow.ACTION_CLOSE_ALL, close.getAction());
        // The close intent is handed to the live service, which removes its map window but leaves
        // the bubble.
        map.withIntent(close).startCommand(0, 2);
        assertEquals(1, windows().size());
        // Both services are stopped, map first, then bubble.
        assertEquals(FloatingMapWidgetsWindowService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        assertEquals(FloatingWindowService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        map.destroy();
        bubble.destroy();
        // Only destroying both services removes the last window.
        assertTrue(windows().isEmpty());
    }

    @Test
    public void mapFollowsAFixWithoutAddressAndStopsFollowingOnceDestroyed() {
        new AnnouncerPreferences().setLocationShowLatLng(app, true);
        ServiceController<FloatingMapWidgetsWindowService> controller = Robolectric.buildService(
                FloatingMapWidgetsWindowService.class, new Intent().setAction(StandOutWindow.ACTION_SHOW)).create().startCommand(0, 1);
        FloatingMapWidgetsWindowService map = controller.get();
        // Runs the service's startup work before the first fix.
        shadowOf(Looper.getMainLooper()).idle();
        // The geocoder has no address for this place, as when offline or at sea.
        moveTo(51.5034, -0.1276);

        // Without an address the marker and camera still follow the raw fix.
        assertEquals(51.5034, map.googleMap.getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(51.5034, map.googleMap.getCameraPosition().target.latitude, 1e-9);
        assertEquals("51.5034", map.latitudeText.getText().toString());

        controller.destroy();
        moveTo(48.8584, 2.2945);
        // After destroy the second fix must not reach the service, so lastLocation keeps the
        // first.
        assertEquals(51.5034, map.lastLocation.getLatitude(), 1e-9);
    }

    @Test
    public void switchOffStopsTheOverlayWithoutGpsOrInternet() {
        mapServiceRunning(true);
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        home();
        LocationStartActivity.overlaySwitch.performClick();
        // Turning off needs neither GPS nor network: the close and both stops still go out.
        assertEquals(".overlaymapview.FloatingMapWidgetsWindowService " + StandOutWindow.ACTION_CLOSE_ALL, nextStartedService());
        assertEquals(FloatingMapWidgetsWindowService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        assertEquals(FloatingWindowService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        home();
        LocationStartActivity.overlaySwitch.performClick();
        // With no network the switch still closes the overlay and stays off.
        assertEquals(".overlaymapview.FloatingMapWidgetsWindowService " + StandOutWindow.ACTION_CLOSE_ALL, nextStartedService());
        assertFalse(LocationStartActivity.overlaySwitch.isChecked());
    }

    @Test
    public void gpsTurnedOnInTheLocationSettingsGoesOnToShowTheOverlay() {
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        LocationStartActivity home = home();
        LocationStartActivity.overlaySwitch.performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // That screen answers "cancelled" whatever the user did there.
        shadowOf(home).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(LocationStartActivity.overlaySwitch.isChecked());
        assertEquals(".overlaymapview.FloatingMapWidgetsWindowService null", nextStartedService());
    }

    @Test
    public void gpsOffAsksToEnableItAndStartsNothing() {
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        home();
        LocationStartActivity.overlaySwitch.performClick();

        assertTrue(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).isShowing());
        // GPS off: only the dialog appears and no service start is queued.
        assertNull(shadowApp.getNextStartedService());
    }

    @Test
    public void noInternetShowsAToastAndStartsNothing() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        home();
        LocationStartActivity.overlaySwitch.performClick();

        // No network: a toast and no service start.
        assertEquals("Internet Connection Required!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowApp.getNextStartedService());
    }

    @Test
    public void refusedLocationPermissionStartsNothing() {
        shadowApp.denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationStartActivity home = home();
        LocationStartActivity.overlaySwitch.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // -1 is PERMISSION_DENIED for both permissions; denial starts nothing and opens the app's
        // details settings instead.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {-1, -1});

        assertNull(shadowApp.getNextStartedService());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void missingOverlayPermissionTurnsTheSwitchOffAndOffersSettings() {
        ShadowSettings.setCanDrawOverlays(false);
        LocationStartActivity home = home();
        LocationStartActivity.overlaySwitch.performClick();

        // Without overlay permission the switch falls back to off; the dialog's okay button opens
        // the overlay permission settings.
        assertFalse(LocationStartActivity.overlaySwitch.isChecked());
        assertNull(shadowApp.getNextStartedService());
        ShadowDialog.getLatestDialog().findViewById(R.id.okay).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(home).getNextStartedActivity().getAction());
    }
}
