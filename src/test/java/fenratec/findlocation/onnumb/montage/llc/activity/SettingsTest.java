/*
 * Checks the settings screen and the screens it leads to. Saved choices must come back when the
 * screen is rebuilt, rows must start the expected intents or dialogs, and the privacy page must
 * load a URL that a real HTTP stub answers. Billing outcomes decide whether the app counts as
 * premium. One stub server is started for the whole class on the port from the domain.url system
 * property and stopped after the last test. Screens are reached from home through openSettings and
 * next, which pop the intent each click started; the premium state read by the settings rows is
 * the static AdManager flag.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.webkit.WebView;

import androidx.appcompat.widget.SwitchCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ads.AdManager;
import fenratec.findlocation.onnumb.montage.llc.App;
import fenratec.findlocation.onnumb.montage.llc.R;
import fenratec.findlocation.onnumb.montage.llc.overlaymapview.FloatingMapWidgetsWindowService;
import utils.PremiumConstants;

/**
 * Issue 10: the settings screen, the premium screens (Play Billing, which answers "unavailable" here) and
 * the privacy page from the stub server (stubs/server/StubServer, started here), each job from the home
 * screen, then the rules they rest on; WeatherTest follows the remote config's weather key.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Shared by every test of the class; started once and stopped once.
     */
    private static HttpServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // Loaded by name because StubServer lives in the default package, which code in a named
        // package cannot import.
        Class<?> stub = Class.forName("StubServer");
        // The port comes from the configured URL, so the server listens where the privacy link
        // points; a URL without an explicit port yields −1.
        int port = URI.create(System.getProperty("domain.url")).getPort();
        // start(int) is static, hence the null target; it must return the HttpServer so it can be
        // stopped.
        server = (HttpServer) stub.getMethod("start", int.class).invoke(null, port);
    }

    @AfterClass
    public static void stopServer() {
        // A delay of 0 stops at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void settingsAreSavedAndShownAgainWhenTheScreenReopens() {
        Setting_Activity settings = openSettings();
        // With no floating-map service running, the status text shows.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.serviceStatusText).getVisibility());
        ((SwitchCompat) settings.findViewById(R.id.keepScreenSwitch)).setChecked(true);
        ((CheckBox) settings.findViewById(R.id.locationNum)).setChecked(true);
        ((CheckBox) settings.findViewById(R.id.locationTraffic)).setChecked(true);
        ((Spinner) settings.findViewById(R.id.unitSpinner)).setSelection(2);
        // Lets the work the listeners posted run before the screen is rebuilt.
        shadowOf(Looper.getMainLooper()).idle();

        // A brand-new activity, so the checks below can pass only from stored values, not from
        // views held in memory.
        Setting_Activity again = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((SwitchCompat) again.findViewById(R.id.keepScreenSwitch)).isChecked());
        // The keep-screen choice is applied to the root layout, not just remembered.
        assertTrue(again.findViewById(R.id.root_layout).getKeepScreenOn());
        assertTrue(((CheckBox) again.findViewById(R.id.locationNum)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.locationTraffic)).isChecked());
        // Spinner index 2 is stored and reads back as "Satellite".
        assertEquals("Satellite", ((Spinner) again.findViewById(R.id.unitSpinner)).getSelectedItem());
    }

    @Test
    public void floatingMapServiceStatusShows() {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new android.content.ComponentName(app, FloatingMapWidgetsWindowService.class);
        // The activity manager shadow reports one running service, the floating-map one, which is
        // the component the settings screen looks for.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        Setting_Activity settings = openSettings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.serviceRunningLayout).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.serviceStatusText).getVisibility());
    }

    @Test
    public void shareRateFeedbackAboutAndConsentRowsDoTheirWork() {
        Setting_Activity settings = openSettings();
        settings.findViewById(R.id.shareLayout).performClick();
        Intent share = next(settings);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        settings.findViewById(R.id.rateLayout).performClick();
        // The rate row opens the store page for this app's own package name.
        assertEquals("market://details?id=" + app.getPackageName(), next(settings).getDataString());
        settings.findViewById(R.id.feedbackLayout).performClick();
        // The feedback dialog appears only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        settings.findViewById(R.id.aboutLayout).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        settings.findViewById(R.id.adsLayout).performClick();
        // The ads row starts no activity.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void premiumAndPrivacyRowsOpenTheirScreens() {
        Setting_Activity settings = openSettings();
        settings.findViewById(R.id.premiumLayout).performClick();
        assertEquals(Fenratec_Premium_Activity.class.getName(), next(settings).getComponent().getClassName());
        settings.findViewById(R.id.privacyLayout).performClick();
        assertEquals(Activity_Policy.class.getName(), next(settings).getComponent().getClassName());
    }

    @Test
    public void privacyPageShowsTheServedPage() throws Exception {
        Setting_Activity settings = openSettings();
        ((SwitchCompat) settings.findViewById(R.id.keepScreenSwitch)).setChecked(true);
        // The switch was turned on just before; the policy screen applies it to its own layout,
        // checked at the end.
        settings.findViewById(R.id.privacyLayout).performClick();
        Activity_Policy policy = Robolectric.buildActivity(Activity_Policy.class, next(settings)).setup().get();
        String url = shadowOf((WebView) policy.findViewById(R.id.webView)).getLastLoadedUrl();
        // The loaded URL must be the one the App class supplies; the stub then serves real content
        // there.
        assertEquals(App.stringFenratecJNIPrivacy(), url);
        try (InputStream page = new URL(url).openStream()) {
            // Reads the page over real HTTP from the stub, so a wrong port or path fails here.
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("Privacy Policy"));
        }
        assertTrue(policy.findViewById(R.id.privacy_lay).getKeepScreenOn());
    }

    @Test
    public void privacyPageOfflineShowsItsToast() {
        // Offline before the screen is built: it warns and loads nothing.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Activity_Policy policy = Robolectric.buildActivity(Activity_Policy.class).setup().get();
        assertEquals("Please Check Your Internet Connection!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((WebView) policy.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void buyingOnThePremiumScreenLeavesTheAppUnpaid() throws Exception {
        Setting_Activity settings = openSettings();
        settings.findViewById(R.id.premiumLayout).performClick();
        Fenratec_Premium_Activity premium =
                Robolectric.buildActivity(Fenratec_Premium_Activity.class, next(settings)).setup().get();
        premium.findViewById(R.id.yearly_subscription).performClick();
        // Choosing the yearly plan sets the shared static selection.
        assertEquals(PremiumConstants.yearlyProductId, PremiumConstants.selectedProductId);
        premium.findViewById(R.id.img_subscription).performClick();
        // Waits half a second of real time so the billing client's answer can arrive and run; here
        // it reports unavailable, so nothing is bought.
        idleFor(500);
        assertFalse(AdManager.isPremium());
        premium.findViewById(R.id.img_close).performClick();
        // The close button finishes the screen.
        assertTrue(premium.isFinishing());
    }

    @Test
    public void splashPremiumSkipGoesHomeUnpaid() {
        Fenratec_Splash_Premium_Activity splash =
                Robolectric.buildActivity(Fenratec_Splash_Premium_Activity.class).setup().get();
        // The splash premium screen starts unpaid; skipping goes home and finishes the splash.
        assertFalse(AdManager.isPremium());
        splash.findViewById(R.id.textview_skip).performClick();
        assertEquals(LocationStartActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void billingErrorLeavesUnpaidAndOnlyAnOwnedAnswerMakesPremium() {
        Fenratec_Premium_Activity premium = Robolectric.buildActivity(Fenratec_Premium_Activity.class).setup().get();
        // A null purchase list goes with both codes, so only the response code decides the
        // outcome.
        premium.onPurchasesUpdated(result(BillingClient.BillingResponseCode.ERROR), null);
        assertFalse(AdManager.isPremium());
        premium.onPurchasesUpdated(result(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED), null);
        // Already-owned counts as paid.
        assertTrue(AdManager.isPremium());
        Setting_Activity settings = openSettings();
        // Once premium, the settings screen hides both the premium row and the ads row.
        assertEquals(View.GONE, settings.findViewById(R.id.premiumLayout).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.adsLayout).getVisibility());
    }

    private static BillingResult result(int code) {
        // Only the response code is set; every other field keeps the builder's default.
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    private Setting_Activity openSettings() {
        LocationStartActivity home = Robolectric.buildActivity(LocationStartActivity.class).setup().get();
        home.findViewById(R.id.settings_button).performClick();
        // Builds settings from the intent the home button started.
        return Robolectric.buildActivity(Setting_Activity.class, next(home)).setup().get();
    }

    private static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A click that started nothing fails here with an assertion instead of a later null
        // dereference.
        assertNotNull(intent);
        return intent;
    }

    private static void idleFor(int millis) throws InterruptedException {
        // millis / 25 rounds down: 500 gives 20 rounds, and anything under 25 gives none.
        for (int i = 0; i < millis / 25; i++) {
            // A real sleep, not a clock advance, so threads outside the looper get time to post
            // their results.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
