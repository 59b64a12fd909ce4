/*
 * Holds static helpers and shared static state for the app. The helpers delete file trees, build
 * timestamped PNG paths, save a view as a PNG and report the result by toast, check network and
 * location status, and show a permission dialog that leads to the app's settings page.
 * saveViewAsPng gets its path from createStampFile and its pixels from captureView, then encodes
 * them. showPermissionDialog hands off to openAppSettings. The rest is mutable public fields that
 * any class in the process can read and overwrite: key strings, map route and marker lists,
 * selection values, name and symbol arrays for twelve unit groups, and bit flags meant to be
 * tested with hasFlags.
 */
package app.announcer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import ads.AdManager;
import model.MarkerItem;
import toast.ToastUtils;

/**
 * Every member is static and the class holds no per-instance data, so each field here is one value
 * shared by every caller in the process.
 */
public class AppUtils {
    /**
     * LATITUDE_KEY and LONGITUDE_KEY are plain public strings, not final. Any class can reassign
     * them at run time, which changes the key that every later reader sees. Because they are not
     * compile-time constants, they cannot serve as case labels in a switch.
     */
    public static String LATITUDE_KEY = "Latitude";
    public static String LONGITUDE_KEY = "Longitude";
    /**
     * Only the file name of the country data database is kept here; nothing in this class opens or
     * creates it.
     */
    public static String COUNTRY_DATA_DB_NAME = "countrydata.db";
    /**
     * The ad key strings down to APP_OPEN_AD_KEY are plain values handed to other code. The
     * spellings, including INTRESTIAL, are part of each value, so any code comparing against them
     * must use exactly the same text.
     */
    public static String BANNER_AD_KEY = "APP_BANNER";
    public static String GOOGLE_BANNER_AD_KEY = "APP_GOOGLE_BANNER";
    public static String INTER_AD_KEY = "APP_INTRESTIAL";
    public static String GOOGLE_INTER_AD_KEY = "APP_GOOGLE_INTRESTIAL";
    public static String NATIVE_AD_KEY = "APP_NATIVE";
    public static String APP_OPEN_AD_KEY = "APP_OPEN";

    /**
     * The four map-type labels are display strings only; nothing in this class turns them into
     * map-type numbers.
     */
    public static String MAP_TYPE_HYBRID = "Hybrid";

    public static String MAP_TYPE_NORMAL = "Normal";

    public static String MAP_TYPE_SATELLITE = "Satellite";

    public static String MAP_TYPE_TERRAIN = "Terrain";

