/*
 * Shows a menu of phone-information screens and sends each tap to its detail activity, logging a
 * Firebase SELECT_CONTENT event with a per-screen CONTENT_TYPE label just before each launch.
 * onCreate must run first, because it builds the shared permission dialog and registers this
 * activity as the click listener that onClick dispatches from by view id. The sensor, system and
 * battery screens open at once. The device screen first passes a runtime permission request whose
 * set depends on the SDK level. The two GPS screens check fine location, show the explanatory
 * dialog when it is missing, then request both location permissions.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.announcer.AnnouncerPreferences;
import app.announcer.AppUtils;
import app.announcer.PreferencesStore;

import permissions.PermissionListener;
import permissions.PermissionRequest;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import fenratec.findlocation.onnumb.montage.llc.R;

import ads.AdManager;

public class Select_Information_Activity extends AppCompatActivity implements View.OnClickListener
{
    ImageView deviceButton;
    ImageView gpsButton;
    ImageView batteryButton;
    ImageView systemButton;
    ImageView sensorButton;
    private FirebaseAnalytics analytics;
    ImageView gpsTimeButton;
    ImageView backButton;
    /**
     * Rewritten at the start of every onClick from a fresh fine-location check, so these two
     * fields carry nothing from one tap to the next.
     */
    int permissionResult;
    boolean permissionGranted;
    ConstraintLayout rootLayout;
    /**
     * Built once in onCreate and shared by both GPS buttons; every tap rebinds its two button
     * listeners, so the button tapped last decides which request the dialog's next button starts.
     */
    Dialog permissionDialog;

    /**
     * Read only in onCreate, to choose whether the screen stays on.
     */
    private AnnouncerPreferences settings = new AnnouncerPreferences();
    PreferencesStore helper;


    /**
     * Reached only from the grant callbacks in onClick, so the device screen opens only after its
     * permission request reports success.
     */
    private void openDeviceInformation() {
        Bundle itemBundle = new Bundle();
        itemBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ClickDeviceInformation");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, itemBundle);
        startActivity(new Intent(getApplicationContext(), Phone_Device_InformationActivity.class));
    }

    /**
     * Requests coarse and fine location together. A permanent denial hands off to
     * AppUtils.showPermissionDialog, and a plain denial does nothing. The GPS screen opens only
     * when the listener's second flag is true, so any other grant result also leaves the user on
     * this menu.
     */
    private void requestGpsPermission() {
        PermissionRequest.with(this)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new PermissionListener() {
                    @Override
                    public void onDenied(List<String> deniedList, boolean isPermanentlyDenied) {
                        if (isPermanentlyDenied) {
                            AppUtils.showPermissionDialog(Select_Information_Activity.this);
                        }
                    }

                    @Override
                    public void onGranted(List<String> grantedList, boolean permanentlyGranted) {
                        if (permanentlyGranted) {
                            openGpsInformation();
                        }
                    }
                });
    }

    /**
     * Same flow as requestGpsPermission but ends in openGpsTimeInformation; keep the two
     * permission sets in step when changing either.
     */
    private void requestGpsTimePermission() {
        PermissionRequest.with(this)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new PermissionListener() {
                    @Override
                    public void onDenied(List<String> deniedList, boolean isPermanentlyDenied) {
                        if (isPermanentlyDenied) {
                            AppUtils.showPermissionDialog(Select_Information_Activity.this);
                        }
                    }

                    @Override
                    public void onGranted(List<String> grantedList, boolean permanentlyGranted) {
                        if (permanentlyGranted) {
                            openGpsTimeInformation();
                        }
                    }
                });
    }

    private void openGpsInformation() {
        Bundle itemBundle = new Bundle();
        itemBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ClickGPSInformation");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, itemBundle);
        startActivity(new Intent(this, Phone_Gps_Information_Activity.class));
    }

    /**
     * Called only from the grant callback in requestGpsTimePermission, after the tap has been
     * logged here.
     */
    private void openGpsTimeInformation() {
        Bundle itemBundle = new Bundle();
        itemBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ClickGPSTimeInformation");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, itemBundle);
        startActivity(new Intent(this, Phone_Gps_Time_Information_Activity.class));
    }



    @Override
    public void onBackPressed() {
        // The back button and the system back both come through here, so the AdManager.showAd call
        // runs before super finishes the activity on either path.
        AdManager.showAd(this,500);
        super.onBackPressed();
    }


    @Override
    public void onClick(View v)
    {
        // Only fine location is checked; the two GPS branches use the result to decide whether the
        // dialog comes first, and the other branches ignore it.
        this.permissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        // Anything but PERMISSION_GRANTED, such as PERMISSION_DENIED, counts as not granted.
        this.permissionGranted = (this.permissionResult == PackageManager.PERMISSION_GRANTED);
        switch (v.getId()) {
            case R.id.device_button_id:

                // From API 31 (S), Bluetooth scan and connect are runtime permissions, so they are
                // requested along with camera and phone state; older levels ask only for camera
                // and phone state.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PermissionRequest.with(this)
                            .permission(Manifest.permission.CAMERA)
                            .permission(Manifest.permission.READ_PHONE_STATE)
                            .permission(Manifest.permission.BLUETOOTH_SCAN)
                            .permission(Manifest.permission.BLUETOOTH_CONNECT)
                            .permission(Manifest.permission.BLUETOOTH_SCAN)
                            .request(new PermissionListener() {
                                @Override
                                public void onDenied(List<String> deniedList, boolean isPermanentlyDenied) {
                                    if (isPermanentlyDenied) {
                                        AppUtils.showPermissionDialog(Select_Information_Activity.this);
                                    }
                                }

                                @Override
                                public void onGranted(List<String> grantedList, boolean permanentlyGranted) {
                                    // The device screen opens only when this flag is true; with a
                                    // false flag, or a denial that is not permanent, the tap ends
                                    // with nothing opened.
                                    if (permanentlyGranted) {
                                        openDeviceInformation();
                                    }
                                }
                            });
                }else {
                    PermissionRequest.with(this)
                            .permission(Manifest.permission.CAMERA)
                            .permission(Manifest.permission.READ_PHONE_STATE)
                            .request(new PermissionListener() {
                                @Override
                                public void onDenied(List<String> deniedList, boolean isPermanentlyDenied) {
                                    if (isPermanentlyDenied) {
                                        AppUtils.showPermissionDialog(Select_Information_Activity.this);
                                    }
                                }

                                @Override
                                public void onGranted(List<String> grantedList, boolean permanentlyGranted) {
                                    if (permanentlyGranted) {
                                        openDeviceInformation();
                                    }
                                }
                            });
                }
                break;

            case R.id.gps_time_id:
                // Without fine location the dialog is shown and the method returns, so the
                // permission request starts only from the dialog's next button.
                if(!permissionGranted)
                {
                    permissionDialog.show();
                    // Set again on every show, replacing the listener from the previous tap, so
                    // next always runs the request for the button just tapped.
                    ImageView nextButton = permissionDialog.findViewById(R.id.exploreId);
                    nextButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            permissionDialog.dismiss();
                            requestGpsTimePermission();
                        }
                    });

                    ImageView cancelButton = permissionDialog.findViewById(R.id.cancel_id);
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel only closes the dialog; no request is made and no screen
                            // opens.
                            permissionDialog.dismiss();
                        }
                    });
                    return;
                }
                // Already granted: the request still runs, and its grant callback opens the
                // screen, so the permission library reports the result on both paths.
                requestGpsTimePermission();
                break;
            case R.id.back_button_id:
                onBackPressed();
                break;
            // Same dialog-then-request pattern as the GPS time case, ending in
            // requestGpsPermission.
            case R.id.gps_button_id:
                if(!permissionGranted)
                {
                    permissionDialog.show();
                    ImageView nextButton = permissionDialog.findViewById(R.id.exploreId);
                    nextButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            permissionDialog.dismiss();
                            requestGpsPermission();
                        }
                    });

                    ImageView cancelButton = permissionDialog.findViewById(R.id.cancel_id);
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            permissionDialog.dismiss();
                        }
                    });
                    return;
                }
                requestGpsPermission();
                break;
            // Sensor needs no permission, so the tap is logged and the screen opens at once.
            case R.id.sensor_button_id:
                Bundle sensorBundle = new Bundle();
                sensorBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ClickSensorInformation");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, sensorBundle);

                Intent sensorIntent = new Intent(this, Photo_Sensor_InformationActivity.class);
                startActivity(sensorIntent);
                break;
            case R.id.system_button_id:
                Bundle itemBundle = new Bundle();
                itemBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE , "ClickSystemInformation");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT , itemBundle);
                Intent systemIntent = new Intent(getApplicationContext(), Phone_System_InformationActivity.class);
                startActivity(systemIntent);

                break;
            case R.id.battery_button_id:
                // Reuses itemBundle, declared in the system case; all cases of a Java switch share
                // one scope, so this case assigns the variable instead of declaring it again.
                itemBundle = new Bundle();
                itemBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE , "ClickBatteryInformation");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT , itemBundle);
                Intent batteryIntent = new Intent(getApplicationContext(), Phone_Battery_InformationActivity.class);
                startActivity(batteryIntent);
                break;
            default:
                // Any other id is ignored.
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, which return null until the layout is set.
        setContentView(R.layout.activity_select__information);
        helper=new PreferencesStore(this);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        rootLayout =  findViewById(R.id.amblood);

        // The stored keep-screen setting is applied to the root layout, so the screen stays on
        // only while this layout is visible.
        boolean isChecked= settings.isKeepScreen(this);

        rootLayout.setKeepScreenOn(isChecked);
        analytics = FirebaseAnalytics.getInstance(this);

        // One dialog is made here and reused for every GPS tap; the transparent background lets
        // the itemclick layout draw its own shape, at full width and wrap-content height.
        permissionDialog = new Dialog(this);
        // Window features must be requested before setContentView or the framework throws.
        this.permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.permissionDialog.setContentView(R.layout.itemclick);
        this.permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.permissionDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        this.deviceButton = (ImageView) findViewById(R.id.device_button_id);
        this.gpsButton = (ImageView) findViewById(R.id.gps_button_id);
        this.batteryButton = (ImageView) findViewById(R.id.battery_button_id);
        this.systemButton = (ImageView) findViewById(R.id.system_button_id);
        this.sensorButton = (ImageView) findViewById(R.id.sensor_button_id);
        this.gpsTimeButton = (ImageView) findViewById(R.id.gps_time_id);

        this.backButton = (ImageView) findViewById(R.id.back_button_id);

        // Every id registered here must have a case in onClick; a missing one falls to default and
        // the tap is ignored.
        this.deviceButton.setOnClickListener(this);
        this.gpsButton.setOnClickListener(this);
        this.batteryButton.setOnClickListener(this);
        this.systemButton.setOnClickListener(this);
        this.sensorButton.setOnClickListener(this);
        this.gpsTimeButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
    }
}
