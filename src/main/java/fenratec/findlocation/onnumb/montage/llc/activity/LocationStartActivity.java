/*
 * Runs the home screen, and its state is shared through a few fields. The static overlaySwitch
 * points at the live switch and is cleared on destroy. overlayEnabled records the switch state
 * that the user last set, and toggleFloatingWindow acts on that field rather than on the switch.
 * The switch is set by code in several places, and each change of its checked value calls the
 * listener again, which can stop the services. isFloatingServiceRunning asks ActivityManager
 * whether the widget service is alive, and initViews, the overlay branch and the stop branch use
 * that answer. The camera output Uri lives in cameraImageUri from openCamera until the capture
 * result, and it is saved across recreation.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import permissions.PermissionListener;
import permissions.PermissionRequest;

import app.announcer.AnnouncerPreferences;
import app.announcer.AppUtils;

import toast.ToastUtils;

import ads.AdManager;

import java.io.File;
import java.util.List;

import fenratec.findlocation.onnumb.montage.llc.R;
import fenratec.findlocation.onnumb.montage.llc.overlaymapview.FloatingMapWidgetsWindowService;
import fenratec.findlocation.onnumb.montage.llc.overlaymapview.FloatingWindowService;
import fenratec.findlocation.onnumb.montage.llc.overlaymapview.StandOutWindow;

/**
 * Home screen. It opens the feature screens, takes a photo for stamping, and drives the floating
 * map overlay. Turning the overlay switch on runs these steps in order: GPS check, internet check,
 * location permission, then toggleFloatingWindow. Turning it off goes straight to toggleFloatingWindow.
 */
public class LocationStartActivity extends AppCompatActivity {
    ConstraintLayout rootLayout;
    TextView marqueeText;

    /**
     * Read once in initViews, to decide whether the screen stays on.
     */
    private AnnouncerPreferences settingsHelper = new AnnouncerPreferences();

    ImageView locationButton, gpsButton, pointOfInterestButton, findAddressButton,  cameraButton, unitButton, infoButton,
            announcerButton, codeButton, settingsButton;

    Dialog infoDialog;
    /**
     * Static, so it holds the switch of the most recently created instance of this screen, until
     * that instance is destroyed.
     */
    public static SwitchCompat overlaySwitch;
    /**
     * Written by the switch listener before any check runs, then read by toggleFloatingWindow.
     * This lets the GPS path resumed in onActivityResult start the overlay without the switch
     * being consulted.
     */
    boolean overlayEnabled;

    /**
     * onActivityResult matches this code to resume the overlay checks after the location settings
     * screen.
     */
    int gpsRequestCode = 2;
    /**
     * Null until openCamera runs or a saved state restores it, and read when request 1888 returns.
     */
    Uri cameraImageUri;

