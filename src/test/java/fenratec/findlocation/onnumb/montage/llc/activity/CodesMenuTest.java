/*
 * Walks the codes menu opened from the home screen: mobile codes per brand, STD lookups by city
 * and by code, ISD lookup by country, and the country list with its details screen. Static helpers
 * carry each step: tap() clicks and returns the screen the click started, open() builds it,
 * showTab() switches fragments in the tabbed screens, and search() types into a fragment and
 * presses its button. AsyncTasks are made to run inline in setUp, so the first-use database builds
 * finish within the tapping click. Later tests check the error messages, that each build runs once
 * and that a failed STD import is retried on the next tap.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.device.HtcFragment;
import app.device.LocationFragment;
import app.device.StdCodeLocationFragment;
import database.BrandRepository;
import fenratec.findlocation.onnumb.montage.llc.R;

/**
 * The codes menu (issue 8), from the home screen: mobile codes by brand, STD codes, ISD codes and
 * country codes; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CodesMenuTest {

    /**
     * Each test gets its own application instance, so database files and preferences start empty.
     */
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The first-use builds run in AsyncTasks: run them at once, their results on the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Fine location is granted and GPS enabled before any test builds the home screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    static void idle() {
        // Runs what is queued on the main looper, including AsyncTask results posted back to it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and returns the screen that the click starts, or null. */
    static Intent tap(Activity activity, View view) {
        // Clearing first means a null return says this click started nothing, not that an earlier
        // screen did.
        shadowOf(activity).clearNextStartedActivities();
        view.performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Fails if the click opened a different screen than expected.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    Select_Code_Activity codesMenu() {
        Activity home = Robolectric.buildActivity(LocationStartActivity.class).setup().get();
        return open(Select_Code_Activity.class, tap(home, home.findViewById(R.id.code_button)));
    }

    /** Lays the list out and returns its row at index. */
    static View row(RecyclerView list, int index) {
        // Rows exist as children only after a measure and layout; the exact 1080 x 4000 size is
        // tall enough to lay out the rows the tests read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // This is a laid-out child index, not an adapter position, so it matches only while every
        // row up to it fits the 4000-pixel height.
        return list.getChildAt(index);
    }

    /** Picks tab index of a tabbed codes screen and returns the fragment it shows. */
    static Fragment showTab(Fenratec_Codes_Activity screen, int index) {
        ((LinearLayout) screen.findViewById(R.id.code_tabs)).getChildAt(index).performClick();
        idle();
        // The fragment is read back from the code_container slot after the tab's transaction has
        // been run by idle().
        return ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.code_container);
    }

    /** Types text into the field of the fragment and taps its search button. */
    static void search(Fragment fragment, int input, int button, String text) {
        ((TextView) fragment.getView().findViewById(input)).setText(text);
        // Idling lets any work the search posts finish before the caller reads the result views.
        fragment.getView().findViewById(button).performClick();
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static CharSequence error(View root, int id) {
        // Returns null when no error is set, which the callers' toString() would turn into an
        // exception.
        return ((TextView) root.findViewById(id)).getError();
    }

    @Test
    public void mobileCodesListBrandCodesThatCopyAndShare() {
        Select_Code_Activity menu = codesMenu();
        Intent next = tap(menu, menu.findViewById(R.id.fenratec_mobile_codes));
        // The first tap builds mobilecode.db before the screen opens, since the build runs inline.
        assertTrue(app.getDatabasePath("mobilecode.db").exists());
        Fenratec_Codes_Activity codes = open(Fenratec_Codes_Activity.class, next);

        // Tab 2 is the HTC fragment, which lists three codes.
        Fragment htc = showTab(codes, 2);
        assertTrue(htc instanceof HtcFragment);
        RecyclerView list = htc.getView().findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("*#06#", text(first, R.id.tv_name));
        assertEquals("Show the IMEI number", text(first, R.id.tv_address));

        // Tapping a row opens a sheet whose text is the code and its description joined by a
        // newline.
        first.findViewById(R.id.rl_item).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("*#06#\nShow the IMEI number", ((TextView) sheet.findViewById(R.id.textdialog)).getText().toString());
        // Copy puts that same text on the clipboard and shows a toast.
        sheet.findViewById(R.id.sharecopy).performClick();
        assertEquals("*#06#\nShow the IMEI number",
                app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        // Share starts a chooser that wraps an intent carrying the text as EXTRA_TEXT.
        Intent chooser = tap(codes, sheet.findViewById(R.id.sharesend));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("*#06#\nShow the IMEI number", send.getStringExtra(Intent.EXTRA_TEXT));

        Fragment lg = showTab(codes, 6);
        // Tab 6 uses a differently named list, brandrecycler, holding two codes.
        assertEquals(2, ((RecyclerView) lg.getView().findViewById(R.id.brandrecycler)).getAdapter().getItemCount());
    }

    @Test
    public void stdCodesFindTheCodeOfACityAndTheCitiesOfACode() {
        Select_Code_Activity menu = codesMenu();
        Intent next = tap(menu, menu.findViewById(R.id.fenratec_std_codes));
        // The STD import marks itself done under storagedatabase in the mycodedatabase
        // preferences.
        assertTrue(menu.getSharedPreferences("mycodedatabase", Context.MODE_PRIVATE).getBoolean("storagedatabase", false));
        Phone_Code_STD std = open(Phone_Code_STD.class, next);

        Fragment byCity = showTab(std, 0);
        assertTrue(byCity instanceof LocationFragment);
        // Surrounding spaces are trimmed, so " delhi " finds the city and shows the code 011.
        search(byCity, R.id.search_city, R.id.gpsIcon, " delhi ");
        assertEquals("delhi", text(byCity.getView(), R.id.city));
        assertEquals("011", text(byCity.getView(), R.id.zip));
        assertEquals(View.VISIBLE, byCity.getView().findViewById(R.id.cardView).getVisibility());

        Fragment byCode = showTab(std, 1);
        assertTrue(byCode instanceof StdCodeLocationFragment);
        search(byCode, R.id.std_info, R.id.info_id, "0120");
        // Two cities share 0120; the last one stays shown.
        assertEquals("Noida", text(byCode.getView(), R.id.device_city));
        assertEquals("0120", text(byCode.getView(), R.id.device_std));
    }

    @Test
    public void isdCodesShowTheCodeOfACountry() {
        Select_Code_Activity menu = codesMenu();
        Phone_Code_ISD isd = open(Phone_Code_ISD.class, tap(menu, menu.findViewById(R.id.fenratec_isd_codes)));
        ((TextView) isd.findViewById(R.id.isd_country)).setText("Japan");
        isd.findViewById(R.id.isd_search).performClick();
        assertEquals("Japan : +81", text(isd.getWindow().getDecorView(), R.id.isd_result));
    }

    @Test
    public void countryCodesListFlagsAndOpenDetails() {
        Select_Code_Activity menu = codesMenu();
        Phone_Country_Code countries = open(Phone_Country_Code.class, tap(menu, menu.findViewById(R.id.fenratec_country_codes)));
        RecyclerView list = countries.findViewById(R.id.country_list);
        // Seven countries are listed; row 6 is the last of them.
        assertEquals(7, list.getAdapter().getItemCount());
        View guinea = row(list, 6);
        assertEquals("Guinea-Bissau", text(guinea, R.id.tv_country_name));
        assertNotNull(((ImageView) guinea.findViewById(R.id.iv_flag)).getDrawable());

        Intent next = tap(countries, guinea.findViewById(R.id.rl_country_row));
        // The flag goes to the details screen as a byte array extra named img.
        assertNotNull(next.getByteArrayExtra("img"));
        Phone_Country_Code_Details details = open(Phone_Country_Code_Details.class, next);
        View root = details.getWindow().getDecorView();
        assertEquals("Guinea-Bissau", text(root, R.id.details_name));
        assertEquals("Country code: +245", text(root, R.id.details_code));
        assertEquals("Capital: Bissau", text(root, R.id.details_capital));
        assertEquals("ISO code: GW", text(root, R.id.details_iso));
        assertNotNull(((ImageView) root.findViewById(R.id.details_flag)).getDrawable());

        // The search field narrows the list.
        ((TextView) countries.findViewById(R.id.country_search)).setText("united");
        // Typing filters the adapter at once: "united" leaves two countries.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void unknownOrEmptyInputShowsAnErrorAndNoResult() {
        Select_Code_Activity menu = codesMenu();
        Phone_Code_STD std = open(Phone_Code_STD.class, tap(menu, menu.findViewById(R.id.fenratec_std_codes)));
        Fragment byCity = showTab(std, 0);
        search(byCity, R.id.search_city, R.id.gpsIcon, "Atlantis");
        // An unknown city sets an error on the field and keeps the result card hidden.
        assertEquals("Invalid City name.", error(byCity.getView(), R.id.search_city).toString());
        assertEquals(View.GONE, byCity.getView().findViewById(R.id.cardView).getVisibility());

        Fragment byCode = showTab(std, 1);
        search(byCode, R.id.std_info, R.id.info_id, "0999");
        assertEquals("Invalid STD code.", error(byCode.getView(), R.id.std_info).toString());
        // Whitespace-only input counts as empty and gives the "Enter any" message, not "Invalid".
        search(byCode, R.id.std_info, R.id.info_id, "  ");
        assertEquals("Enter any STD code.", error(byCode.getView(), R.id.std_info).toString());
        assertEquals(View.GONE, byCode.getView().findViewById(R.id.cardView_id).getVisibility());

        Phone_Code_ISD isd = open(Phone_Code_ISD.class, tap(menu, menu.findViewById(R.id.fenratec_isd_codes)));
        View root = isd.getWindow().getDecorView();
        isd.findViewById(R.id.isd_search).performClick();
        assertEquals("Enter any country name.", error(root, R.id.isd_country).toString());
        ((TextView) isd.findViewById(R.id.isd_country)).setText("Atlantis");
        isd.findViewById(R.id.isd_search).performClick();
        assertEquals("Invalid country name.", error(root, R.id.isd_country).toString());
        // An invalid country leaves the result text empty.
        assertEquals("", text(root, R.id.isd_result));
    }

    @Test
    public void firstUseBuildsRunOnce() {
        Select_Code_Activity menu = codesMenu();
        assertNotNull(tap(menu, menu.findViewById(R.id.fenratec_mobile_codes)));
        assertNotNull(tap(menu, menu.findViewById(R.id.fenratec_std_codes)));
        // Counts the dialogs shown by the two first-use builds; the later taps must not add any.
        int dialogs = ShadowDialog.getShownDialogs().size();

        // Built once: later taps open the screens at once, without the progress dialog.
        assertNotNull(tap(menu, menu.findViewById(R.id.fenratec_mobile_codes)));
        assertNotNull(tap(menu, menu.findViewById(R.id.fenratec_isd_codes)));
        assertNotNull(tap(menu, menu.findViewById(R.id.fenratec_std_codes)));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // The brand table now holds the three HTC rows the list showed, so the build was not
        // repeated or duplicated.
        assertEquals(3, new BrandRepository(app).getDevicesByBrand("HTC").size());
    }

    @Test
    public void aFailedStdImportIsDoneAgainOnTheNextTap() {
        Select_Code_Activity menu = codesMenu();
        // Something in the way of the database file: the first import throws.
        File database = app.getDatabasePath("STDISDCODE");
        // A folder with a child inside sits at the database path, so the import cannot create its
        // file there and throws.
        assertTrue(new File(database, "in-the-way").mkdirs());
        tap(menu, menu.findViewById(R.id.fenratec_std_codes));
        // The failed import leaves the done flag unset, so the next tap imports again.
        assertFalse(menu.getSharedPreferences("mycodedatabase", Context.MODE_PRIVATE).getBoolean("storagedatabase", false));

        // The child must go first, since a non-empty folder cannot be deleted.
        assertTrue(new File(database, "in-the-way").delete() && database.delete());
        assertNotNull(tap(menu, menu.findViewById(R.id.fenratec_std_codes)));
        // The retried import now writes a real database file at that path.
        assertTrue(database.isFile());
    }
}