    /**
     * Deletes a file, or a whole directory tree depth first. Children are removed before their
     * parent because File.delete removes a directory only when it is empty. Take folder a holding
     * file b and folder c, where c holds file d, and let listFiles return b before c: the
     * deletions run b, d, c, then a. The boolean from delete is ignored, so the method returns
     * normally whether or not each entry was removed.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        // isDirectory is false for a path that does not exist, so a missing path goes straight to
        // delete, which then removes nothing.
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursively(child);

        fileOrDirectory.delete();
    }
    /**
     * Formats with at most two fraction digits and drops trailing zeros: 3.14159 gives "3.14", 2.5
     * gives "2.5" and 2.0 gives "2". DecimalFormat rounds half-even by default, so 0.125, which is
     * exact in binary, gives "0.12" rather than "0.13".
     */
    public static String formatDecimal(double v) {
        // A new DecimalFormat is built on every call using the default locale's symbols, so the
        // decimal separator can come out as a comma in some locales.
        return new DecimalFormat("0.##").format(v);
    }
    /**
     * Builds the path of a PNG inside storageFolder, named by the current time in milliseconds,
     * and first creates the folder and any missing parents. The file itself is not created here.
     * The result is null only when the folder is absent and mkdirs fails. If storageFolder exists
     * as a regular file, a path is still returned and the later write to it fails.
     */
    private static File createStampFile(Activity activity, String storageFolder) {
        File folder = new File(storageFolder);
        // exists is checked first because mkdirs returns false when the directory is already
        // there; without this check an existing folder would be reported as a failure.
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                return null;
            }
        }
        // With storageFolder "/data/Stamps" and a clock reading of 1234 ms, the result is
        // "/data/Stamps/1234.png". Two calls in the same millisecond produce the same path, and
        // writing to it a second time replaces the earlier file.
        return new File(folder.getPath() + File.separator + System.currentTimeMillis() + ".png");
    }
    /**
     * Public form of the same path building as createStampFile, taking only the folder. It follows
     * the same rule for null, uses the same millisecond naming and likewise leaves the file
     * uncreated on disk.
     */
    public static File makeStampFile(String storageFolder) {
        File folder = new File(storageFolder);
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                return null;
            }
        }
        // getPath returns the folder as File normalised it, so a trailing separator in
        // "/data/Stamps/" is dropped and the result has no doubled slash. A relative storageFolder
        // gives a relative result.
        return new File(folder.getPath() + File.separator + System.currentTimeMillis() + ".png");
    }
    /**
     * The file at path, for a FileProvider Uri that a camera writes its photo to.
     */
    public static File getFile(String path) {
        // Nothing is checked or created here; a relative path resolves against the process working
        // directory when the file is later opened.
        return new File(path);
    }
    /**
     * True only when the system reports an active network and that network is connected. With no
     * active network, for example with airplane mode on and Wi-Fi off, getActiveNetworkInfo
     * returns null and the result is false. It reports link state, not whether any particular
     * server can be reached.
     */
    public static boolean isNetworkConnected(Context context) {

        // Reading network info needs the ACCESS_NETWORK_STATE permission in the manifest.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected());

    }

    /**
     * True when either the GPS provider or the network location provider is on, so a device with
     * GPS off but network location on still counts as enabled.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);

        // This checks only whether the providers are switched on; whether the app holds a location
        // permission is a separate question and is not tested here.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    // True when every bit of value is also set in flag.
    public static boolean hasFlags(int flag, int value) {

        // With the constants below, hasFlags(FLAG_TWO, FLAG_BASE) is true because 3 & 1 = 1.
        // hasFlags(FLAG_THREE, FLAG_TWO) is false because 5 & 3 = 1, not 3. The argument order
        // matters: hasFlags(FLAG_BASE, FLAG_TWO) is false. A value of 0 always gives true.
        return (flag & value) == value;
    }
    /**
     * Renders the view's current drawing into a new bitmap the size of the view. The view must
     * already be measured and laid out, because a width or height of 0 makes createBitmap throw
     * IllegalArgumentException.
     */
    public static Bitmap captureView(View v) {

        // ARGB_8888 takes 4 bytes per pixel, so a 1080 x 1920 view needs 1080 × 1920 × 4 =
        // 8,294,400 bytes, about 8 MB, on every call. The returned bitmap belongs to the caller,
        // who decides when it is released.
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(returnedBitmap);
        // layout is given the view's existing bounds, so its position does not change. View.draw
        // then paints in the view's own coordinates starting at the canvas origin, whatever the
        // view's left and top are.
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        // Only this view and its children are drawn. Anything behind it, such as the window
        // background, is left out, so areas the view does not paint stay transparent in the
        // bitmap.
        v.draw(c);
        return returnedBitmap;
    }
    /**
     * Opens the system settings page for this app, where the user can change the app's
     * permissions.
     */
    public static void openAppSettings(Activity activity) {

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package scheme with this app's package name selects its own details page; a package
        // com.example gives the URI package:com.example.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        // Request code 101 comes back in this activity's onActivityResult when the user leaves
        // settings, so that handler must test for 101 to tell this return apart from others.
        activity.startActivityForResult(intent, 101);
        // startActivityForResult returns at once, so this call runs while the settings screen is
        // being launched, not after the user comes back.
        AdManager.onSettingsOpened();
    }
    /**
     * Writes a PNG snapshot of view to a new timestamped file in storageFolder and returns that
     * file, or null, with an error toast, when the folder or the file cannot be written.
     */
    public static File saveViewAsPng(Activity activity, View view, String storageFolder) {
        // The path is obtained before any drawing, so a folder that cannot be made stops the work
        // before a bitmap is allocated.
        File file = createStampFile(activity, storageFolder);
        try {
            // A null path is turned into an IOException so that it reaches the same catch as write
            // errors and gets the same failure toast and null result.
            if (file == null) {
                throw new IOException("Cannot create " + storageFolder);
            }
            // try-with-resources closes the stream on both the normal and the failing path.
            // FileOutputStream creates the file when it opens, so after a failed compress an empty
            // or partial file can remain at this path.
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap bitmap = captureView(view);
                // compress returns false instead of throwing when it cannot encode, so that result
                // is mapped to an IOException as well. The quality value 100 has no effect for
                // PNG, which is lossless.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("Cannot write " + file);
                }
            }
        } catch (IOException e) {
            // Only IOException is caught. An unchecked exception, such as the
            // IllegalArgumentException that captureView throws for a zero-size view, passes to the
            // caller with no toast.
            ToastUtils.makeText(activity, "Your Stamp was not saved", Toast.LENGTH_LONG, ToastUtils.ERROR, false).show();
            return null;
        }

        // This is reached only after the stream has closed without error, so the success toast
        // means the encoded bytes were handed to the file. Showing a toast needs a thread with a
        // Looper, normally the main thread.
        ToastUtils.makeText(activity, "Your Stamp Saved", Toast.LENGTH_LONG, ToastUtils.SUCCESS, false).show();

        return file;
    }
    /**
     * Shows a two-button dialog about missing permissions. The positive button goes on to
     * openAppSettings, and the negative one only closes the dialog. It must be called on the main
     * thread, and the androidx AlertDialog expects the activity to use an AppCompat-based theme.
     */
    public static void showPermissionDialog(Activity activity) {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder
                (activity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permissions to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is closed before settings open, so it is not still showing when the
                // user returns to this activity.
                dialog.cancel();
                // The listener captures activity, which Java allows because the parameter is
                // effectively final, and holds it for as long as the dialog lives.
                openAppSettings(activity);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // cancel closes the dialog without any further action; no cancel listener is set,
                // so nothing else runs.
                dialog.cancel();
            }
        });
        // show both builds and displays the dialog and returns at once. Nothing here waits for the
        // user's choice, so a caller learns the outcome only through the return from settings with
        // request code 101.
        builder.show();

    }

    /**
     * Starts as null until some other class assigns it, so any reader must handle null before
     * calling methods on it.
     */
    public static String selectedFormatName;

    /**
     * This field is not final, so an assignment anywhere changes it for every later reader.
     */
    public static String defaultFormatName = "general decimal";

    /**
     * The route, point and marker lists are single shared ArrayLists that last for the life of the
     * process and are reachable from every class. ArrayList is not synchronized, so these lists
     * must be changed from one thread, normally the main thread, or under outside locking. If
     * Android kills the process in the background, they start empty again.
     */
    public static ArrayList<LatLng> routeLatLngs = new ArrayList<>();

    public static ArrayList<LatLng> pointLatLngs = new ArrayList<>();

    public static ArrayList<MarkerItem> markerItems = new ArrayList<>();

    /**
     * The secondary, tertiary and quaternary lists are separate objects with no link to the
     * primary ones, so clearing or filling one leaves all the others untouched.
     */
    public static ArrayList<MarkerItem> markerItemsSecondary = new ArrayList<>();

    public static ArrayList<LatLng> routeLatLngsSecondary = new ArrayList<>();

    public static ArrayList<LatLng> pointLatLngsSecondary = new ArrayList<>();

    public static ArrayList<MarkerItem> markerItemsTertiary = new ArrayList<>();

    public static ArrayList<MarkerItem> markerItemsQuaternary = new ArrayList<>();

    /**
     * Starts at -1, which is not a valid array index, so any reader that indexes an array with it
     * must handle -1 first.
     */
    public static int mapTypeIndex = -1;

    /**
     * Four map-type name slots, all null until assigned; they are independent of the MAP_TYPE_
     * labels above.
     */
    public static String mapTypeName1;
    public static String mapTypeName2;
    public static String mapTypeName3;
    public static String mapTypeName4;

    /**
     * Three cache slots for unit symbols, null at start; nothing in this class fills them.
     */
    public static String unitSymbolCache1;
    public static String unitSymbolCache2;
    public static String unitSymbolCache3;

    public static String selectedUnitName;
    /**
     * At 0 this would select the first entry of any unit array below, such as kilogram and kg in
     * the mass arrays.
     */
    public static int unitSelectionIndex = 0;

    /**
     * Paired by index with massUnitSymbols: both hold 70 entries, so name i and symbol i describe
     * one unit, and index 0 is kilogram with kg. The same one-for-one pairing holds for every
     * names and symbols array below. Inserting or removing an entry in one array without the other
     * shifts every later pair.
     */
    public static String[] massUnitNames = {
            "kilogram",
            "gram",
            "exagram",
            "petagram",
            "teragram",
            "gigagram",
            "megagram",
            "hectogram",
            "dekagram",
            "decigram",
            "centigram",
            "milligram",
            "microgram",
            "nanogram",
            "picogram",
            "femtogram",
            "attogram",
            "dalton",
            "kg-force square second/meter",
            "kilopound",
            "kip",
            "slug",
            "pound-force square second/foot",
            "pound",
            "pound(troy or apothecary)",
            "ounce",
            "ounce(troy or apothecary)",
            "poundal",
            "ton(short)",
            "ton(long)",
            "ton(assay)(us)",
            "ton(assay)(uk)",
            "ton(metric)",
            "kiloton(metric)",
            "quintal(metric)",
            "hundredweight(US)",
            "hundredweight(UK)",
            "quarter(US)",
            "quarter(UK)",
            "stone(US)",
            "stone(UK)",
            "tonne",
            "pennyweight",
            "scruple(apothecary)",
            "carat",
            "grain",
            "gamma",
            "talent(Biblical Hebrew)",
            "mina(Biblical Hebrew)",
            "shekel(Biblical Hebrew)",
            "bekan(Biblical Hebrew)",
            "gerah(Biblical Hebrew)",
            "talent(Biblical Greek)",
            "mina(Biblical Greek)",
            "tetradrachma(Biblical Greek)",
            "didrachma(Biblical Greek)",
            "drachma(Biblical Greek)",
            "denarius(Biblical Roman)",
            "assarion(Biblical Roman)",
            "quadrans(Biblical Roman)",
            "lepton(Biblical Roman)",
            "Planck mass",
            "Atomic mass unit",
            "Electron mass(rest)",
            "Muon mass",
            "Proton mass",
            "Neutron mass",
            "Deuteron mass",
            "Earth's mass",
            "Sun's mass"
    };

    /**
     * Symbols are not unique. kilopound and kip both map to kip, and pound and pound(troy or
     * apothecary) both map to lb, so a search by symbol finds only the first match. Some entries
     * list several forms in one string, separated by commas, as in ton(US),t(short),ton.
     */
    public static String[] massUnitSymbols = {
            "kg",
            "g",
            "Eg",
            "Pg",
            "Tg",
            "Gg",
            "Mg",
            "hg",
            "dag",
            "dg",
            "cg",
            "mg",
            "\u00b5g",
            "ng",
            "pg",
            "fg",
            "ag",
            "dt",
            "kg F sq sm-1",
            "kip",
            "kip",
            "slug",
            "lb F sq s ft-1",
            "lb",
            "lb",
            "oz",
            "oz",
            "pdl",
            "ton(US),t(short),ton",
            "ton(UK),t(long)",
            "AT(US),AT",
            "AT(UK)",
            "t",
            "kt",
            "cwt",
            "hwt",
            "hwt",
            "qr(US)",
            "qr(UK)",
            "st",
            "st",
            "t",
            "pwt",
            "s.ap",
            "car,ct",
            "gr",
            "gamma",
            "talent",
            "mina",
            "shekel",
            "bekan",
            "gerah",
            "talent",
            "mina",
            "tetd",
            "didrachma",
            "drachma",
            "denarius",
            "assarion",
            "quadrans",
            "lepton",
            "Planck mass",
            "u",
            "e-",
            "M",
            "p",
            "n",
            "D",
            "Earth",
            "Sun"
    };

    /**
     * 92 entries, matched one for one with lengthUnitSymbols; meter is at index 0 and Sun's radius
     * at index 91.
     */
    public static String[] lengthUnitNames = {
            "meter",
            "exameter",
            "petameter",
            "terameter",
            "gigameter",
            "megameter",
            "kilometer",
            "hectometer",
            "dekameter",
            "decimeter",
            "centimeter",
            "millimeter",
            "micrometer",
            "micron",
            "nanometer",
            "picometer",
            "femtometer",
            "attometer",
            "megaparsec",
            "kiloparsec",
            "parsec",
            "light year",
            "astronomical unit",
            "league",
            "nautical league(UK)",
            "nautical league(international)",
            "league(statue)",
            "mile",
            "nautical mile(UK)",
            "nautical mile(international)",
            "mile(statue)",
            "mile(US survey)",
            "mile(Roman)",
            "kiloyard",
            "furlong",
            "furlong(US survey)",
            "chain",
            "chain(US survey)",
            "rope",
            "rod",
            "rod(US survey)",
            "perch",
            "pole",
            "fathom",
            "fathom(US survey)",
            "ell",
            "yard",
            "foot",
            "foot(US survey)",
            "link",
            "link(US survey)",
            "cubit(UK)",
            "hand",
            "span(cloth)",
            "finger(cloth)",
            "nail(cloth)",
            "inch",
            "inch(US survey)",
            "barleycorn",
            "mil",
            "microinch",
            "angstron",
            "a.u. of length",
            "X-unit",
            "fermi",
            "arpent",
            "pica",
            "point",
            "twip",
            "aln",
            "famn",
            "caliber",
            "centiinch",
            "ken",
            "Russian archin",
            "Roman actus",
            "vara de tarea",
            "vara conuquera",
            "vara castellana",
            "cubit(Greek)",
            "long read",
            "reed",
            "long cubit",
            "handbreadth",
            "fingerbreadth",
            "Planck length",
            "Electron radius(classical)",
            "Bohr radius",
            "Earth's equatorial radius",
            "Earth polar radius",
            "Earth's distance from sun",
            "Sun's radius"
    };

    /**
     * Symbols repeat here too. nautical mile(UK) and nautical mile(international) both give n.mi,
     * and the three Earth entries all give Earth. Entries such as AU,UA or mi,mi(Int) hold
     * alternatives in one string, so splitting on commas gives each form separately.
     */
    public static String[] lengthUnitSymbols = {
            "m",
            "Em",
            "Pm",
            "Tm",
            "Gm",
            "Mm",
            "km",
            "hm",
            "dam",
            "dm",
            "cm",
            "mm",
            "\u00b5m",
            "\u00b5",
            "nm",
            "pm",
            "fm",
            "am",
            "Mpc",
            "kpc",
            "pc",
            "ly",
            "AU,UA",
            "lea",
            "n.lea(UK)",
            "n.lea",
            "lea(US)",
            "mi,mi(Int)",
            "n.mi",
            "n.mi",
            "mi,mi(US)",
            "mi,mi(US)",
            "mile",
            "kyd",
            "fur",
            "fur",
            "ch",
            "ch",
            "rope",
            "rd",
            "rd",
            "perch",
            "pole",
            "fath",
            "fath",
            "ell",
            "yd",
            "ft",
            "ft",
            "li",
            "li",
            "cubit",
            "hand",
            "span",
            "finger",
            "nail",
            "in",
            "in",
            "barleycorn",
            "mil,thou",
            "\u00b5.in",
            "A",
            "a.u.,b",
            "X",
            "F,f",
            "Arpent",
            "pica",
            "Point",
            "twip",
            "aln",
            "famn",
            "cl",
            "cin",
            "ken",
            "archin",
            "actus",
            "v.de.t",
            "vc",
            "vcas",
            "cubit",
            "l reed",
            "reed",
            "long cubit",
            "hb",
            "fb",
            "Planck",
            "e- rad",
            "b,a.u.",
            "Earth",
            "Earth",
            "Earth",
            "Sun"
    };

    /**
     * 32 entries, aligned with speedUnitSymbols. The comma after the last string is allowed by
     * Java and adds no element. The Unicode escapes in the names are turned into their characters
     * at compile time.
     */
    public static String[] speedUnitNames = {
            "meter/second",
            "meter/hour",
            "meter/minute",
            "kilometer/hour",
            "kilometer/minute",
            "kilometer/second",
            "centimeter/hour",
            "centimeter/minute",
            "centimeter/second",
            "millimeter/hour",
            "millimeter/minute",
            "millimeter/second",
            "foot/hour",
            "foot/minute",
            "foot/second",
            "yard/hour",
            "yard/minute",
            "yard/second",
            "mile/hour",
            "mile/minute",
            "mile/second",
            "knot",
            "knot (UK)",
            "Speed of light in vacuum",
            "Cosmic velocity - first",
            "Cosmic velocity - second",
            "Cosmic velocity - third",
            "Earth\u2019s velocity",
            "Speed of sound in pure water",
            "Speed of sound in sea water (20\u00b0C and 10 meter deep)",
            "Mach (20\u00b0C and 1 atm)",
            "Mach (SI standard)",
    };

    /**
     * Both Mach entries share the symbol mach, and the second and third cosmic velocities share
     * cosmic, so these names cannot be told apart by symbol alone.
     */
    public static String[] speedUnitSymbols = {
            "m/s",
            "m/h",
            "m/min",
            "km/h",
            "km/min",
            "km/s",
            "cm/h",
            "cm/min",
            "cm/s",
            "mm/h",
            "mm/min",
            "mm/s",
            "ft/h",
            "ft/min",
            "ft/s",
            "yd/h",
            "yd/min",
            "yd/s",
            "mi/h",
            "mi/min",
            "mi/s",
            "kt/kn",
            "kt(UK)",
            "c",
            "hom",
            "cosmic",
            "cosmic",
            "earth",
            "sound",
            "sound",
            "mach",
            "mach",
    };

    /**
     * 33 entries, paired with timeUnitSymbols; Second at index 0 goes with s.
     */
    public static String[] timeUnitNames = {
            "Second",
            "milisecond",
            "microsecond",
            "nanosecond",
            "picosecond",
            "femtosecond",
            "attosecond",
            "shake",
            "minute",
            "hour",
            "day",
            "week",
            "month",
            "month (synodic)",
            "year",
            "year (Julian)",
            "year (leap)",
            "year (tropical)",
            "year (sidereal)",
            "day (sidereal)",
            "hour (sidereal)",
            "minute (sidereal)",
            "second (sidereal)",
            "fortnight",
            "decade",
            "century",
            "millennium",
            "septennial",
            "octennial",
            "novennial",
            "quindecennial",
            "quinquennial",
            "Planck time",
    };

    /**
     * One symbol can stand for several names. s is used for Second, second (sidereal) and
     * septennial, and all five year entries give y. Shake maps to a single dash.
     */
    public static String[] timeUnitSymbols = {
            "s",
            "ms",
            "\u00b5s",
            "ns",
            "ps",
            "fs",
            "as",
            "-",
            "min",
            "h",
            "d",
            "week",
            "month",
            "month",
            "y",
            "y",
            "y",
            "y",
            "y",
            "d",
            "h",
            "m",
            "s",
            "f",
            "decade",
            "century",
            "millennium",
            "s",
            "o",
            "n",
            "q",
            "q",
            "Pt",
    };

    /**
     * 39 entries, aligned with areaUnitSymbols; Square Meters at index 0 goes with m2.
     */
    public static String[] areaUnitNames = {
            "Square Meters",
            "Square Kilometers",
            "Square Hectometer",
            "Square dekameter",
            "Square decimter",
            "Square centimeter",
            "Square millimeter",
            "Square micrometer",
            "Square nanometer",
            "hectare",
            "are",
            "barn",
            "Square mile",
            "Square mile(US survey)",
            "Square yard",
            "Square foot",
            "Square foot(US survey)",
            "Square inch",
            "circular inch",
            "township",
            "section",
            "acre",
            "acre(US survey)",
            "rood",
            "Square chain",
            "Square rod",
            "Square rod(US survey)",
            "Square perch",
            "Square pole",
            "Square mil",
            "circular mil",
            "homestead",
            "sabin",
            "arpent",
            "cureda",
            "plaza",
            "varas castellanas cuad",
            "varas conuqueras cuad",
            "Electron cross section",
    };

    /**
     * Exponents are written as trailing digits, as in m2 for square meters. Survey and plain
     * variants share symbols: both square mile entries give mi2 and both acre entries give ac.
     */
    public static String[] areaUnitSymbols = {
            "m2",
            "km2",
            "hm2",
            "dam2",
            "dm2",
            "cm2",
            "mm2",
            "\u00b5m2",
            "nm2",
            "ha",
            "a",
            "b",
            "mi2",
            "mi2",
            "yd2",
            "ft2",
            "ft2",
            "in2",
            "cin",
            "town",
            "sec",
            "ac",
            "ac",
            "rood",
            "ch2",
            "rod2",
            "rod2",
            "perch2",
            "pole2",
            "mil2",
            "cmil2",
            "hs",
            "sabin",
            "arpent",
            "cureda",
            "plaza",
            "vcs",
            "vcc",
            "e-cs",
    };

    /**
     * 51 entries, aligned with pressureUnitSymbols. The prefixed pascals fill indices 0 to 16, and
     * the other units follow from newton/square meter at 17.
     */
    public static String[] pressureUnitNames = {
            "pascal",
            "exapascal",
            "petapascal",
            "terapascal",
            "gigapascal",
            "megapascal",
            "kilopascal",
            "hectopascal",
            "dekapascal",
            "decipascal",
            "centipascal",
            "millipascal",
            "micropascal",
            "nanopascal",
            "picopascal",
            "femtopascal",
            "attopascal",
            "newton/square meter",
            "newton/square centimeter",
            "kilonewton/square meter",
            "bar",
            "millibar",
            "microbar",
            "dyne/square centimeter",
            "kilogram-force/square meter",
            "kilogram-force/square centimeter",
            "kilogram-force/square millimeter",
            "gram-force/square centimeter",
            "ton-force(short)/square foot",
            "ton-force(short)/square inch",
            "ton-force(long)/square foot",
            "ton-force(long)/square inch",
            "kip-force/square inch",
            "ksi",
            "pound-force/square foot",
            "pound-force/square inch",
            "psi",
            "poundal/square foot",
            "torr",
            "centimeter mercury(0\u00b0C)",
            "millimeter mercury(0\u00b0C)",
            "inch mercury(32\u00b0F)",
            "inch mercury(60\u00b0F)",
            "centimeter water(4\u00b0C)",
            "millimeter water(4\u00b0C)",
            "inch water(4\u00b0C)",
            "foot water(4\u00b0C)",
            "inch water(60\u00b0F)",
            "foot water(60\u00b0F)",
            "atmosphere technical",
            "Standard atmosphere",
    };

    /**
     * The two inch-of-water entries, at 4 degrees C and at 60 degrees F, share inAq, and the two
     * foot-of-water entries share ftAq. The two inch-of-mercury entries both give inHg.
     */
    public static String[] pressureUnitSymbols = {
            "Pa",
            "EPa",
            "PPa",
            "TPa",
            "GPa",
            "Mpa",
            "kPa",
            "hPa",
            "daPa",
            "dPa",
            "cPa",
            "mPa",
            "\u00b5Pa",
            "nPa",
            "pPa",
            "fPa",
            "aPa",
            "N/m2",
            "N/cm2",
            "kn/m2",
            "bar",
            "mbar",
            "\u00b5bar",
            "dyn/cm2",
            "kgf/m2",
            "kgf/cm2",
            "kgf/mm2",
            "gf/cm2",
            "ton f/sq ft",
            "ton f/sq in",
            "ton f/sq ft",
            "ton f/sq in",
            "kipf/in2",
            "ksi",
            "lbf/ft2",
            "lbf/in2",
            "psi",
            "pdl/ft2",
            "Torr",
            "cmHg",
            "mmHg",
            "inHg",
            "inHg",
            "cmAq",
            "mmAq",
            "inAq",
            "ftAq",
            "inAq",
            "ftAq",
            "at",
            "atm",
    };

    /**
     * 54 entries, aligned with energyUnitSymbols, starting with joule at index 0.
     */
    public static String[] energyUnitNames = {
            "joule",
            "gigajoule",
            "megajoule",
            "kilojoule",
            "millijoule",
            "microjoule",
            "nanojoule",
            "attojoule",
            "megaelectron-volt",
            "kiloelectron-volt",
            "electron-volt",
            "erg",
            "gigawatt-hour",
            "megawatt-hour",
            "kilowatt-hour",
            "kilowatt-second",
            "watt-hour",
            "watt-second",
            "newton meter",
            "horsepower hour",
            "horsepower(metric) hour",
            "kilocalorie(IT)",
            "kilocalorie(th)",
            "calorie(IT)",
            "calorie(th)",
            "calorie(nutritional)",
            "Btu(IT)",
            "Btu(th)",
            "mega Btu(IT)",
            "ton-hour (refrigeration)",
            "fuel oil equivalent @kiloliter",
            "fuel oil equivalent @barrel (US)",
            "gigaton",
            "megaton",
            "kiloton",
            "ton(explosives)",
            "dyne centimeter",
            "gram-force meter",
            "gram-force centimeter",
            "kilogram-force centimeter",
            "kilogram-force meter",
            "kilopound meter",
            "pound-force foot",
            "pound-force inch",
            "ounce-force inch",
            "foot-pound",
            "inch-pound",
            "inch-ounce",
            "poundal foot",
            "therm",
            "therm(EC)",
            "therm(US)",
            "Hartree energy",
            "Rydberg constant",
    };

    /**
     * Both horsepower-hour entries give hp*h, and all three therm entries give therm. Products of
     * units are written with an asterisk, as in kW*h.
     */
    public static String[] energyUnitSymbols = {
            "J",
            "GJ",
            "MJ",
            "kJ",
            "mJ",
            "\u00b5J",
            "nJ",
            "aJ",
            "MeV",
            "keV",
            "eV",
            "erg",
            "GW*h",
            "MW*h",
            "kW*h",
            "kW*s",
            "W*h",
            "W*s",
            "N*m",
            "hp*h",
            "hp*h",
            "kcal(IT),kcal",
            "kcal(th)",
            "cal(IT),cal",
            "cal(th)",
            "cal(nutritional)",
            "Btu(IT),Btu",
            "Btu(th)",
            "MBtu(IT),MBtu",
            "ton*h",
            "kl",
            "bbl",
            "Gton",
            "Mton",
            "kton",
            "ton",
            "dyn*cm",
            "gf*m",
            "gf*cm",
            "kgf*cm",
            "kgf*m",
            "kp*m",
            "lbf*ft",
            "lbf*in",
            "ozf*in",
            "ft*lbf",
            "in*lbf",
            "in*ozf",
            "pdl*ft",
            "therm",
            "therm",
            "therm",
            "He",
            "Rc",
    };

    /**
     * 34 entries, aligned with frequencyUnitSymbols. The hertz family fills indices 0 to 16,
     * cycle/second is at 17, the wavelength entries run from 18 to 30, and the three Compton
     * wavelengths take 31 to 33.
     */
    public static String[] frequencyUnitNames = {
            "hertz",
            "exahertz",
            "petahertz",
            "terahertz",
            "gigahertz",
            "megahertz",
            "kilohertz",
            "hectohertz",
            "dekahertz",
            "decihertz",
            "centihertz",
            "millihertz",
            "microhertz",
            "nanohertz",
            "picohertz",
            "femtohertz",
            "attohertz",
            "cycle/second",
            "wavelength in exameters",
            "wavelength in petameters",
            "wavelength in terameters",
            "wavelength in gigameters",
            "wavelength in megameters",
            "wavelength in kilometers",
            "wavelength in hectometers",
            "wavelength in dekameters",
            "wavelength in meters",
            "wavelength in decimeters",
            "wavelength in centimeters",
            "wavelength in millimeters",
            "wavelength in micrometers",
            "Electron Compton wavelength",
            "Proton Compton wavelength",
            "Neutron Compton wavelength",
    };

    /**
     * The wavelength entries reuse length symbols, so m here means wavelength in meters and Em
     * means wavelength in exameters. The last three are the particle letters e-, p and n.
     */
    public static String[] frequencyUnitSymbols = {
            "Hz",
            "EHz",
            "PHz",
            "THz",
            "GHz",
            "MHz",
            "kHz",
            "hHz",
            "daHz",
            "dHz",
            "cHz",
            "mHz",
            "\u00b5Hz",
            "nHz",
            "pHz",
            "fHz",
            "aHz",
            "c/s",
            "Em",
            "Pm",
            "Tm",
            "Gm",
            "Mm",
            "km",
            "hm",
            "dam",
            "m",
            "dm",
            "cm",
            "mm",
            "\u00b5m",
            "e-",
            "p",
            "n",
    };

    /**
     * 22 entries, aligned with radiationRateUnitSymbols. Gray per second and its 16 prefixed forms
     * come first, followed by rad, joule per kg, watt per kilogram, sievert and rem.
     */
    public static String[] radiationRateUnitNames = {
            "gray per second",
            "exagray per second",
            "petagray per second",
            "teragray per second",
            "gigagray per second",
            "megagray per second",
            "kilogray per second",
            "hectogray per second",
            "dekagray per second",
            "decigray per second",
            "centigray per second",
            "milligray per second",
            "microgray per second",
            "nanogray per second",
            "picogray per second",
            "femtogray per second",
            "attogray per second",
            "rad per second",
            "joule per kg per second",
            "watt per kilogram",
            "sievert per second",
            "rem per second",
    };

    /**
     * Each symbol pairs with the name at the same index, so the rad, joule, watt, sievert and rem
     * entries sit at 17 to 21 here as well.
     */
    public static String[] radiationRateUnitSymbols = {
            "Gy/s",
            "EGy/s",
            "PGy/s",
            "TGy/s",
            "GGy/s",
            "MGy/s",
            "kGy/s",
            "hGy/s",
            "daGy/s",
            "dGy/s",
            "cGy/s",
            "mGy/s",
            "\u00b5G/s",
            "nGy/s",
            "pGy/s",
            "fGy/s",
            "aGy/s",
            "rad/s",
            "J/kg*s",
            "W/kg",
            "Sv/s",
            "rem/s",
    };

    /**
     * 76 entries, aligned with powerUnitSymbols. The watt family fills indices 0 to 16, and the
     * joule-per-second family runs from joule/second at 55 through attojoule/second at 71. The
     * last four entries, 72 to 75, are joule and kilojoule per hour and per minute.
     */
    public static String[] powerUnitNames = {
            "watt",
            "exawatt",
            "petawatt",
            "terawatt",
            "gigawatt",
            "megawatt",
            "kilowatt",
            "hectowatt",
            "dekawatt",
            "deciwatt",
            "centiwatt",
            "milliwatt",
            "microwatt",
            "nanowatt",
            "picowatt",
            "femtowatt",
            "attowatt",
            "horsepower",
            "horsepoer(550 ft*lbf/s)",
            "horsepower(metric)",
            "horsepower(boiler)",
            "horsepower(electric)",
            "horsepower(water)",
            "pferdestarke(ps)",
            "Btu(IT)/hour",
            "Btu(IT)/minute",
            "Btu(IT)/second",
            "Btu(th)/hour",
            "Btu(th)/minute",
            "Btu(th)/second",
            "MBtu(IT)/hour",
            "MBH",
            "ton(refrigeration)",
            "kilocalorie(IT)/hour",
            "kilocalorie(IT)/minute",
            "kilocalorie(IT)/second",
            "kilocalorie(th)/hour",
            "kilocalorie(th)/minute",
            "kilocalorie(th)/second",
            "calorie(IT)/hour",
            "calorie(IT)/minute",
            "calorie(IT)/second",
            "calorie(th)/hour",
            "calorie(th)/minute",
            "calorie(th)/second",
            "foot pound-force/hour",
            "foot pound-force/minute",
            "foot pound-force/second",
            "pound-foot/hour",
            "pound-foot/minute",
            "pound-foot/second",
            "erg/second",
            "kilovolt ampere",
            "volt ampere",
            "newton meter/second",
            "joule/second",
            "exajoule/second",
            "petajoule/second",
            "terajoule/second",
            "gigajoule/second",
            "megajoule/second",
            "kilojoule/second",
            "hectojoule/second",
            "dekajoule/second",
            "decijoule/second",
            "centijoule/second",
            "millijoule/second",
            "microjoule/second",
            "nanojoule/second",
            "picojoule/second",
            "femtojoule/second",
            "attojoule/second",
            "joule/hour",
            "joule/minue",
            "kilojoule/hour",
            "kilojoule/minute",
    };

    /**
     * The plain horsepower entry and the 550 ft*lbf/s entry share hp,hp(UK). The foot pound-force
     * rates and the pound-foot rates share lbf*ft/h, lbf*ft/min and lbf*ft/s.
     */
    public static String[] powerUnitSymbols = {
            "W",
            "EW",
            "PW",
            "TW",
            "GW",
            "MW",
            "kW",
            "hW",
            "daW",
            "dW",
            "cW",
            "mW",
            "\u00b5W",
            "nW",
            "pW",
            "fW",
            "aW",
            "hp,hp(UK)",
            "hp,hp(UK)",
            "hp(metric)",
            "hp(boiler)",
            "hp(electric)",
            "hp(water)",
            "ps",
            "Btu/h",
            "Btu/min",
            "Btu/s",
            "Btu(th)/h",
            "Btu(th)/min",
            "Btu(th)/s",
            "MBtu/h",
            "MBH",
            "ton",
            "kcal/h",
            "kcal/min",
            "kcal/s",
            "kcal(th)/h",
            "kcal(th)/min",
            "kcal(th)/s",
            "cal/h",
            "cal/min",
            "cal/s",
            "cal(th)/h",
            "cal(th)/min",
            "cal(th)/s",
            "lbf*ft/h",
            "lbf*ft/min",
            "lbf*ft/s",
            "lbf*ft/h",
            "lbf*ft/min",
            "lbf*ft/s",
            "erg/s",
            "kV*A",
            "V*A",
            "N*m/s",
            "J/s",
            "EJ/s",
            "PJ/s",
            "TJ/s",
            "GJ/s",
            "MJ/s",
            "kJ/s",
            "hJ/s",
            "daJ/s",
            "dJ/s",
            "cJ/s",
            "mJ/s",
            "\u00b5J/s",
            "nJ/s",
            "pJ/s",
            "fJ/s",
            "aJ/s",
            "J/h",
            "J/min",
            "kJ/h",
            "kJ/min",
    };

    /**
     * 58 entries, aligned with flowUnitSymbols. Volume rates come first, and the last eight
     * entries are mass rates of gasoline at 15.5 degrees C, four in pounds followed by four in
     * kilograms.
     */
    public static String[] flowUnitNames = {
            "cubic meter/second",
            "cubic meter/day",
            "cubic meter/hour",
            "cubic meter/minute",
            "cubic centimeter/day",
            "cubic centimeter/hour",
            "cubic centimeter/minute",
            "cubic centimeter/second",
            "liter/day",
            "liter/hour",
            "liter/minute",
            "liter/second",
            "milliliter/day",
            "milliliter/hour",
            "milliliter/minute",
            "milliliter/second",
            "gallon(US)/day",
            "gallon(US)/hour",
            "gallon(US)/minute",
            "gallon(US)/second",
            "gallon(UK)/day",
            "gallon(UK)/hour",
            "gallon(UK)/minute",
            "gallon(UK)/second",
            "kilobarrel(US)/day",
            "barrel(US)/day",
            "barrel(US)/hour",
            "barrel(US)/minute",
            "barrel(US)/second",
            "acre-foot/year",
            "acre-foot/day",
            "acre-foot/hour",
            "hundred-cubic foot/day",
            "hundred-cubic foot/hour",
            "hundred-cubic foot/minute",
            "ounce/hour",
            "ounce/minute",
            "ounce/second",
            "ounce(UK)/hour",
            "ounce(UK)/minute",
            "ounce(UK)/second",
            "cubic yard/hour",
            "cubic yard/minute",
            "cubic yard/second",
            "cubic foot/hour",
            "cubic foot/minute",
            "cubic foot/second",
            "cubic inch/hour",
            "cubic inch/minute",
            "cubic inch/second",
            "pound/second(Gasoline at 15.5\u00b0C)",
            "pound/minute(Gasoline at 15.5\u00b0C)",
            "pound/hour(Gasoline at 15.5\u00b0C)",
            "pound/day(Gasoline at 15.5\u00b0C)",
            "kilogram/second(Gasoline at 15.5\u00b0C)",
            "kilogram/minute(Gasoline at 15.5\u00b0C)",
            "kilogram/hour(Gasoline at 15.5\u00b0C)",
            "kilogram/day(Gasoline at 15.5\u00b0C)",
    };

    /**
     * Cubic units are written with a trailing 3, as in m3/s, and the time part of each symbol is
     * one of d, h, min or s.
     */
    public static String[] flowUnitSymbols = {
            "m3/s",
            "m3/d",
            "m3/h",
            "m3/min",
            "cm3/d",
            "cm3/h",
            "cm3/min",
            "cm3/s",
            "L/d",
            "L/h",
            "L/min",
            "L/s",
            "mL/d",
            "mL/h",
            "mL/min",
            "mL/s",
            "gal(US)/d",
            "gal(US)/h",
            "gal(US)/min",
            "gal(US)/s",
            "gal(UK)/d",
            "gal(UK)/h",
            "gal(UK)/min",
            "gal(UK)/s",
            "kbbl(US)/d",
            "bbl(US)/d",
            "bbl(US)/h",
            "bbl(US)/min",
            "bbl(US)/s",
            "ac*ft/y",
            "ac*ft/d",
            "ac*ft/h",
            "ft3/day",
            "ft3/hour",
            "ft3/min",
            "oz/h",
            "oz/min",
            "oz/s",
            "oz(UK)/h",
            "oz(UK)/min",
            "oz(UK)/s",
            "yd3/h",
            "yd3/min",
            "yd3/s",
            "ft3/h",
            "ft3/min",
            "ft3/s",
            "in3/h",
            "in3/min",
            "in3/s",
            "lb/s",
            "lb/min",
            "lbs/h",
            "lb/d",
            "kg/s",
            "kg/min",
            "kg/hr",
            "kg/d",
    };

    /**
     * 37 entries, aligned with fuelEfficiencyUnitSymbols. The first 31 are distance per volume and
     * the last six are volume per distance, from liter/meter to gallon(UK)/100 mi. A larger number
     * therefore means better economy in the first group and worse economy in the second.
     */
    public static String[] fuelEfficiencyUnitNames = {
            "meter/liter",
            "exameter/liter",
            "petameter/liter",
            "terameter/liter",
            "gigameter/liter",
            "megameter/liter",
            "kilometer/liter",
            "hectometer/liter",
            "dekameter/liter",
            "centimeter/liter",
            "mile(US)/liter",
            "nautical mile/liter",
            "nautical mile/gallon(US)",
            "kilometer/gallon(US)",
            "meter/gallon(US)",
            "meter/gallon(UK)",
            "mile/gallon(US)",
            "mile/gallon(UK)",
            "meter/cubic meter",
            "meter/cubic centimeter",
            "meter/cubic yard",
            "meter/cubic foot",
            "meter/cubic inch",
            "meter/quart(US)",
            "meter/quart(UK)",
            "meter/pint(US)",
            "meter/pint(UK)",
            "meter/cup(US)",
            "meter/cup(UK)",
            "meter/fluid ounce(US)",
            "meter/fluid ounce(UK)",
            "liter/meter",
            "liter/100 km",
            "gallon(US)/mile",
            "gallon(US)/100 mi",
            "gallon(UK)/mile",
            "gallon(UK)/100 mi",
    };

    /**
     * Each symbol is the short form of the name at the same index, such as L/100 km for liter/100
     * km at index 32.
     */
    public static String[] fuelEfficiencyUnitSymbols = {
            "m/L",
            "Em/L",
            "Pm/L",
            "Tm/L",
            "Gm/L",
            "Mm/L",
            "km/L",
            "hm/L",
            "dam/L",
            "cm/L",
            "mi/L",
            "n.mile/L",
            "no unit",
            "km/gal(US)",
            "m/gal(US)",
            "m/gal(UK)",
            "mi/gal(US)",
            "mi/gal(UK)",
            "m/m3",
            "m/cm3",
            "m/yd3",
            "m/ft3",
            "m/in3",
            "m/qr(US)",
            "m/qr(UK)",
            "m/pt(US)",
            "m/pt(UK)",
            "m/cup(US)",
            "m/cup(UK)",
            "m/fl oz(US)",
            "m/fl oz(UK)",
            "L/m",
            "L/100 km",
            "gal(US)/mi",
            "gal(US)/100 mi",
            "gal(UK)/mi",
            "gal(UK)/100 mi",
    };

    /**
     * Starts false and is not set anywhere in this class, so readers see whatever value another
     * class last stored.
     */
    public static boolean mapReady = false;

    /**
     * FLAG_BASE is bit 0. Because << binds tighter than |, each of FLAG_TWO to FLAG_FIVE is one
     * higher bit plus bit 0, giving 3, 5, 9 and 17.
     */
    public static final int FLAG_BASE = 1;

    /**
     * (1 << 1) | 1 = 2 + 1 = 3, so hasFlags(x, FLAG_TWO) needs both bit 0 and bit 1 set in x.
     */
    public static final int FLAG_TWO = 1 << 1 | FLAG_BASE;

    /**
     * 4 + 1 = 5. hasFlags(FLAG_THREE, FLAG_BASE) is true, since each of the first five flags
     * carries bit 0.
     */
    public static final int FLAG_THREE = 1 << 2 | FLAG_BASE;

    /**
     * 8 + 1 = 9, so testing for this flag alone also tests bit 0.
     */
    public static final int FLAG_FOUR = 1 << 3 | FLAG_BASE;

    /**
     * 16 + 1 = 17. FLAG_TWO | FLAG_FIVE gives 19, which sets bits 0, 1 and 4.
     */
    public static final int FLAG_FIVE = 1 << 4 | FLAG_BASE;

    /**
     * From here on, each flag is a single bit without bit 0. This one is 32, so hasFlags(FLAG_SIX,
     * FLAG_BASE) is false.
     */
    public static final int FLAG_SIX = 1 << 5;

    public static final int FLAG_SEVEN = 1 << 6;

    public static final int FLAG_EIGHT = 1 << 7;

    /**
     * 256, bit 8; any two of the single-bit flags can be ORed without overlap, so FLAG_SIX |
     * FLAG_NINE = 288.
     */
    public static final int FLAG_NINE = 1 << 8;

    public static final int FLAG_TEN = 1 << 9;

    public static final int FLAG_ELEVEN = 1 << 10;

    public static final int FLAG_TWELVE = 1 << 11;

    /**
     * 4096, bit 12.
     */
    public static final int FLAG_THIRTEEN = 1 << 12;

    public static final int FLAG_FOURTEEN = 1 << 13;

    public static final int FLAG_FIFTEEN = 1 << 14;

    public static final int FLAG_SIXTEEN = 1 << 15;

    /**
     * 65536, bit 16, the last flag written with a literal shift amount.
     */
    public static final int FLAG_SEVENTEEN = 1 << 16;

    /**
     * Not final, and read by the initializer just below. Java runs static initializers in text
     * order, so the value is 17 when FLAG_EIGHTEEN is computed and 18 afterwards.
     */
    private static int NEXT_FLAG_INDEX = 17;

    /**
     * 1 << 17 = 131072. Because it depends on a non-final field, this is not a compile-time
     * constant: it is set when the class initializes and cannot be used as a switch case label. It
     * must stay below NEXT_FLAG_INDEX, because naming a static field in an initializer before its
     * declaration does not compile.
     */
    public static final int FLAG_EIGHTEEN = 1 << NEXT_FLAG_INDEX++;

    /**
     * The voice navigation keys come in numbered pairs, one Intrestial key and one Boolean key
     * with the same number, from 1 to 21. Numbers 13 to 17 also have an Fb pair. Each value is the
     * field name with the VoiceNavigation prefix in place of voiceNav and no Key suffix.
     */
    public static String voiceNavIntrestial1Key = "VoiceNavigationIntrestial1";

    public static String voiceNavBoolean1Key = "VoiceNavigationBoolean1";

    public static String voiceNavIntrestial2Key = "VoiceNavigationIntrestial2";

    public static String voiceNavBoolean2Key = "VoiceNavigationBoolean2";

    public static String voiceNavIntrestial3Key = "VoiceNavigationIntrestial3";

    public static String voiceNavBoolean3Key = "VoiceNavigationBoolean3";

    public static String voiceNavIntrestial4Key = "VoiceNavigationIntrestial4";

    public static String voiceNavBoolean4Key = "VoiceNavigationBoolean4";

    public static String voiceNavIntrestial5Key = "VoiceNavigationIntrestial5";

    public static String voiceNavBoolean5Key = "VoiceNavigationBoolean5";

    public static String voiceNavIntrestial6Key = "VoiceNavigationIntrestial6";

    public static String voiceNavBoolean6Key = "VoiceNavigationBoolean6";

    public static String voiceNavIntrestial7Key = "VoiceNavigationIntrestial7";

    public static String voiceNavBoolean7Key = "VoiceNavigationBoolean7";

    public static String voiceNavIntrestial8Key = "VoiceNavigationIntrestial8";

    public static String voiceNavBoolean8Key = "VoiceNavigationBoolean8";

    public static String voiceNavIntrestial9Key = "VoiceNavigationIntrestial9";

    public static String voiceNavBoolean9Key = "VoiceNavigationBoolean9";

    public static String voiceNavIntrestial10Key = "VoiceNavigationIntrestial10";

    public static String voiceNavBoolean10Key = "VoiceNavigationBoolean10";

    public static String voiceNavIntrestial11Key = "VoiceNavigationIntrestial11";

    public static String voiceNavBoolean11Key = "VoiceNavigationBoolean11";

    public static String voiceNavIntrestial12Key = "VoiceNavigationIntrestial12";

    public static String voiceNavBoolean12Key = "VoiceNavigationBoolean12";

    public static String voiceNavIntrestial13Key = "VoiceNavigationIntrestial13";

    public static String voiceNavBoolean13Key = "VoiceNavigationBoolean13";

    /**
     * The Fb keys for 13 to 17 are spelled Fb, while the pair for 1 further down uses FB. String
     * keys match case by case, so these are different texts.
     */
    public static String voiceNavFbIntrestial13Key = "VoiceNavigationFbIntrestial13";

    public static String voiceNavFbBoolean13Key = "VoiceNavigationFbBoolean13";

    public static String voiceNavIntrestial14Key = "VoiceNavigationIntrestial14";

    public static String voiceNavBoolean14Key = "VoiceNavigationBoolean14";

    public static String voiceNavFbIntrestial14Key = "VoiceNavigationFbIntrestial14";

    public static String voiceNavFbBoolean14Key = "VoiceNavigationFbBoolean14";

    public static String voiceNavIntrestial15Key = "VoiceNavigationIntrestial15";

    public static String voiceNavBoolean15Key = "VoiceNavigationBoolean15";

    public static String voiceNavFbIntrestial15Key = "VoiceNavigationFbIntrestial15";

    public static String voiceNavFbBoolean15Key = "VoiceNavigationFbBoolean15";

    public static String voiceNavIntrestial16Key = "VoiceNavigationIntrestial16";

    public static String voiceNavBoolean16Key = "VoiceNavigationBoolean16";

    public static String voiceNavFbIntrestial16Key = "VoiceNavigationFbIntrestial16";

    public static String voiceNavFbBoolean16Key = "VoiceNavigationFbBoolean16";

    public static String voiceNavIntrestial17Key = "VoiceNavigationIntrestial17";

    public static String voiceNavBoolean17Key = "VoiceNavigationBoolean17";

    public static String voiceNavFbIntrestial17Key = "VoiceNavigationFbIntrestial17";

    public static String voiceNavFbBoolean17Key = "VoiceNavigationFbBoolean17";

    /**
     * From 18 to 21 there are only the plain pairs, with no Fb keys.
     */
    public static String voiceNavIntrestial18Key = "VoiceNavigationIntrestial18";

    public static String voiceNavBoolean18Key = "VoiceNavigationBoolean18";

    public static String voiceNavIntrestial19Key = "VoiceNavigationIntrestial19";

    public static String voiceNavBoolean19Key = "VoiceNavigationBoolean19";

    public static String voiceNavIntrestial20Key = "VoiceNavigationIntrestial20";

    public static String voiceNavBoolean20Key = "VoiceNavigationBoolean20";

    public static String voiceNavIntrestial21Key = "VoiceNavigationIntrestial21";

    public static String voiceNavBoolean21Key = "VoiceNavigationBoolean21";

    /**
     * These FB_ values use the APP_ prefix like the ad keys near the top of the class. The
     * interstitial one keeps the INTRESTIAL spelling.
     */
    public static String FB_BANNER_AD_KEY = "APP_FB_BANNER";

    public static String FB_NATIVE_SMALL_BANNER_AD_KEY = "APP_FB_NATIVE_SMALL_BANNER";

    public static String FB_NATIVE_LARGE_BANNER_AD_KEY = "APP_FB_NATIVE_LARGE_BANNER";

    public static String FB_INTER_AD_KEY = "APP_FB_INTRESTIAL";

    /**
     * Here FB is in capitals in both the field name and the value, unlike the Fb keys for 13 to
     * 17.
     */
    public static String voiceNavFBIntrestial1Key = "VoiceNavigationFBIntrestial1";

    public static String voiceNavFBBoolean1Key = "VoiceNavigationFBBoolean1";

    /**
     * Holds a name string, kept separate from WEATHER_API_KEY at the end of the class.
     */
    public static String WEATHER_API_NAME = "APP_WEATHER_API";

    /**
     * Only key strings are kept here for consent and personalised ads; this class holds no consent
     * state of its own.
     */
    public static String AD_CONSENT_DIALOG_KEY = "AD_CONSENT_DIALOG";

    public static String SHOW_PERSONALIZED_AD_KEY = "SHOW_PERSONALIZE_AD";

    /**
     * Five CLICK_ keys in all, two of them for widget actions. Like the other keys they are not
     * final and can be reassigned by any class.
     */
    public static String CLICK_WEATHER_KEY = "CLICK_WEATHER";

    public static String CLICK_WORLD_CLOCK_KEY = "CLICK_WORLD_CLOCK";

    public static String CLICK_MAP_VIEW_KEY = "CLICK_MAP_VIEW";

    public static String CLICK_WIDGET_RELOAD_KEY = "CLICK_WIDGET_RELOAD";

    public static String CLICK_WIDGET_LOCATION_KEY = "CLICK_WIDGET_LOCATION";

    public static String WEATHER_API_KEY = "YOUR_WEATHER_API_KEY";
}