    /**
     * Static copy of the state from the latest onCreate, so it is null on a fresh start.
     */
    public static Bundle savedBundle;
    public static String mapViewBundleKey = "MapViewBundleKey";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        savedBundle = savedInstanceState;
        if (savedInstanceState != null) {
            // Restoring the Uri here means a capture that finishes after the screen was recreated
            // still knows where its photo was written.
            cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
        }
        setContentView(R.layout.activity_location_start);
        // Registered with this screen as lifecycle owner, so the callback is removed when the
        // screen is destroyed. It is enabled from the start, so every back press goes to
        // exitIfNeeded.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        // FLAG_SECURE blocks screenshots and shows a blank preview in the recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Must follow setContentView, since initViews looks up views in this layout.
        initViews();
    }

    /**
     * Keeps the camera's output Uri, so a photo taken while this screen was recreated still arrives.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }

    @Override
    protected void onDestroy() {
        // Lets this screen's views go; a newer instance's switch stays.
        if (overlaySwitch == findViewById(R.id.overlaySwitch)) {
            overlaySwitch = null;
        }
        super.onDestroy();
    }

    /**
     * Both buttons uncheck the switch first. If it was checked, that calls the listener with
     * false, which runs toggleFloatingWindow's stop branch. The settings button then opens the
     * per-app overlay permission screen with request code 1, and onActivityResult does not act on
     * that code, so the user must turn the switch on again after granting.
     */
    private void showOverlayPermissionDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_permissions);
        // The transparent window background lets the layout's own shape show, and the next line
        // stretches the dialog to full width.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView settings = dialog.findViewById(R.id.okay);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlaySwitch.setChecked(false);
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 1);
                dialog.dismiss();
            }
        });

        ImageView notnow = dialog.findViewById(R.id.notnow);
        notnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlaySwitch.setChecked(false);
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Yes opens the system location settings with gpsRequestCode, and onActivityResult picks up
     * from there. No only dismisses the dialog, and the switch keeps its checked state.
     */
    private void showGpsDisabledDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Your GPS disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), gpsRequestCode);
                        AdManager.onExternalActivityLaunched();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.dismiss();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Starts the overlay when overlayEnabled is true and stops it when false. On API 23 and up,
     * starting first needs canDrawOverlays. Below API 23 that permission is granted at install, so
     * the second branch carries the same steps without the check.
     */
    public void toggleFloatingWindow() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Only starting needs the overlay permission; stopping goes on without it.
            if (overlayEnabled && !Settings.canDrawOverlays(this)) {

                // The switch is turned off only when no widget service is running, so an overlay
                // already on screen keeps its switch on while the permission dialog asks again.
                if (!isFloatingServiceRunning()) {
                    overlaySwitch.setChecked(false);
                }
                showOverlayPermissionDialog();
                return;
            }

            if (overlayEnabled) {
                // Start the service to show the overlay.

                overlaySwitch.setChecked(true);
                // Starts the widget service, shows its window with id 0 through StandOutWindow,
                // and then starts FloatingWindowService, in that order. The setChecked(true) just
                // above does not call the listener when the switch is already on, which is the
                // case on both paths that reach here.
                startService(new Intent(this, FloatingMapWidgetsWindowService.class));
                StandOutWindow.show(this, FloatingMapWidgetsWindowService.class, 0);

                startService(new Intent(this, FloatingWindowService.class));
            } else {
                // The widget windows are closed and their service stopped only when that service
                // is found running. FloatingWindowService is stopped either way.
                if (isFloatingServiceRunning()) {
                    StandOutWindow.closeAll(this, FloatingMapWidgetsWindowService.class);
                    stopService(new Intent(this, FloatingMapWidgetsWindowService.class));
                }

                overlaySwitch.setChecked(false);
                stopService(new Intent(this, FloatingWindowService.class));
            }
        } else {
            // Pre-API 23 path: the same start and stop steps, with no overlay-permission check.
            if (overlayEnabled) {
                // Start the service to show the overlay.

                overlaySwitch.setChecked(true);
                startService(new Intent(this, FloatingMapWidgetsWindowService.class));
                StandOutWindow.show(this, FloatingMapWidgetsWindowService.class, 0);
                startService(new Intent(this, FloatingWindowService.class));
            } else {
                if (isFloatingServiceRunning()) {
                    StandOutWindow.closeAll(this, FloatingMapWidgetsWindowService.class);
                    stopService(new Intent(this, FloatingMapWidgetsWindowService.class));
                }

                overlaySwitch.setChecked(false);
                stopService(new Intent(this, FloatingWindowService.class));
            }
        }

    }

    /**
     * Request 1888 is the camera. The image is read from
     * cameraImageUri, because the camera writes to EXTRA_OUTPUT rather than returning data in the
     * intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The location settings screen always answers RESULT_CANCELED, so GPS is checked again.
        // With GPS now on, the internet and permission steps run again using the stored
        // overlayEnabled. With GPS still off, the switch is turned off.
        if (requestCode == gpsRequestCode) {
            if (((LocationManager) getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // With GPS on but no network, only a toast is shown, and the switch stays checked
                // with no overlay started.
                if (AppUtils.isNetworkConnected(this)) {
                    //Yes! Internet is available!
                    requestLocationPermission();
                } else {
                    //Sorry! Internet is not available
                    ToastUtils.makeText(LocationStartActivity.this, "Internet Connection Required!", Toast.LENGTH_LONG, ToastUtils.WARNING, false).show();

                }
            } else {

                // Unchecking calls the listener with false, and that listener runs
                // toggleFloatingWindow to stop anything running.
                overlaySwitch.setChecked(false);

            }

        }
        // A canceled capture returns a result other than RESULT_OK, so the stamp screen is not
        // opened.
        if (requestCode == 1888 && resultCode == RESULT_OK) {

            try {
                Intent i = new Intent(LocationStartActivity.this, Fenratec_Camera_Stamp_Activity.class);
                // If cameraImageUri is null here, toString throws, the catch takes it, and nothing
                // opens.
                i.putExtra("CaptureImage", cameraImageUri.toString());
                startActivity(i);
            } catch (Exception e) {
                // The exception is dropped without any message to the user.
                e.toString();
            }

        }


    }

    /**
     * Asks for coarse and fine location together. On denial the switch keeps its state, and the
     * app settings screen opens only when the never-ask flag is set. On a partial grant the switch
     * is unchecked, which stops the overlay through the listener, and only a full grant goes on to
     * toggleFloatingWindow.
     */
    private void requestLocationPermission() {
        PermissionRequest.with(this)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new PermissionListener() {
                    @Override
                    public void onDenied(List<String> deniedPermissions, boolean neverAsk) {
                        if (neverAsk) {
                            AppUtils.openAppSettings(LocationStartActivity.this);
                        }
                    }

                    @Override
                    public void onGranted(List<String> grantedPermissions, boolean allGranted) {
                        if (!allGranted) {
                            overlaySwitch.setChecked(false);
                            return;
                        }
                        // All requested permissions granted.
                        onPermissionGranted();
                    }
                });
    }

    private void onPermissionGranted() {
        toggleFloatingWindow();
    }

    /**
     * Matches running services by the class name of FloatingMapWidgetsWindowService only, so
     * FloatingWindowService alone does not count as running. Integer.MAX_VALUE puts no cap on the
     * list. On API 26 and up this call returns only the caller's own services, which covers this
     * check.
     */
    private boolean isFloatingServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (FloatingMapWidgetsWindowService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            exitIfNeeded();

        }
    };

    private void initViews() {


        rootLayout = findViewById(R.id.root_layout);
        marqueeText = findViewById(R.id.title);
        // A marquee TextView scrolls only while it is selected.
        marqueeText.setSelected(true);

        boolean keepscreen = settingsHelper.isKeepScreen(this);
        rootLayout.setKeepScreenOn(keepscreen);


        // Synced to the running state before the listener is attached, so this setChecked does not
        // start the GPS and permission chain. For example, with the widget service alive on
        // relaunch, the switch shows as on and nothing is started again.
        overlaySwitch = findViewById(R.id.overlaySwitch);
        if (isFloatingServiceRunning()) {
            overlaySwitch.setChecked(true);
        } else {
            overlaySwitch.setChecked(false);
        }

        // Turning on passes through the GPS, internet and permission checks before
        // toggleFloatingWindow runs; turning off needs none of them.
        overlaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored before any early return, so both toggleFloatingWindow and the resumed GPS
                // path see the latest choice.
                overlayEnabled = isChecked;
                if (!isChecked) {
                    toggleFloatingWindow();
                    return;
                }
                LocationManager mlocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                boolean isGpsEnabled = mlocManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!isGpsEnabled) {
                    showGpsDisabledDialog();
                    return;
                }

                //permission gps to show floating widget
                if (AppUtils.isNetworkConnected(LocationStartActivity.this)) {
                    // requestLocationPermission ends in toggleFloatingWindow only when every
                    // requested permission is granted.
                    requestLocationPermission();
                } else { //Sorry! Internet is not available
                    // With no network, only a toast is shown, and the switch stays checked with no
                    // overlay started.
                    ToastUtils.makeText(LocationStartActivity.this, "Internet Connection Required!", Toast.LENGTH_LONG, ToastUtils.WARNING, false).show();

                }
            }
        });


        locationButton = findViewById(R.id.location_latlng_button);

        gpsButton = findViewById(R.id.gps_button);

        infoButton = findViewById(R.id.info_button);

        announcerButton = findViewById(R.id.announcer_button);

        codeButton = findViewById(R.id.code_button);

        settingsButton = findViewById(R.id.settings_button);

        pointOfInterestButton = findViewById(R.id.poi_button);

        findAddressButton = findViewById(R.id.find_address_button);

        cameraButton = findViewById(R.id.camera_button);

        unitButton = findViewById(R.id.unit_button);

        locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent locationIntent = new Intent(LocationStartActivity.this, Select_Location_Activity.class);
                startActivity(locationIntent);

            }
        });

        gpsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gpsIntent = new Intent(LocationStartActivity.this, Select_GPS_Activity.class);
                startActivity(gpsIntent);

            }
        });

        pointOfInterestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Location permissions only; the overlay switch takes no part here, and a partial
                // grant just does nothing.
                PermissionRequest.with(LocationStartActivity.this)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .request(new PermissionListener() {
                            @Override
                            public void onDenied(List<String> deniedPermissions, boolean neverAsk) {

                                if (neverAsk) {
                                    AppUtils.openAppSettings(LocationStartActivity.this);
                                }
                            }

                            @Override
                            public void onGranted(List<String> grantedPermissions, boolean allGranted) {
                                if (!allGranted) {
                                    return;
                                }
                                // All requested permissions granted.
                                // Now, you can safely start the activity.
                                openPointOfInterest();
                            }
                        });


            }
        });

        findAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionRequest.with(LocationStartActivity.this)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .request(new PermissionListener() {
                            @Override
                            public void onDenied(List<String> deniedPermissions, boolean neverAsk) {

                                if (neverAsk) {
                                    AppUtils.openAppSettings(LocationStartActivity.this);
                                }
                            }

                            @Override
                            public void onGranted(List<String> grantedPermissions, boolean allGranted) {
                                if (!allGranted) {
                                    return;
                                }
                                // All requested permissions granted.
                                // Now, you can safely start the activity.
                                openFindAddress();
                            }
                        });


            }
        });

        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera flow also asks for location along with CAMERA, and all three must be
                // granted before openCamera runs.
                PermissionRequest.with(LocationStartActivity.this)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .permission(Manifest.permission.CAMERA)
                        .request(new PermissionListener() {
                            @Override
                            public void onDenied(List<String> deniedPermissions, boolean neverAsk) {

                                if (neverAsk) {
                                    AppUtils.openAppSettings(LocationStartActivity.this);
                                }
                            }

                            @Override
                            public void onGranted(List<String> grantedPermissions, boolean allGranted) {
                                if (!allGranted) {
                                    return;
                                }
                                // All requested permissions granted.
                                // Now, you can safely start the camera.
                                openCamera();
                            }
                        });


            }
        });


        unitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent unitIntent = new Intent(LocationStartActivity.this, Select_Unit_Conversion_Activity.class);
                startActivity(unitIntent);

            }
        });

        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent infoIntent = new Intent(LocationStartActivity.this, Select_Information_Activity.class);
                startActivity(infoIntent);


            }
        });


        announcerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent announcerIntent = new Intent(LocationStartActivity.this, Select_Announcer_Activity.class);
                startActivity(announcerIntent);


            }
        });

        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent codeIntent = new Intent(LocationStartActivity.this, Select_Code_Activity.class);
                startActivity(codeIntent);

            }
        });


        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent settingsIntent = new Intent(LocationStartActivity.this, Setting_Activity.class);
                startActivity(settingsIntent);

            }
        });


        infoDialog = new Dialog(LocationStartActivity.this);
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.setContentView(R.layout.dialog_info);
        infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        infoDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


    }

    private void openPointOfInterest() {

        Intent pointOfInterestIntent = new Intent(LocationStartActivity.this, Fenratec_PointofIntrest_Activity.class);
        startActivity(pointOfInterestIntent);

    }

    private void openFindAddress() {

        Intent findAddressIntent = new Intent(LocationStartActivity.this, Fenratec_FindAddress_Activity.class);
        startActivity(findAddressIntent);

    }

    private void openCamera() {
        // Builds a content Uri through FileProvider for a file named TempCapture in the cache
        // directory. The authority must match a provider declared for the app, or getUriForFile
        // throws. The same file name is used on every capture.
        cameraImageUri = FileProvider.getUriForFile(LocationStartActivity.this, "fenratec.findlocation.onnumb.montage.llc.provider", AppUtils.getFile(getCacheDir() + File.separator + "TempCapture"));
        Intent i = new Intent();
        i.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        i.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        // With EXTRA_OUTPUT set, the camera writes the full image to that Uri. onActivityResult
        // then reads cameraImageUri under request code 1888.
        startActivityForResult(i, 1888);
        AdManager.onExternalActivityLaunched();
    }

    private void exitIfNeeded() {
        // The screen finishes only when AdManager.handleBackPress returns true; otherwise the back
        // press leaves it open.
        if (AdManager.handleBackPress(this)) {
            finish();
        }
    }


}
