/*
 * Drives the location screens the way a user reaches them, from the home screen. Before each test,
 * a simulated GPS fix is installed at the same point the canned addresses carry. Helpers click a
 * home or menu entry, pop the intent that click started, and build the target activity from that
 * exact intent. Canned Address lists are fed to each screen's geocoder shadow, and the main looper
 * is drained after clicks so posted work and map callbacks land before assertions. Each started
 * intent can be popped only once, so clicks and opens must pair up in order.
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
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fenratec.findlocation.onnumb.montage.llc.R;

/**
 * Issue 5: the Location menu and home's find-address and points-of-interest screens, from the home
 * screen, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationMenuTest {

    /**
     * Action of the intent Robolectric records as started when an activity asks for runtime
     * permissions, so a permission request shows up in getNextStartedActivity like any other
     * start.
     */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    /**
     * The Robolectric application; its shadow grants permissions, and its location and
     * connectivity service shadows are what the tests rewire.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every test starts with a GPS fix at 48.8584, 2.2945, the point the canned addresses also
        // hold, so screens that read the fix and screens that geocode agree on the coordinates
        // asserted later.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(48.8584);
        location.setLongitude(2.2945);
        location.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
    }

    @Test
    public void locationMenuOpensEachScreenAfterPermissionAndNetwork() {
        // Without this grant a menu entry takes the permission path instead of starting its
        // screen, as refusedPermissionOpensNoScreen shows.
        grantLocation();
        Select_Location_Activity menu = locationMenu();
        // entries and screens are parallel arrays: entry i must start screen i, so the two must be
        // edited together.
        int[] entries = {R.id.lat_lngId, R.id.location_id, R.id.sunSet_id, R.id.area_messure_id};
        Class<?>[] screens = {Location_LatLng_Activity.class, Fenratec_LocationDetails.class,
                Location_SunSet_Activity.class, Area_Messure_Activity.class};
        for (int i = 0; i < entries.length; i++) {
            menu.findViewById(entries[i]).performClick();
            // getNextStartedActivity pops the intent, so each pass sees only the start caused by
            // its own click; a click that started nothing fails here on the null intent.
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void latLngGivesAddressMarkerAndMapsIntent() {
        grantLocation();
        Location_LatLng_Activity latLng = openFromMenu(R.id.lat_lngId, Location_LatLng_Activity.class);
        // The geocoder shadow returns this list for a reverse lookup whatever coordinates are
        // asked.
        shadowOf(latLng.geocoder).setFromLocation(Collections.singletonList(address("Champ de Mars, Paris")));
        latLng.latitudeInput.setText("48.8584");
        latLng.longitudeInput.setText("2.2945");
        latLng.searchButton.performClick();
        // Drains the main looper so work the search posted, including the map callback, runs
        // before the assertions.
        idle();
        assertEquals("Champ de Mars, Paris", latLng.addressText.getText().toString());
        // map() waits for the fragment's callback; the single marker the search placed sits at the
        // typed point.
        GoogleMap map = map(latLng.mapFragment);
        assertEquals(new LatLng(48.8584, 2.2945), map.getMarkers().get(0).getPosition());

        latLng.mapsButton.performClick();
        Intent maps = shadowOf(latLng).getNextStartedActivity();
        // The loc: query formats each coordinate with six decimals, so 48.8584 becomes 48.858400.
        assertEquals("http://maps.google.com/maps?q=loc:48.858400,2.294500", maps.getDataString());
        // The intent is pinned to the maps app's package rather than left to a chooser.
        assertEquals("com.google.android.apps.maps", maps.getComponent().getPackageName());
    }

    @Test
    public void locationDetailsShowCurrentAddress() {
        grantLocation();
        Select_Location_Activity menu = locationMenu();
        menu.findViewById(R.id.location_id).performClick();
        // create() alone runs onCreate, which makes the geocoder; the canned answer goes in before
        // start and resume so it is in place when the screen looks up its address.
        ActivityController<Fenratec_LocationDetails> controller = controller(menu, Fenratec_LocationDetails.class).create();
        Fenratec_LocationDetails details = controller.get();
        shadowOf(details.geocoder).setFromLocation(Collections.singletonList(address("Champ de Mars, Paris")));
        controller.start().resume().visible();
        // Each label is a fixed prefix plus one Address field: country, admin area, locality,
        // postal code, then the two coordinates.
        assertEquals("Country: France", details.countryText.getText().toString());
        assertEquals("Region: Ile-de-France", details.regionText.getText().toString());
        assertEquals("City: Paris", details.cityText.getText().toString());
        assertEquals("Postal code: 75007", details.postalCodeText.getText().toString());
        assertEquals("Latitude: 48.8584", details.latitudeText.getText().toString());
        assertEquals("Longitude: 2.2945", details.longitudeText.getText().toString());
    }

    @Test
    public void sunSetShowsTodaysComputedTimes() {
        grantLocation();
        // The default zone is switched to Paris so the shown times are Paris clock times, and
        // restored in finally so later tests in this JVM keep the original zone even when an
        // assertion fails.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        try {
            Location_SunSet_Activity sun = openFromMenu(R.id.sunSet_id, Location_SunSet_Activity.class);
            idle();
            // Paris: sunrise between 05:45 (June) and 08:45 (December), sunset between 16:50 and 22:00.
            String sunrise = sun.sunriseText.getText().toString();
            String sunset = sun.sunsetText.getText().toString();
            // The pattern accepts 05:40 to 08:49, a little wider than the range in the comment;
            // the message argument puts the shown text into any failure.
            assertTrue(sunrise, sunrise.matches("Sunrise: 0(5:[45]|[67]:|8:[0-4])\\d"));
            // Accepts 16:00 to 21:59.
            assertTrue(sunset, sunset.matches("Sunset: (1[6-9]|2[01]):\\d\\d"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void areaMeasureShowsTappedPolygonArea() {
        grantLocation();
        Area_Messure_Activity area = openFromMenu(R.id.area_messure_id, Area_Messure_Activity.class);
        idle();
        // The camera starts on the simulated fix's latitude.
        assertEquals(48.8584, area.googleMap.getCameraPosition().target.latitude, 1e-9);
        // A square 0.001 degrees on a side at the equator, tapped in order; each tap adds one
        // vertex to a single polygon.
        LatLng[] corners = {new LatLng(0, 0), new LatLng(0, 0.001), new LatLng(0.001, 0.001), new LatLng(0.001, 0)};
        for (LatLng corner : corners) {
            area.googleMap.performMapClick(corner);
        }
        assertEquals(4, area.googleMap.getPolygons().get(0).getPoints().size());
        // A latitude band on a sphere: R² · Δλ · (sin φ2 − sin φ1).
        double expected = 6371009.0 * 6371009.0 * Math.toRadians(0.001) * Math.sin(Math.toRadians(0.001));
        String shown = area.areaText.getText().toString();
        // Every character other than ASCII digits and dots is stripped before parsing, so a unit
        // suffix or grouping commas do not matter, but the shown text must hold a single number.
        assertEquals(expected, Double.parseDouble(shown.replaceAll("[^0-9.]", "")), 0.5);

        // Clearing removes the polygon and puts the hint text back.
        area.findViewById(R.id.clear_button).performClick();
        assertTrue(area.googleMap.getPolygons().isEmpty());
        assertEquals(app.getString(R.string.location_area_hint), area.areaText.getText().toString());
    }

    @Test
    public void findAddressGivesLatLngAndMarker() {
        grantLocation();
        LocationStartActivity home = home();
        home.findViewById(R.id.find_address_button).performClick();
        // Find-address is reached from home, not from the Location menu; open() pops the intent
        // the home button started.
        Fenratec_FindAddress_Activity find = open(home, Fenratec_FindAddress_Activity.class);
        // setFromLocation also feeds name lookups, which is how the typed text resolves to this
        // canned address.
        shadowOf(find.geocoder).setFromLocation(Collections.singletonList(address("Eiffel Tower")));
        find.addressInput.setText("Eiffel Tower");
        find.findViewById(R.id.search_button).performClick();
        idle();
        assertEquals("Latitude: 48.8584", find.latitudeText.getText().toString());
        assertEquals("Longitude: 2.2945", find.longitudeText.getText().toString());
        // The marker carries the found name as its title.
        assertEquals("Eiffel Tower", map(find.mapFragment).getMarkers().get(0).getTitle());
    }

    @Test
    public void pointsOfInterestSearchAroundCurrentLocation() {
        grantLocation();
        LocationStartActivity home = home();
        // The places screen is opened from home and searches around the simulated fix, so it needs
        // no geocoder answer.
        home.findViewById(R.id.poi_button).performClick();
        Fenratec_PointofIntrest_Activity poi = open(home, Fenratec_PointofIntrest_Activity.class);
        idle();
        // The grid must hold exactly 59 entries; adding or removing an entry changes this number.
        assertEquals(59, poi.placeGrid.getAdapter().getItemCount());
        // getChildAt(0) needs the grid already laid out, which setup() and the idle above provide.
        View first = poi.placeGrid.getChildAt(0);
        first.findViewById(R.id.place_item_layout).performClick();
        // The first entry searches its own name near the fix, with the coordinates in their
        // shortest form and the space left unencoded in the query.
        assertEquals("http://maps.google.co.in/maps?q=ATM near 48.8584,2.2945",
                shadowOf(poi).getNextStartedActivity().getDataString());
    }

    @Test
    public void refusedPermissionOpensNoScreen() {
        // No grant in this test: both location permissions stay refused throughout.
        Select_Location_Activity menu = locationMenu();
        menu.findViewById(R.id.sunSet_id).performClick();
        // The menu first shows its own dialog; its exploreId button is what sends the system
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.exploreId).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(menu).getLastRequestedPermission();
        // Both requested permissions are answered as denied.
        menu.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The only recorded start is the permission request itself; the null after it shows that
        // no screen was opened.
        assertEquals(REQUEST_PERMISSIONS, shadowOf(menu).getNextStartedActivity().getAction());
        assertNull(shadowOf(menu).getNextStartedActivity());
        // Asked never again: the dialog that leads to the app settings.
        assertTrue(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The same refusal seen from home: there the denial leads straight to this app's details
        // page in the system settings.
        LocationStartActivity home = home();
        home.findViewById(R.id.find_address_button).performClick();
        request = shadowOf(home).getLastRequestedPermission();
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void noNetworkOpensNoScreen() {
        grantLocation();
        Select_Location_Activity menu = locationMenu();
        // The network is dropped after the menu is open, so the check happens on the click, not
        // when the menu is built.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        menu.findViewById(R.id.location_id).performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertEquals("Internet Connection Required!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void latLngWarnsOnEmptyOrInvalidInput() {
        grantLocation();
        Location_LatLng_Activity latLng = openFromMenu(R.id.lat_lngId, Location_LatLng_Activity.class);
        // Only the latitude is filled, which counts as missing input.
        latLng.latitudeInput.setText("48.85");
        latLng.searchButton.performClick();
        assertEquals("Please Enter Value", ShadowToast.getTextOfLatestToast());
        // 190 lies outside −180..180, so it is refused before any lookup.
        latLng.longitudeInput.setText("190");
        latLng.searchButton.performClick();
        assertEquals("Enter Valid Latitude And Longitude", ShadowToast.getTextOfLatestToast());

        // With GPS off the lookup waits for the location settings; coming back with a field
        // emptied warns instead of looking up.
        Intent settings = searchWithGpsOff(latLng);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // The settings intent stays unanswered while the field is emptied; receiveResult then
        // plays the return from settings.
        latLng.longitudeInput.setText("");
        // Reset so the toast read next must come from the return, not from the identical warning
        // shown earlier.
        ShadowToast.reset();
        shadowOf(latLng).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals("Please Enter Value", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void latLngWarnsOnStrayTextNoAddressOrOutOfRangeReturnInsteadOfCrashing() {
        grantLocation();
        Location_LatLng_Activity latLng = openFromMenu(R.id.lat_lngId, Location_LatLng_Activity.class);
        // Neither '-' nor '.' parses as a number; both must give the warning, not an exception.
        latLng.latitudeInput.setText("-");
        latLng.longitudeInput.setText(".");
        latLng.searchButton.performClick();
        assertEquals("Enter Valid Latitude And Longitude", ShadowToast.getTextOfLatestToast());

        // Open sea: the geocoder has no address there.
        latLng.latitudeInput.setText("0");
        // No canned answer is installed yet, so the geocoder shadow gives an empty list.
        latLng.longitudeInput.setText("-30");
        latLng.searchButton.performClick();
        assertEquals("Address not found", ShadowToast.getTextOfLatestToast());
        // Whatever dialog the search showed must be dismissed on this path too.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A field edited to stray text after a result, then the maps button.
        shadowOf(latLng.geocoder).setFromLocation(Collections.singletonList(address("Champ de Mars, Paris")));
        // Searches again at 0, −30, now answered by the canned address.
        latLng.searchButton.performClick();
        idle();
        latLng.latitudeInput.setText("-");
        latLng.mapsButton.performClick();
        // The maps button reads the fields again instead of reusing the last result.
        assertNull(shadowOf(latLng).getNextStartedActivity());
        assertEquals("Enter Valid Latitude And Longitude", ShadowToast.getTextOfLatestToast());

        // Back from the location settings with a latitude out of range.
        Intent settings = searchWithGpsOff(latLng);
        // 95 is beyond ±90, so the search that resumes after settings refuses it.
        latLng.latitudeInput.setText("95");
        shadowOf(latLng).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals("Check Your Latitude & Longitude", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Searches with GPS off, agrees to turn it on, and returns the location settings screen asked for. */
    private Intent searchWithGpsOff(Location_LatLng_Activity latLng) {
        // With the GPS provider off, the search asks to open the location settings; the positive
        // button agrees.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        latLng.searchButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Popped here, so the caller gets the settings intent and the activity's queue is left
        // empty.
        Intent settings = shadowOf(latLng).getNextStartedActivity();
        return settings;
    }

    @Test
    public void noGeocoderResultShowsNoAddress() {
        grantLocation();
        Fenratec_LocationDetails details = openFromMenu(R.id.location_id, Fenratec_LocationDetails.class);
        idle();
        // With no canned answer the lookup for the fix finds nothing, and the labels stay empty.
        assertEquals("Address not found", ShadowToast.getTextOfLatestToast());
        assertEquals("", details.countryText.getText().toString());

        LocationStartActivity home = home();
        home.findViewById(R.id.find_address_button).performClick();
        Fenratec_FindAddress_Activity find = open(home, Fenratec_FindAddress_Activity.class);
        // An empty address field warns without a lookup.
        find.findViewById(R.id.search_button).performClick();
        assertEquals("Please Enter Address", ShadowToast.getTextOfLatestToast());
        find.addressInput.setText("Nowhere at all");
        find.findViewById(R.id.search_button).performClick();
        idle();
        assertEquals("Address not found", ShadowToast.getTextOfLatestToast());
        // A failed lookup places no marker.
        assertTrue(map(find.mapFragment).getMarkers().isEmpty());
    }

    @Test
    public void sunTimesFollowTheSolarAlgorithm() {
        // New York, 21 June 2024: sunrise 05:25, sunset 20:31 (EDT).
        Calendar day = new GregorianCalendar(TimeZone.getTimeZone("America/New_York"));
        // clear() zeroes every field, minutes and milliseconds included, so the date becomes
        // exactly noon New York time.
        day.clear();
        day.set(2024, Calendar.JUNE, 21, 12, 0);
        // Results are decimal hours in the calendar's zone: 05:25 is 5.4167, and the tolerance is
        // two minutes.
        assertEquals(5 + 25 / 60.0, Location_SunSet_Activity.sunTime(day, 40.7128, -74.0060, true), 2 / 60.0);
        assertEquals(20 + 31 / 60.0, Location_SunSet_Activity.sunTime(day, 40.7128, -74.0060, false), 2 / 60.0);
        // Tromsø in December: polar night, no sunrise and no sunset.
        day.set(2024, Calendar.DECEMBER, 21);
        // set() here changes only the date, so the hour stays 12; NaN is the answer when the sun
        // neither rises nor sets that day.
        assertTrue(Double.isNaN(Location_SunSet_Activity.sunTime(day, 69.65, 18.96, true)));
        assertTrue(Double.isNaN(Location_SunSet_Activity.sunTime(day, 69.65, 18.96, false)));
    }

    private LocationStartActivity home() {
        // setup() runs create, start, resume and visible, so the home views are clickable at once.
        return Robolectric.buildActivity(LocationStartActivity.class).setup().get();
    }

    private Select_Location_Activity locationMenu() {
        LocationStartActivity home = home();
        home.findViewById(R.id.location_latlng_button).performClick();
        // Reaches the Location menu through the home button, as a user would.
        return open(home, Select_Location_Activity.class);
    }

    private <T extends Activity> T openFromMenu(int entry, Class<T> cls) {
        Select_Location_Activity menu = locationMenu();
        menu.findViewById(entry).performClick();
        // Each open consumes one started intent, so every click must be followed by exactly one
        // open.
        return open(menu, cls);
    }

    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        // Full lifecycle via setup(); call controller() directly when something must be installed
        // between create and start.
        return controller(from, cls).setup().get();
    }

    private static <T extends Activity> ActivityController<T> controller(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails at once if the click started another screen, before anything is built.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // The screen is built from the very intent the click produced, so its extras are the real
        // ones.
        return Robolectric.buildActivity(cls, next);
    }

    private static Address address(String line) {
        // Every field a screen may show is filled; callers vary only the address line.
        Address address = new Address(Locale.ENGLISH);
        address.setAddressLine(0, line);
        address.setCountryName("France");
        address.setAdminArea("Ile-de-France");
        address.setLocality("Paris");
        address.setPostalCode("75007");
        address.setLatitude(48.8584);
        address.setLongitude(2.2945);
        return address;
    }

    private static GoogleMap map(SupportMapFragment fragment) {
        // A one-slot array, because the anonymous callback can only capture an effectively final
        // variable.
        final GoogleMap[] map = new GoogleMap[1];
        fragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        // The map callback is posted to the main looper; without draining it, map[0] would still
        // be null.
        idle();
        return map[0];
    }

    private void grantLocation() {
        // Grants fine and coarse location to the whole app, so every screen built afterwards sees
        // both as granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static void idle() {
        // Runs every task already due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
