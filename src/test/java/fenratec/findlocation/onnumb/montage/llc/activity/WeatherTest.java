/*
 * Runs the weather screen and its home-screen widget under Robolectric against a local HTTP server
 * that StubServer starts on the port of the weather.url system property. Each test reaches the
 * screen as a user would: home screen, GPS menu, weather (openWeather). It then feeds a fix by
 * setting the shadow geocoder's answer before simulating a location (fixAt). Server answers arrive
 * off the main thread, so await polls the paused main looper until the expected text or pixel
 * shows. AppUtils.WEATHER_API_KEY is a static that every test shares, so each test begins by
 * setting it to the served key.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.announcer.AnnouncerPreferences;
import app.announcer.AppUtils;
import fenratec.findlocation.onnumb.montage.llc.R;
import fenratec.findlocation.onnumb.montage.llc.widget.FenratecWeatherWidget;

/**
 * Issue 4: the weather screen and the home-screen widget against the weather server stand-in
 * (stubs/server/StubServer, started here), each job from the home screen, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    /** The weather key of the stub's remote config; its weather API takes no other. */
    private static final String SERVED_KEY = "stub-weather-key";
    /**
     * Static because the JUnit class-level hooks that start and stop it are static; one server
     * serves every test in the class.
     */
    private static HttpServer server;
    /**
     * The Robolectric application every test uses to grant permissions, reach system services and
     * read preferences; it is fresh for each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // StubServer is in the unnamed package, which a class in a named package cannot import, so
        // it is loaded by name and called by reflection.
        Class<?> stub = Class.forName("StubServer");
        // Only the port of weather.url is used, so the server listens on the port that URL points
        // at; a URL without an explicit port gives -1 here.
        int port = URI.create(System.getProperty("weather.url")).getPort();
        // start is static, so the receiver is null; the returned HttpServer is kept so stopServer
        // can shut it down.
        server = (HttpServer) stub.getMethod("start", int.class).invoke(null, port);
        stub.getMethod("trustStub").invoke(null);
    }

    @AfterClass
    public static void stopServer() {
        // A delay of 0 stops at once without waiting for exchanges still in progress.
        server.stop(0);
    }

    /** As after the premium offer's remote config has arrived. */
    @Before
    public void servedKey() {
        // Needed because the static key outlives a test; without it, a key left by an earlier test
        // would leak into the next one.
        AppUtils.WEATHER_API_KEY = SERVED_KEY;
    }

    @Test
    public void weatherRequestsCarryTheKeyThatThePremiumOffersConfigServes() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Setting up the splash screen puts the literal key back, overriding the @Before value, so
        // this checks the starting state before the premium screen runs.
        assertEquals("YOUR_WEATHER_API_KEY", AppUtils.WEATHER_API_KEY);
        // next(splash) takes the intent the splash screen started, so the premium screen opens
        // exactly as the app launches it.
        Robolectric.buildActivity(Fenratec_Splash_Premium_Activity.class, next(splash)).setup();
        // The config arrives asynchronously; await polls up to 10 s for the served key to be
        // stored.
        await(() -> SERVED_KEY.equals(AppUtils.WEATHER_API_KEY));
        // The city only appears if the weather request succeeded, which by SERVED_KEY's rule needs
        // the served key.
        fixAt(openWeather(), "London");
    }

    @Test
    public void weatherHereShowsTheDevicesCityOnceItHasAFix() throws Exception {
        Fenratec_WeatherDetailActivity weather = openWeather();
        // Before any fix the data panel is hidden and no progress dialog has been created.
        assertEquals(View.GONE, weather.binding.rlData.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        fixAt(weather, "London");
        assertEquals("London", text(weather.binding.currentCity));
        assertEquals("Light rain", text(weather.binding.conditionTV));
        assertEquals("14°", text(weather.binding.tempTV));
        assertEquals("82%", text(weather.binding.humidityVal));
        assertEquals("19.1 Kph", text(weather.binding.windTV));
        assertEquals("2", text(weather.binding.uvindexTV));
        assertEquals("12.9", text(weather.binding.feelsLikeTV));
        assertEquals("9 km", text(weather.binding.visibilityTV));
        assertEquals("28.4 Kph", text(weather.binding.gustTV));
        assertEquals("1009", text(weather.binding.pressureTV));
        // By now a progress dialog exists and has been closed after the data arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void searchListsMatchingCitiesAndShowsThePickedOne() throws Exception {
        Fenratec_WeatherDetailActivity weather = openWeather();
        // submit is false, so only the text-change path runs, which opens the suggestion list
        // without a search submit.
        weather.binding.search.setQuery("new", false);
        RecyclerView list = weather.binding.rvMain;
        assertEquals(View.VISIBLE, list.getVisibility());
        // A RecyclerView creates its rows only during layout, so it is measured and laid out in a
        // fixed 480×800 box; without this getChildCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // "new" matches exactly two cities, New Delhi first and New York second.
        assertEquals(2, list.getChildCount());
        assertEquals("New Delhi", text(list.getChildAt(0).findViewById(R.id.place_title)));
        assertEquals("New York, United States of America", text(list.getChildAt(1).findViewById(R.id.place_subtitle)));

        // Picking the second row starts a fetch for New York; the city text changes only after the
        // server answers, hence await.
        list.getChildAt(1).performClick();
        await(() -> "New York".equals(text(weather.binding.currentCity)));
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("Cloudy", text(weather.binding.conditionTV));
        assertEquals("18.3°", text(weather.binding.tempTV));
    }

    @Test
    public void widgetButtonPushesTheShownCitysForecastAndReloadFetchesItAgain() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(FenratecWeatherWidget.class, R.layout.fenratec_weather_widget);
        Fenratec_WeatherDetailActivity weather = openWeather();
        fixAt(weather, "London");

        weather.binding.coutCurDay.performClick();
        // await is used because the toast and the widget update both follow server replies rather
        // than the click itself.
        await(() -> "Already Added..".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> "London".equals(text(widgets.getViewFor(id).findViewById(R.id.tv_FenratecWeather_Widget_location))));
        View widget = widgets.getViewFor(id);
        // The widget's first day is compared against today's date in London's zone, so a run near
        // midnight in another zone still matches.
        LocalDate today = LocalDate.now(ZoneId.of("Europe/London"));
        assertEquals("14.0", text(widget.findViewById(R.id.tv_FenratecWeather_Widget_forecastTemp)));
        assertEquals("Light rain", text(widget.findViewById(R.id.tv_FenratecWeather_Widget_cloudtext)));
        // Day and month padded to two digits, e.g. 5 March gives "05/03".
        assertEquals(String.format("%02d/%02d", today.getDayOfMonth(), today.getMonthValue()),
                text(widget.findViewById(R.id.tv_FenratecWeather_Widget_forecastFirstDay)));
        assertEquals("13.0", text(widget.findViewById(R.id.tv_FenratecWeather_WidgettempOneDay)));
        assertEquals("12.0", text(widget.findViewById(R.id.tv_FenratecWeather_WidgettempTwoDay)));
        assertEquals("15.0", text(widget.findViewById(R.id.tv_FenratecWeather_WidgettempThreeDay)));
        // The icons of the server's placeholder art: light rain (now and day 1) dark blue, patchy rain
        // (day 2) light blue, partly cloudy (day 3) pale blue, each under its own day.
        int[][] icons = {{R.id.iv_FenratecWeather_Widget_image, 0xFF1E88E5}, {R.id.iv_FenratecWeather_WidgetImage1, 0xFF1E88E5},
                {R.id.iv_FenratecWeather_WidgetImage2, 0xFF4FC3F7}, {R.id.iv_FenratecWeather_WidgetImage3, 0xFF90CAF9}};
        // Icons load after the text, so each one is awaited; centre returns 0 until a bitmap is
        // set, which matches none of the expected colours.
        for (int[] icon : icons) {
            await(() -> centre(widgets.getViewFor(id).findViewById(icon[0])) == icon[1]);
        }

        // Reload uses the stored widget city, not the one on screen, so changing it to Tokyo shows
        // that the widget fetches again by itself.
        new AnnouncerPreferences().setWidgetCity(app, "Tokyo");
        widgets.getViewFor(id).findViewById(R.id.weatherReloadWidget).performClick();
        await(() -> "Tokyo".equals(text(widgets.getViewFor(id).findViewById(R.id.tv_FenratecWeather_Widget_location))));
        assertEquals("22.0", text(widgets.getViewFor(id).findViewById(R.id.tv_FenratecWeather_Widget_forecastTemp)));
    }

    @Test
    public void withoutNetworkTheScreenShowsItsPanelAndTheWidgetItsToast() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(FenratecWeatherWidget.class, R.layout.fenratec_weather_widget);
        Fenratec_WeatherDetailActivity weather = openWeather();
        fixAt(weather, "Paris");

        // Clearing the active network alone changes nothing visible; the connectivity broadcast
        // makes the screen re-check, and idle delivers it.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(View.VISIBLE, weather.binding.llNoInternet.getVisibility());
        assertEquals(View.GONE, weather.binding.rlData.getVisibility());

        // The widget's reload checks connectivity before fetching, so it only shows a toast.
        widgets.getViewFor(id).findViewById(R.id.weatherReloadWidget).performClick();
        idle();
        assertEquals("Internet Connection Required!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownCityLeavesTheScreenEmptyAndClosesTheProgressDialog() throws Exception {
        Fenratec_WeatherDetailActivity weather = openWeather();
        // The server has no weather for this locality, so the fetch fails.
        shadowOf(weather.geocoder).setFromLocation(Collections.singletonList(address("Atlantis")));
        simulateFix();
        // The fix opened a progress dialog; the failure path must still close it, which await
        // checks within 10 s.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull(progress);
        await(() -> !progress.isShowing());
        assertEquals(View.GONE, weather.binding.rlData.getVisibility());
        // On failure the city text stays empty and the data panel stays hidden.
        assertEquals("", text(weather.binding.currentCity));
    }

    @Test
    public void searchWithoutMatchBringsTheWeatherPanelsBack() throws Exception {
        Fenratec_WeatherDetailActivity weather = openWeather();
        weather.binding.search.setQuery("Par", false);
        assertEquals(View.VISIBLE, weather.binding.rvMain.getVisibility());
        // A query with no match hides the list and brings the data panel back; clearing the query
        // hides the list too.
        weather.binding.search.setQuery("Parx", false);
        assertEquals(View.GONE, weather.binding.rvMain.getVisibility());
        assertEquals(View.VISIBLE, weather.binding.rlData.getVisibility());
        weather.binding.search.setQuery("", false);
        assertEquals(View.GONE, weather.binding.rvMain.getVisibility());
    }

    @Test
    public void locationOffAsksToOpenTheLocationSettings() throws Exception {
        // With both GPS and network providers off, opening the screen shows a dialog asking to
        // open the location settings.
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Fenratec_WeatherDetailActivity weather = openWeather();
        // The screen uses the androidx AlertDialog, so the cast is needed to reach its positive
        // button.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next(weather).getAction());
    }

    @Test
    public void aFixWithoutLocalityShowsItsAreasWeatherWithFractionalReadings() throws Exception {
        Fenratec_WeatherDetailActivity weather = openWeather();
        Address rural = address(null);
        rural.setSubAdminArea("Sydney");
        shadowOf(weather.geocoder).setFromLocation(Collections.singletonList(rural));
        simulateFix();
        await(() -> "Sydney".equals(text(weather.binding.currentCity)));
        assertEquals("6.5", text(weather.binding.uvindexTV));
        assertEquals("9.5 km", text(weather.binding.visibilityTV));
        assertEquals("1012", text(weather.binding.pressureTV));
    }

    @Test
    public void theScreenHoldsOneReceiverAndOneCityListenerAndDropsThemWhenClosed() throws Exception {
        // Permissions are granted here rather than through openWeather so the ActivityController
        // is kept for the pause, stop and destroy steps.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<Fenratec_WeatherDetailActivity> screen = Robolectric.buildActivity(Fenratec_WeatherDetailActivity.class).setup();
        // A pause and resume must not register the connectivity receiver a second time.
        screen.pause().resume();
        Intent connectivity = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        assertEquals(1, shadowOf(app).getReceiversForIntent(connectivity).size());
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        // Baseline count of network listeners, so the check below counts only what the two clicks
        // add.
        int listening = shadowOf(locationManager).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size();
        screen.get().binding.coutCurDay.performClick();
        screen.get().binding.coutCurDay.performClick();
        // Two clicks add exactly one listener, so a repeat click must not register another.
        assertEquals(listening + 1, shadowOf(locationManager).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());

        screen.pause().stop().destroy();
        assertTrue(shadowOf(app).getReceiversForIntent(connectivity).isEmpty());
        // After destroy, no provider has any listener left, including the one the clicks added.
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    /** Opens the weather screen from the home screen through the GPS menu, location granted, no fix yet. */
    private Fenratec_WeatherDetailActivity openWeather() {
        // Granted before the home screen opens, so no permission request interrupts the path to
        // the weather screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationStartActivity home = Robolectric.buildActivity(LocationStartActivity.class).setup().get();
        // Under Robolectric a click only records the intent; next() takes it and the target
        // activity is built from it, step by step.
        home.findViewById(R.id.gps_button).performClick();
        Activity menu = Robolectric.buildActivity(Select_GPS_Activity.class, next(home)).setup().get();
        menu.findViewById(R.id.fenratec_weather_conditions).performClick();
        return Robolectric.buildActivity(Fenratec_WeatherDetailActivity.class, next(menu)).setup().get();
    }

    /** The device gets a fix whose locality is city, and the screen shows that city's weather. */
    private void fixAt(Fenratec_WeatherDetailActivity weather, String city) throws Exception {
        // The screen reverse-geocodes each fix, so the answer must be set before the fix arrives.
        shadowOf(weather.geocoder).setFromLocation(Collections.singletonList(address(city)));
        simulateFix();
        await(() -> city.equals(text(weather.binding.currentCity)));
    }

    private void simulateFix() {
        // The coordinates are fixed; the city shown comes only from the geocoder answer set
        // beforehand.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(51.5);
        location.setLongitude(-0.12);
        location.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        // Runs the location callbacks posted to the main looper, which starts the weather fetch.
        idle();
    }

    private static Address address(String locality) {
        // Only the locality is set; tests that need another field set it on the returned Address.
        Address address = new Address(Locale.UK);
        address.setLocality(locality);
        return address;
    }

    private static Intent next(Activity from) {
        // getNextStartedActivity consumes the intent, and the null check fails the test at the
        // step that did not navigate.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static String text(View view) {
        // Throws ClassCastException if the view is not a TextView, which fails the test outright.
        return ((TextView) view).getText().toString();
    }

    private static int centre(View image) {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
        // Reads the centre pixel as ARGB; a drawable without a bitmap gives 0, which no expected
        // colour equals.
        return bitmap == null ? 0 : bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static void idle() {
        // Robolectric's main looper is paused, so posted work runs only when idle is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run the server's answers until done holds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Checks the condition first, then sleeps 25 ms and runs the looper, at most 400 times:
        // about 10 s in all.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        // A condition still false after the last try fails the test here instead of passing
        // silently.
        assertTrue(done.getAsBoolean());
    }
}
