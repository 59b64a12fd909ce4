/*
 * Drives each entry of the GPS menu end to end under Robolectric. Each test starts the home
 * screen, reaches the menu through gpsMenu, and follows each launched intent with open, which
 * checks the target class and builds that screen from the same intent. Permissions, location,
 * sensors, network and geocoder are set on the shared Application's shadows before the click that
 * needs them. idle then runs posted main-looper work so that asynchronous results land before the
 * assertions. Vehicle rows pass through VehicleDatabase, and vehicleCount reads them back.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import database.VehicleDatabase;
import fenratec.findlocation.onnumb.montage.llc.R;

/**
 * Issue 6: each job of the GPS menu from the home screen, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class GpsMenuTest {

    /**
     * Every shadow call below configures this one Application, so a grant or a simulated location
     * is seen by every screen the test opens.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void parkedVehicleIsSavedListedMappedAndDeleted() {
        // Granted before any click, so the parking flow goes straight past its permission
        // pre-prompt; the refused-permission test shows the other path.
        grantLocation();
        Select_GPS_Activity menu = gpsMenu();
        menu.findViewById(R.id.fenratec_park_locations).performClick();
        ActivityController<Vehicle_Park_Activity> listController = open(menu, Vehicle_Park_Activity.class);
        Vehicle_Park_Activity list = listController.get();
        // Before anything is saved, the list shows its empty-state text.
        assertEquals(View.VISIBLE, list.emptyText.getVisibility());

        list.findViewById(R.id.gpsButton).performClick();
        Set_Vehicle_Parking_Activity set = open(list, Set_Vehicle_Parking_Activity.class).get();
        Address address = new Address(Locale.UK);
        address.setAddressLine(0, "1 High Street, London");
        // The shadow geocoder answers any lookup with this one address, which later becomes the
        // row's address line.
        shadowOf(set.geocoder).setFromLocation(Collections.singletonList(address));
        simulateLocation(51.5, -0.12);
        // Runs the queued location and geocoder callbacks so the screen has coordinates and an
        // address before saving.
        idle();
        set.nameInput.setText("Blue car");
        set.findViewById(R.id.saveVehicleButton).performClick();
        // A successful save closes the form, so isFinishing is the test's sign that the row was
        // accepted.
        assertTrue(set.isFinishing());

        // The list reloads on resume, so a pause/resume cycle is what makes the new row appear.
        listController.pause().resume();
        idle();
        View row = list.parkingList.getChildAt(0);
        assertEquals("Vehicle Name : Blue car", text(row, R.id.tv_car_name));
        assertEquals("Vehicle Address : 1 High Street, London", text(row, R.id.tv_vehicle_address));
        row.findViewById(R.id.iv_map).performClick();
        // The directions link embeds the saved fix as "lat,lng", so 51.5 and -0.12 from
        // simulateLocation come back as "51.5,-0.12".
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=51.5,-0.12",
                shadowOf(list).getNextStartedActivity().getDataString());

        row.findViewById(R.id.iv_delete).performClick();
        // Deleting needs the confirm button of the dialog; both the table and the adapter must
        // then be empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_confirm).performClick();
        assertEquals(0, vehicleCount());
        assertEquals(0, list.parkingList.getAdapter().getItemCount());
    }

    @Test
    public void routeFinderOpensDirectionsInMaps() {
        grantLocation();
        Select_GPS_Activity menu = gpsMenu();
        menu.findViewById(R.id.fenratec_route_finder).performClick();
        Fenratec_Route_Finder route = open(menu, Fenratec_Route_Finder.class).get();
        route.startInput.setText("Paris");
        route.destinationInput.setText("Berlin");
        route.findViewById(R.id.findRouteButton).performClick();
        Intent maps = shadowOf(route).getNextStartedActivity();
        // Start and destination go into saddr and daddr as typed, and the intent is pinned to the
        // maps app's package.
        assertEquals("http://maps.google.com/maps?saddr=Paris&daddr=Berlin", maps.getDataString());
        assertEquals("com.google.android.apps.maps", maps.getComponent().getPackageName());
    }

    @Test
    public void compassShowsHeadingInDegreesAndDirection() {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // Both sensors must be registered before the compass opens so that it finds them and
        // listens to them.
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        Select_GPS_Activity menu = gpsMenu();
        menu.findViewById(R.id.fenratec_gps_compass).performClick();
        Fenratec_CompassSelection_Activity compass = open(menu, Fenratec_CompassSelection_Activity.class).get();

        // Lying flat with its top to the east: magnetic north lies along the device's -x axis.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0f, 0f, 9.81f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(magnetometer).setValues(new float[]{-20f, 0f, -40f}).build());
        // With gravity straight up the device is flat, and a heading of 90 degrees is labelled
        // "E".
        assertEquals("90°", compass.degreeText.getText().toString());
        assertEquals("E", compass.directionText.getText().toString());
    }

    @Test
    public void trafficMapShowsTrafficAtCurrentLocation() {
        grantLocation();
        // The fix is simulated before the traffic screen opens, so it is already there when the
        // map centres itself.
        simulateLocation(48.85, 2.35);
        Select_GPS_Activity menu = gpsMenu();
        menu.findViewById(R.id.fenratec_traffic_near_me).performClick();
        Fenratec_TrafficActivity traffic = open(menu, Fenratec_TrafficActivity.class).get();
        idle();
        assertTrue(traffic.trafficMap.isTrafficEnabled());
        // The camera target must equal the fix to within 1e-9 degrees on each axis.
        assertEquals(48.85, traffic.trafficMap.getCameraPosition().target.latitude, 1e-9);
        assertEquals(2.35, traffic.trafficMap.getCameraPosition().target.longitude, 1e-9);
    }

    @Test
    public void placeKindOpensMapsSearch() {
        Select_GPS_Activity menu = gpsMenu();
        menu.findViewById(R.id.fenratec_places_around).performClick();
        Fenratec_NearPlaceActivity places = open(menu, Fenratec_NearPlaceActivity.class).get();
        idle();
        // The first tile of the place grid is "ATM", and tapping its layout searches maps with the
        // name as the q parameter.
        View first = ((RecyclerView) places.findViewById(R.id.placeGrid)).getChildAt(0);
        assertEquals("ATM", text(first, R.id.place_name));
        first.findViewById(R.id.place_item_layout).performClick();
        Intent maps = shadowOf(places).getNextStartedActivity();
        assertEquals("http://maps.google.co.in/maps?q=ATM", maps.getDataString());
    }

    @Test
    public void voiceSearchOpensDirectionsToThePhrase() {
        Select_GPS_Activity menu = gpsMenu();
        menu.findViewById(R.id.fenratec_speech).performClick();
        Intent speech = shadowOf(menu).getNextStartedActivity();
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", speech.getAction());
        // Builds the result the speech recogniser would return: a single recognised phrase under
        // the standard results extra.
        Intent result = new Intent().putStringArrayListExtra("android.speech.extra.RESULTS",
                new ArrayList<>(Arrays.asList("Eiffel Tower")));
        shadowOf(menu).receiveResult(speech, Activity.RESULT_OK, result);
        // The first recognised phrase becomes daddr unencoded, so the space in "Eiffel Tower"
        // stays in the URL.
        assertEquals("http://maps.google.com/maps?daddr=Eiffel Tower",
                shadowOf(menu).getNextStartedActivity().getDataString());
    }

    @Test
    public void worldClockShowsEachCitysLocalTime() {
        grantLocation();
        Select_GPS_Activity menu = gpsMenu();
        menu.findViewById(R.id.fenratec_world_clock).performClick();
        // before and after bracket the moment the clock screen sets its text, since the exact
        // second it reads is unknown.
        long before = System.currentTimeMillis();
        Fenratec_CityWiseClockActivity clock = open(menu, Fenratec_CityWiseClockActivity.class).get();
        long after = System.currentTimeMillis();
        // The fifth row is New Delhi, and its expected time is formatted in Asia/Kolkata.
        View row = ((ViewGroup) clock.findViewById(R.id.clockList)).getChildAt(4);
        assertEquals("New Delhi", text(row, R.id.cityName));
        SimpleDateFormat format = new SimpleDateFormat("EEE, hh:mm:ss a", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        List<String> times = new ArrayList<>();
        // Lists every whole-second timestamp from before up to one second past after, so any time
        // the screen could have shown is accepted.
        for (long t = before; t < after + 1000; t += 1000) {
            times.add(format.format(new Date(t)));
        }
        String shown = text(row, R.id.cityTime);
        assertTrue(shown, times.contains(shown));
        // The hands show the same time as the text ("Tue, 09:43:11 PM"), to within its second.
        int hour = Integer.parseInt(shown.substring(5, 7)) % 12;
        int seconds = Integer.parseInt(shown.substring(8, 10)) * 60 + Integer.parseInt(shown.substring(11, 13));
        // The hour hand turns 360 degrees in 43200 s, one degree per 120 s: (9*3600+2591)/120 =
        // 291.59.
        assertEquals((hour * 3600 + seconds) / 120f, row.findViewById(R.id.analog_clock_hour).getRotation() % 360, 0.01f);
        // The minute hand turns 0.1 degree per second, so 2591 gives 259.1. The centre of +0.05
        // with a tolerance of 0.051 accepts anything up to one second past the shown time.
        assertEquals(seconds / 10f + 0.05f, row.findViewById(R.id.analog_clock_minute).getRotation(), 0.051f);
    }

    @Test
    public void refusedPermissionOpensNothingAndPointsToSettings() {
        Select_GPS_Activity menu = gpsMenu();
        menu.findViewById(R.id.fenratec_park_locations).performClick();
        Vehicle_Park_Activity list = open(menu, Vehicle_Park_Activity.class).get();
        list.findViewById(R.id.gpsButton).performClick();
        // The positive button of the pre-prompt is what triggers the system permission request,
        // which Robolectric records as a started activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(list).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(list).getLastRequestedPermission();
        // Replies with -1 (PERMISSION_DENIED) for both location permissions.
        list.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{-1, -1});
        idle();
        // After the denial no screen starts; instead an AlertDialog shows, pointing to settings.
        assertNull(shadowOf(list).getNextStartedActivity());
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings instanceof androidx.appcompat.app.AlertDialog && settings.isShowing());
    }

    @Test
    public void withoutNetworkOnlyAToastShows() {
        grantLocation();
        // A null active network makes the app see no connection.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Select_GPS_Activity menu = gpsMenu();
        menu.findViewById(R.id.fenratec_speech).performClick();
        // The voice search and world clock entries check the network themselves and start nothing,
        // each with its own toast text.
        assertEquals("Please Check Your Internet Connection!", ShadowToast.getTextOfLatestToast());
        menu.findViewById(R.id.fenratec_world_clock).performClick();
        assertEquals("Internet Connection Required!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());

        // The parking list itself still opens offline; only its add button checks the network.
        menu.findViewById(R.id.fenratec_park_locations).performClick();
        Vehicle_Park_Activity list = open(menu, Vehicle_Park_Activity.class).get();
        // Clears the earlier toast of the same text, so the next assertion can only pass if the
        // add button raised a new one.
        ShadowToast.reset();
        list.findViewById(R.id.gpsButton).performClick();
        assertEquals("Internet Connection Required!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());

        menu.findViewById(R.id.fenratec_places_around).performClick();
        Fenratec_NearPlaceActivity places = open(menu, Fenratec_NearPlaceActivity.class).get();
        idle();
        ((RecyclerView) places.findViewById(R.id.placeGrid)).getChildAt(0).performClick();
        assertEquals("Please Check Your Internet Connection!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(places).getNextStartedActivity());
    }

    @Test
    public void emptyNameOrRouteIsRefused() {
        grantLocation();
        simulateLocation(51.5, -0.12);
        // Built directly rather than through the menu, because only the save rules are under test
        // here.
        Set_Vehicle_Parking_Activity set = Robolectric.buildActivity(Set_Vehicle_Parking_Activity.class).setup().get();
        idle();
        // A name of only spaces counts as empty: the form stays open and nothing is written.
        set.nameInput.setText("  ");
        set.findViewById(R.id.saveVehicleButton).performClick();
        assertEquals("Please enter the vehicle name", ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
        assertEquals(0, vehicleCount());

        Fenratec_Route_Finder route = Robolectric.buildActivity(Fenratec_Route_Finder.class).setup().get();
        route.startInput.setText("Paris");
        // A start without a destination is refused in the same way, and no maps intent is sent.
        route.findViewById(R.id.findRouteButton).performClick();
        assertEquals("Please enter a start and a destination", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(route).getNextStartedActivity());
    }

    @Test
    public void cancelledDeleteKeepsVehicleAndConfirmedDeleteRemovesOnlyThatRow() {
        VehicleDatabase database = new VehicleDatabase(app);
        // Two rows with the same name, so only the street tells which one was removed.
        database.insertVehicle("Car", "First street", "1.0", "2.0");
        database.insertVehicle("Car", "Second street", "3.0", "4.0");
        Vehicle_Park_Activity list = Robolectric.buildActivity(Vehicle_Park_Activity.class).setup().get();
        idle();
        list.parkingList.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        // Cancelling the confirmation dialog must leave both rows in the table.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_cancel).performClick();
        assertEquals(2, vehicleCount());

        list.parkingList.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_confirm).performClick();
        Cursor rest = database.getAllVehicles();
        assertTrue(rest.moveToFirst());
        assertEquals(1, rest.getCount());
        // Deleting the first list row removed "First street". Column index 2 holds the street, in
        // the order insertVehicle takes its arguments.
        assertEquals("Second street", rest.getString(2));
    }

    @Test
    public void parkingListClosesTheCursorOfEachReload() {
        new VehicleDatabase(app).insertVehicle("Car", "First street", "1.0", "2.0");
        ActivityController<Vehicle_Park_Activity> controller = Robolectric.buildActivity(Vehicle_Park_Activity.class).setup();
        final List<Cursor> cursors = new ArrayList<>();
        // Swapped in after setup, so the initial load is not counted and only the reload on resume
        // goes through this wrapper.
        controller.get().database = new VehicleDatabase(app) {
            @Override
            public Cursor getAllVehicles() {
                Cursor cursor = super.getAllVehicles();
                cursors.add(cursor);
                return cursor;
            }
        };
        controller.pause().resume();
        assertEquals(1, controller.get().parkingList.getAdapter().getItemCount());
        assertEquals(1, cursors.size());
        // The adapter still reports one item after the reload, and the single cursor it was built
        // from has been closed.
        assertTrue(cursors.get(0).isClosed());
    }

    private Select_GPS_Activity gpsMenu() {
        LocationStartActivity home = Robolectric.buildActivity(LocationStartActivity.class).setup().get();
        home.findViewById(R.id.gps_button).performClick();
        // The menu is built from the intent the home screen's GPS button started, exactly as a
        // user would reach it.
        return open(home, Select_GPS_Activity.class).get();
    }

    /**
     * setup runs create, start and resume. Building from the recorded intent carries over any
     * extras the caller put on it.
     */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails with a clear message if the click started some other screen, instead of building
        // the wrong activity.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup();
    }

    private void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void simulateLocation(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Stamped with the current time, so the fix is as fresh as a real one.
        location.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
    }

    private int vehicleCount() {
        // Opens a fresh VehicleDatabase and counts every row, so it sees what the activities
        // wrote.
        return new VehicleDatabase(app).getAllVehicles().getCount();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs every task queued on the main looper, including posted callbacks and the delivery
        // of simulated locations and broadcasts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
