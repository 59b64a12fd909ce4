/*
 * Lists saved vehicle parking entries and starts the flow for adding a new one. Each onResume
 * queries VehicleDatabase again and rebuilds the RecyclerView, or shows an empty message when
 * there are no rows. The GPS button checks fine location permission and shows a rationale dialog
 * if it is missing. Both paths then require a network connection before requesting coarse and fine
 * location together. Set_Vehicle_Parking_Activity opens only when every requested permission is
 * granted.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.announcer.AnnouncerPreferences;
import app.announcer.AppUtils;
import app.announcer.ContactInfo;
import app.announcer.PreferencesStore;

import permissions.PermissionListener;
import permissions.PermissionRequest;

import com.google.firebase.analytics.FirebaseAnalytics;

import database.VehicleDatabase;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import fenratec.findlocation.onnumb.montage.llc.R;
import fenratec.findlocation.onnumb.montage.llc.adapter.VehicleAdapter;

public class Vehicle_Park_Activity extends AppCompatActivity {

    RecyclerView parkingList;
    VehicleAdapter parkingAdapter;
    TextView emptyText;
    /**
     * This list is replaced with a fresh one on each resume that finds rows, so the adapter never
     * holds items from an earlier query.
     */
    ArrayList<ContactInfo> parkingItems = new ArrayList<ContactInfo>();
    ImageView backButton;
    VehicleDatabase database;
    ImageView gpsButton;
    Dialog permissionDialog;
    /**
     * These hold the result of the most recent permission check made by the GPS button and are
     * overwritten on each click.
     */
    int permissionResult;
    boolean locationGranted;
    private FirebaseAnalytics analytics;
    PreferencesStore preferencesStore;

    private AnnouncerPreferences settingsHelper = new AnnouncerPreferences();


    /**
     * Coarse and fine location are requested in one call. Partial grants and ordinary denials do
     * nothing, and a never-ask-again denial shows the AppUtils permission dialog.
     */
    private void requestLocationPermission() {
        PermissionRequest.with(this)
                .permission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new PermissionListener() {
                    @Override
                    public void onGranted(List<String> grantedList, boolean isAll) {
                        // Nothing happens unless every requested permission was granted.
                        if (!isAll) {
                            return;
                        }
                        openParkingSettings();

                    }

                    @Override
                    public void onDenied(List<String> deniedList, boolean isNeverAsk) {
                        if (isNeverAsk) {
                            AppUtils.showPermissionDialog(Vehicle_Park_Activity.this);

                        }
                    }
                });
    }

    private void openParkingSettings() {
        Intent intent = new Intent(this, Set_Vehicle_Parking_Activity.class);
        startActivity(intent);
    }

    /**
     * Returns true only if an active network exists and reports connected-or-connecting, available
     * and connected. It returns false when there is no active network.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_vechicle);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        analytics = FirebaseAnalytics.getInstance(this);
        preferencesStore = new PreferencesStore(this);

        ConstraintLayout root_Layout = findViewById(R.id.rootLayout);
        // The keep-screen setting is read once at creation, so a change made elsewhere applies
        // only the next time this screen is created.
        root_Layout.setKeepScreenOn(settingsHelper.isKeepScreen(this));


        emptyText = findViewById(R.id.emptyText);

        database = new VehicleDatabase(this);

        // The rationale dialog is built once here and reused on every GPS click.
        permissionDialog = new Dialog(this);
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        permissionDialog.setContentView(R.layout.permissions_rationale_dialog);
        permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        permissionDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);


        gpsButton = findViewById(R.id.gpsButton);
        gpsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only fine location is checked here. Coarse location is covered by the request
                // itself.
                permissionResult = ContextCompat.checkSelfPermission(Vehicle_Park_Activity.this,
                        android.Manifest.permission.ACCESS_FINE_LOCATION);
                locationGranted = permissionResult == PackageManager.PERMISSION_GRANTED;

                if (!locationGranted) {
                    permissionDialog.show();
                    // The button listeners are set again on every click, replacing the previous
                    // ones, after show() has loaded the dialog's content.
                    ImageView btnOk = permissionDialog.findViewById(R.id.positiveButton);
                    btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            permissionDialog.dismiss();
                            // Confirming the rationale still needs a network connection. Without
                            // one, a warning toast is shown and no permission is requested.
                            if (isNetworkAvailable()) {
                                requestLocationPermission();
                            } else {
                                ToastUtils.makeText(Vehicle_Park_Activity.this, "Internet Connection Required!", Toast.LENGTH_LONG,
                                        ToastUtils.WARNING, false).show();
                            }
                        }
                    });
                    ImageView btnCancel = permissionDialog.findViewById(R.id.negativeButton);
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            permissionDialog.dismiss();
                        }
                    });
                } else {
                    // When fine location is already granted, the flow skips the dialog but still
                    // goes through the network check and the permission request, which is the only
                    // path that opens the parking screen.
                    if (isNetworkAvailable()) {
                        requestLocationPermission();
                    } else {
                        ToastUtils.makeText(Vehicle_Park_Activity.this, "Internet Connection Required!", Toast.LENGTH_LONG,
                                ToastUtils.WARNING, false).show();
                    }

                }
            }
        });
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // onResume is called directly so the list is filled during creation. The system's own
        // onResume follows and rebuilds the list again.
        onResume();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list view is looked up on each resume because this is the only place that assigns
        // it.
        parkingList = findViewById(R.id.parkingList);
        Cursor res = database.getAllVehicles();

        // With no rows, the message is shown and the list is hidden. The adapter is left as it
        // was, so any earlier items stay hidden but are not cleared.
        if (res.getCount() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            parkingList.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            parkingList.setVisibility(View.VISIBLE);
            parkingItems = new ArrayList<ContactInfo>();
            if (res.moveToFirst()) {

                do {
                    // Columns 0 to 4 of each row are passed to ContactInfo in cursor order, so the
                    // query's column order must match the constructor's parameters.
                    ContactInfo mContact = new ContactInfo(res.getString(0), res.getString(1),res.getString(2),
                            res.getString(3), res.getString(4));
                    parkingItems.add(mContact);

                } while (res.moveToNext());
            }

            // A new adapter and layout manager are attached on every non-empty resume instead of
            // updating the existing ones.
            parkingAdapter = new VehicleAdapter(parkingItems, this);
            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            parkingList.setLayoutManager(layoutManager);
            parkingList.setAdapter(parkingAdapter);
        }
        // The cursor is closed in both branches, after all rows have been copied into ContactInfo
        // objects.
        res.close();
    }


}
