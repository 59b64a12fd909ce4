/*
 * Shows a menu of four location-based screens and sends each tap to its detail activity, logging a
 * Firebase SELECT_CONTENT event just before each launch. Every screen except back follows one
 * path: check fine location, show the explanatory dialog if it is missing, then check for a
 * network connection, then request coarse and fine location, and open the screen only when the
 * grant callback's flag is true. A missing connection stops the path with a long toast. onCreate
 * builds the one shared dialog and registers the click listeners. onDestroy dismisses the dialog
 * before the activity goes away.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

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

import toast.ToastUtils;

public class Select_Location_Activity extends AppCompatActivity implements View.OnClickListener {



    ImageView latLngButton;
    ImageView locationButton;
    ImageView sunSetButton;
    ImageView areaButton;
    /**
     * Set from a fresh fine-location check at the start of every onClick, so neither field keeps
     * state between taps.
     */
    int permissionResult;
    boolean permissionGranted;
    ConstraintLayout rootLayout;

    /**
     * Read only in onCreate, to choose whether the screen stays on.
     */
    private AnnouncerPreferences settings = new AnnouncerPreferences();

    PreferencesStore preferencesStore;
    private FirebaseAnalytics analytics;
    ImageView backButton;
    /**
     * Shared by all four location buttons; every tap rebinds the next and cancel listeners, so the
     * last button tapped decides which request the next button starts.
     */
    Dialog permissionDialog;

    /**
     * Reached only from the grant callback in requestAreaPermission; each of the four launchers
     * logs its tap before starting its activity.
     */
    private void openAreaMeasure() {
        Bundle itemBundle = new Bundle();
        itemBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ClickAreaMessuementActivity");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, itemBundle);
        startActivity(new Intent(this, Area_Messure_Activity.class));
    }

    private void openLatLng() {
        Bundle itemBundle = new Bundle();
        itemBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ClickLatLngActivity");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, itemBundle);
        startActivity(new Intent(this, Location_LatLng_Activity.class));
    }

    private void openLocation() {
        Bundle itemBundle = new Bundle();
        itemBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ClickLocation");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, itemBundle);
        startActivity(new Intent(this, Fenratec_LocationDetails.class));
    }

    private void openSunSet() {
        Bundle itemBundle = new Bundle();
        itemBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ClickSunSetActivity");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, itemBundle);
        startActivity(new Intent(this, Location_SunSet_Activity.class));
    }

    /**
     * Asks for both location permissions. openAreaMeasure runs only when allGranted is
     * true; other grant results do nothing.
     */
    private void requestAreaPermission() {
        PermissionRequest.with(this)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new PermissionListener() {
                    @Override
                    public void onDenied(List<String> deniedList, boolean isPermanentlyDenied) {
                        if (isPermanentlyDenied) {
                            AppUtils.showPermissionDialog(Select_Location_Activity.this);
                        }
                    }

                    @Override
                    public void onGranted(List<String> grantedList, boolean allGranted) {
                        if (allGranted) {
                            openAreaMeasure();
                        }
                    }
                });
    }

    /**
     * Same flow as requestAreaPermission but ends in openLatLng. A permanent denial hands off to
     * AppUtils.showPermissionDialog, and a plain denial does nothing.
     */
    private void requestLatLngPermission() {
        PermissionRequest.with(this)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new PermissionListener() {
                    @Override
                    public void onDenied(List<String> deniedList, boolean isPermanentlyDenied) {
                        if (isPermanentlyDenied) {
                            AppUtils.showPermissionDialog(Select_Location_Activity.this);
                        }
                    }

                    @Override
                    public void onGranted(List<String> grantedList, boolean allGranted) {
                        if (allGranted) {
                            openLatLng();
                        }
                    }
                });
    }

    /**
     * Same request as the other three, ending in openLocation; keep the four permission sets in
     * step when changing any.
     */
    private void requestLocationPermission() {
        PermissionRequest.with(this)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new PermissionListener() {
                    @Override
                    public void onDenied(List<String> deniedList, boolean isPermanentlyDenied) {
                        if (isPermanentlyDenied) {
                            AppUtils.showPermissionDialog(Select_Location_Activity.this);
                        }
                    }

                    @Override
                    public void onGranted(List<String> grantedList, boolean allGranted) {
                        if (allGranted) {
                            openLocation();
                        }
                    }
                });
    }

    /**
     * Same request as the others, ending in openSunSet.
     */
    private void requestSunSetPermission() {
        PermissionRequest.with(this)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new PermissionListener() {
                    @Override
                    public void onDenied(List<String> deniedList, boolean isPermanentlyDenied) {
                        if (isPermanentlyDenied) {
                            AppUtils.showPermissionDialog(Select_Location_Activity.this);
                        }
                    }

                    @Override
                    public void onGranted(List<String> grantedList, boolean allGranted) {
                        if (allGranted) {
                            openSunSet();
                        }
                    }
                });
    }

    /**
     * Returns true only when there is an active network and it passes every check.
     * getActiveNetworkInfo gives null when there is no default network, and that returns false.
     * Otherwise the network must be connected or connecting, available, and connected. Example: a
     * network that is still connecting passes the second check but fails the last one, so the
     * result is false.
     */
    public boolean isInternetConnected()
    {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isConnectedOrConnecting() || !manager.getActiveNetworkInfo().isAvailable() || !manager.getActiveNetworkInfo().isConnected()) {
            return false;
        }
        return true;
    }


    @Override
    public void onBackPressed() {
        // Both the back button and the system back pass through the AdManager.showAd call before
        // super finishes the activity.
        AdManager.showAd(this,500);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v)
    {
        // Only fine location is checked; each location branch uses the result to decide whether
        // the dialog comes first.
        this.permissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        this.permissionGranted = (this.permissionResult == PackageManager.PERMISSION_GRANTED);
        switch (v.getId()) {
            case R.id.back_button_id:
                onBackPressed();
                break;
            case R.id.lat_lngId:
                // Without fine location the dialog is shown and the method returns; the internet
                // check and the request run only after the user taps next.
                if(!permissionGranted)
                {
                    permissionDialog.show();
                    ImageView nextButton = permissionDialog.findViewById(R.id.exploreId);
                    nextButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            permissionDialog.dismiss();
                            // The connection is checked only after the dialog has closed, so with
                            // no network the user sees the toast and no permission request starts.
                            if(isInternetConnected())
                            {
                                requestLatLngPermission();
                            }else
                            {
                                ToastUtils.makeText(Select_Location_Activity.this,"Internet Connection Required!",Toast.LENGTH_LONG,ToastUtils.DEFAULT_STYLE,false).show();
                            }
                        }
                    });

                    ImageView cancelButton = permissionDialog.findViewById(R.id.cancel_id);
                    // Cancel only closes the dialog; nothing is checked, requested or opened.
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            permissionDialog.dismiss();
                        }
                    });
                    return;
                }

                // Already granted: the dialog is skipped, but the internet check and the request
                // still run, and the grant callback opens the screen.
                if(isInternetConnected())
                {
                    requestLatLngPermission();
                }else
                {
                    ToastUtils.makeText(Select_Location_Activity.this,"Internet Connection Required!",Toast.LENGTH_LONG,ToastUtils.DEFAULT_STYLE,false).show();
                }

                break;
            case R.id.location_id:

                // Same dialog, internet and request sequence as the coordinates case, ending in
                // requestLocationPermission.
                if(!permissionGranted)
                {
                    permissionDialog.show();
                    ImageView nextButton = permissionDialog.findViewById(R.id.exploreId);
                    nextButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            permissionDialog.dismiss();
                            if(isInternetConnected())
                        {
                            requestLocationPermission();
                        }else
                        {
                            ToastUtils.makeText(Select_Location_Activity.this,"Internet Connection Required!",Toast.LENGTH_LONG,ToastUtils.DEFAULT_STYLE,false).show();
                        }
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

                if(isInternetConnected())
                {
                    requestLocationPermission();
                }else
                {
                    ToastUtils.makeText(Select_Location_Activity.this,"Internet Connection Required!",Toast.LENGTH_LONG,ToastUtils.DEFAULT_STYLE,false).show();
                }

                break;

            case R.id.sunSet_id:

                // Same sequence again, ending in requestSunSetPermission.
                if(!permissionGranted)
                {
                    permissionDialog.show();
                    ImageView nextButton = permissionDialog.findViewById(R.id.exploreId);
                    nextButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            permissionDialog.dismiss();
                            if(isInternetConnected())
                            {
                                requestSunSetPermission();
                            }else
                            {
                                ToastUtils.makeText(Select_Location_Activity.this,"Internet Connection Required!",Toast.LENGTH_LONG,ToastUtils.DEFAULT_STYLE,false).show();
                            }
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

                if(isInternetConnected())
                {
                    requestSunSetPermission();
                }else
                {
                    ToastUtils.makeText(Select_Location_Activity.this,"Internet Connection Required!",Toast.LENGTH_LONG,ToastUtils.DEFAULT_STYLE,false).show();
                }

                break;

            case R.id.area_messure_id:
                // Same sequence, ending in requestAreaPermission.
                if(!permissionGranted)
                {
                    permissionDialog.show();
                    ImageView nextButton = permissionDialog.findViewById(R.id.exploreId);
                    nextButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            permissionDialog.dismiss();
                            if(isInternetConnected())
                            {
                                requestAreaPermission();
                            }else
                            {
                                ToastUtils.makeText(Select_Location_Activity.this,"Internet Connection Required!",Toast.LENGTH_LONG,ToastUtils.DEFAULT_STYLE,false).show();
                            }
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

                if(isInternetConnected())
                {
                    requestAreaPermission();
                }else
                {
                    ToastUtils.makeText(Select_Location_Activity.this,"Internet Connection Required!",Toast.LENGTH_LONG,ToastUtils.DEFAULT_STYLE,false).show();
                }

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
        setContentView(R.layout.activity_select__location);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        preferencesStore=new PreferencesStore(this);
        rootLayout =  findViewById(R.id.amblood);

        // The stored keep-screen setting is applied to the root layout, so the screen stays on
        // only while this layout is visible.
        boolean keepScreenOn= settings.isKeepScreen(this);

        rootLayout.setKeepScreenOn(keepScreenOn);
        analytics = FirebaseAnalytics.getInstance(this);

        this.backButton = findViewById(R.id.back_button_id);
        this.locationButton = findViewById(R.id.location_id);
        this.latLngButton = findViewById(R.id.lat_lngId);
        this.sunSetButton = findViewById(R.id.sunSet_id);
        this.areaButton = findViewById(R.id.area_messure_id);
        // Listeners are registered before the dialog is built. That order works because click
        // events are delivered on the main thread only after onCreate has returned.
        this.locationButton.setOnClickListener(this);
        this.latLngButton.setOnClickListener(this);
        this.sunSetButton.setOnClickListener(this);
        this.areaButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);

        // One dialog is made here and reused for every location tap; the transparent background
        // lets the itemclick layout draw its own shape, at full width and wrap-content height.
        permissionDialog = new Dialog(this);
        // It must be requested before setContentView, or the framework throws.
        this.permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.permissionDialog.setContentView(R.layout.itemclick);
        this.permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.permissionDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing would otherwise leak its window.
        permissionDialog.dismiss();
        super.onDestroy();
    }
}
