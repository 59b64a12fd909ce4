/*
 * Covers the home screen's camera button and the stamp screen it leads to. setUp grants location
 * and camera permissions and clears FileProvider's static root cache. It then builds a fresh home
 * screen and empties its started-activity queue, so pressCamera() sees only what the button
 * starts. Tests hand a photo back as the camera would, open Fenratec_Camera_Stamp_Activity from
 * the resulting intent, and feed it a location through moveTo() and an address through the
 * geocoder shadow. Saving is checked by the toast and the PNG file in the external pictures
 * folder. openStampOnPhoto() skips the camera step and starts the stamp screen directly on a file
 * Uri.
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
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.announcer.AppUtils;
import fenratec.findlocation.onnumb.montage.llc.R;

/**
 * Issue 12: the home screen's camera button, the photo stamp screen it opens, and its save button.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraStampTest {
    /**
     * Granted in setUp; the refusal test denies the same set, so the camera button has to ask for
     * them.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA};

    private Context app;
    private LocationStartActivity home;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // FileProvider keeps the roots of the first test's data dir in a static cache; each test has its own.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection must open it before the static map is read and
        // cleared.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // The home screen is built only after the permissions are granted, so its setup already
        // sees them.
        home = Robolectric.buildActivity(LocationStartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Each call removes one recorded intent, so the loop stops once the queue is empty.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // Leaves only what the camera button starts.
        }
    }

    @Test
    public void photoFromHomeScreenIsStampedAndSaved() throws Exception {
        // The location manager receives a fix before the stamp screen opens, and the latitude and
        // longitude texts below come from it.
        moveTo(37.79, -122.39);

        Intent camera = pressCamera();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes its photo to the Uri it was given, then answers OK.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A content Uri is expected here, not a file Uri.
        assertEquals("content", output.getScheme());
        // The test writes the 40 x 30 photo to TempCapture in the cache folder, the file the given
        // Uri is expected to resolve to; the width 40 is checked on the shown image.
        try (OutputStream out = new FileOutputStream(new File(app.getCacheDir(), "TempCapture"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is delivered with the camera intent's own request code, as if the camera had
        // answered.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Fenratec_Camera_Stamp_Activity.class.getName(), next.getComponent().getClassName());
        // Only create() runs at first, so the geocoder stub can be set before start and resume use
        // it.
        ActivityController<Fenratec_Camera_Stamp_Activity> controller =
                Robolectric.buildActivity(Fenratec_Camera_Stamp_Activity.class, next).create();
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "1 Market St, San Francisco");
        // The activity's geocoder field is read directly, and its shadow answers every lookup with
        // this one address.
        shadowOf(controller.get().geocoder).setFromLocation(Collections.singletonList(address));
        Activity stamp = controller.start().resume().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(40, ((ImageView) stamp.findViewById(R.id.stamp_photo)).getDrawable().getIntrinsicWidth());
        assertEquals("1 Market St, San Francisco", text(stamp, R.id.stamp_address));
        // The coordinates appear exactly as given, e.g. 37.79 becomes "Latitude: 37.79".
        assertEquals("Latitude: 37.79", text(stamp, R.id.stamp_latitude));
        assertEquals("Longitude: -122.39", text(stamp, R.id.stamp_longitude));
        assertTrue(text(stamp, R.id.stamp_date).length() > 0);

        stamp.findViewById(R.id.stamp_save_button).performClick();
        assertEquals("Your Stamp Saved", ShadowToast.getTextOfLatestToast());
        // Exactly one file must exist in the app's external pictures folder after the save.
        File[] saved = stamp.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved PNG has the width of the stamp_layout view, so the layout itself is what gets
        // drawn.
        assertEquals(stamp.findViewById(R.id.stamp_layout).getWidth(), png.getWidth());
    }

    @Test
    public void stampThatCannotBeWrittenIsReportedNotSaved() throws Exception {
        Activity stamp = openStampOnPhoto();
        // The pictures folder is taken by a plain file, so nothing can be written into it.
        File pictures = stamp.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The folder is replaced by a plain file of the same name; both calls must succeed for
        // this setup to hold.
        assertTrue(pictures.delete() && pictures.createNewFile());
        stamp.findViewById(R.id.stamp_save_button).performClick();
        assertEquals("Your Stamp was not saved", ShadowToast.getTextOfLatestToast());
        // A folder that cannot be made.
        assertNull(AppUtils.saveViewAsPng(stamp, stamp.findViewById(R.id.stamp_layout), new File(pictures, "sub").getPath()));
        assertEquals("Your Stamp was not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledCameraOpensNothing() {
        Intent camera = pressCamera();
        // A cancelled result must start nothing.
        shadowOf(home).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void photoStillOpensTheStampWhenTheHomeScreenWasRecreatedMeanwhile() {
        // The controller is kept so the same screen can be recreated below.
        ActivityController<LocationStartActivity> controller = Robolectric.buildActivity(LocationStartActivity.class).setup();
        home = controller.get();
        Intent camera = pressCamera();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The system recreates the home screen while the camera is in front (e.g. a rotation).
        home = controller.recreate().get();
        // The result is handed to the new instance with 1888 as the request code; the test checks
        // that the new instance still starts the stamp screen with the photo Uri given to the
        // camera.
        home.onActivityResult(1888, Activity.RESULT_OK, null);

        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Fenratec_Camera_Stamp_Activity.class.getName(), next.getComponent().getClassName());
        // The photo Uri reaches the stamp screen as a string extra named CaptureImage.
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString(), next.getStringExtra("CaptureImage"));
    }

    @Test
    public void refusedPermissionSendsToAppSettingsInsteadOfCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        // With permissions denied the click asks for them instead of starting the camera.
        home.findViewById(R.id.camera_button).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertNotNull(request);
        // Every requested permission is answered as denied, whatever the number requested.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);

        List<String> started = new ArrayList<>();
        // Drains all started intents, since the settings screen may not be the first one started.
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            started.add(next.getAction());
        }
        assertTrue(started.contains(Settings.ACTION_APPLICATION_DETAILS_SETTINGS));
        assertFalse(started.contains(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    @Test
    public void freshFixWithoutAddressStillStampsCoordinates() throws Exception {
        Activity stamp = openStampOnPhoto();
        // No fix has been given yet, so the latitude text stays empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(stamp, R.id.stamp_latitude));

        // A fix arriving while the screen is open updates the coordinates, and with no geocoder
        // result the address shows the stamp_no_address string.
        moveTo(51.5, -0.12);
        assertEquals("Latitude: 51.5", text(stamp, R.id.stamp_latitude));
        assertEquals(app.getString(R.string.stamp_no_address), text(stamp, R.id.stamp_address));
    }

    /** Opens the stamp screen straight on a 20 x 20 photo. */
    private Activity openStampOnPhoto() throws Exception {
        // The test writes a 20 x 20 PNG and passes its file Uri as the CaptureImage string extra,
        // as the home screen would.
        File photo = new File(app.getCacheDir(), "TempCapture");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, Fenratec_Camera_Stamp_Activity.class)
                .putExtra("CaptureImage", Uri.fromFile(photo).toString());
        Activity stamp = Robolectric.buildActivity(Fenratec_Camera_Stamp_Activity.class, intent).setup().get();
        return stamp;
    }

    private Intent pressCamera() {
        home.findViewById(R.id.camera_button).performClick();
        // Fails if the button started nothing, e.g. when a permission request was made instead.
        Intent camera = shadowOf(home).getNextStartedActivity();
        assertNotNull(camera);
        return camera;
    }

    private void moveTo(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The fix is time-stamped now, and idling delivers it to any listeners on the main looper.
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
