/*
 * When the route button is tapped, reads a start and a destination. If both are filled in, it
 * hands them to the Google Maps app as a directions URL. If either field is empty, a warning toast
 * is shown and nothing is opened.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.announcer.AnnouncerPreferences;
import fenratec.findlocation.onnumb.montage.llc.R;
import toast.ToastUtils;

/**
 * Route finder: a start and a destination open directions in the Google Maps app, the way
 * Select_GPS_Activity's voice search does.
 */
public class Fenratec_Route_Finder extends AppCompatActivity {

    EditText startInput;
    EditText destinationInput;
    private AnnouncerPreferences settingsHelper = new AnnouncerPreferences();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_finder);
        ConstraintLayout rootLayout = findViewById(R.id.routeFinderRoot);
        rootLayout.setKeepScreenOn(settingsHelper.isKeepScreen(this));
        startInput = findViewById(R.id.startInput);
        destinationInput = findViewById(R.id.destinationInput);

        ImageView backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ImageView findRouteButton = findViewById(R.id.findRouteButton);
        findRouteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a field of only spaces counts as empty.
                String start = startInput.getText().toString().trim();
                String destination = destinationInput.getText().toString().trim();
                if (start.isEmpty() || destination.isEmpty()) {
                    ToastUtils.makeText(Fenratec_Route_Finder.this, getString(R.string.gps_enter_route), Toast.LENGTH_SHORT, ToastUtils.WARNING, false).show();
                    return;
                }
                openMapsDirections(start, destination);
            }
        });
    }

    /**
     * saddr and daddr of a maps directions URL, sent to the Google Maps activity by class name.
     */
    private void openMapsDirections(String start, String destination) {
        // Both places are URL-encoded, so each stays inside its own parameter. For example, "New
        // York" becomes "New%20York", and an "&" in a name cannot start a new parameter.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr="
                + Uri.encode(start) + "&daddr=" + Uri.encode(destination)));
        // The explicit class name sends the intent to the Maps app only, instead of letting the
        // system pick a browser or another handler.
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        startActivity(intent);
        // Told that an outside screen was opened, right after the intent is started.
        ads.AdManager.onExternalScreenOpened();
    }
}
