/*
 * Stamp screen. onCreate decodes the captured photo at a bounded size, writes the current date and
 * time, and asks LocationFix for a location, whose success callback fills in latitude, longitude
 * and address. Save hands the frame that holds both photo and stamp to AppUtils.saveViewAsPng, so
 * the PNG carries the stamp. onDestroy stops LocationFix, pairing the get made in onCreate.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnSuccessListener;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.announcer.AppUtils;

import fenratec.findlocation.onnumb.montage.llc.R;
import utils.LocationFix;

/**
 * Shows the photo the home screen took (extra "CaptureImage", the content Uri the camera wrote to)
 * under a stamp of the current address, latitude, longitude, date and time. Save writes the
 * stamped view as a PNG into the app's pictures folder.
 */
public class Fenratec_Camera_Stamp_Activity extends AppCompatActivity {
    FrameLayout stampLayout;
    ImageView photoView;
    TextView addressText, latitudeText, longitudeText, dateText;
    Button backButton, saveButton;
    LocationFix locationFix;
    Geocoder geocoder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_stamp);
        stampLayout = findViewById(R.id.stamp_layout);
        photoView = findViewById(R.id.stamp_photo);
        addressText = findViewById(R.id.stamp_address);
        latitudeText = findViewById(R.id.stamp_latitude);
        longitudeText = findViewById(R.id.stamp_longitude);
        dateText = findViewById(R.id.stamp_date);
        backButton = findViewById(R.id.stamp_back_button);
        saveButton = findViewById(R.id.stamp_save_button);

        // The extra holds the Uri as a string; parse turns it back into a content Uri for the
        // resolver.
        photoView.setImageBitmap(loadPhoto(Uri.parse(getIntent().getStringExtra("CaptureImage"))));
        // Stamped with the time the screen opened, in 12-hour form with an AM or PM marker.
        dateText.setText(new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.getDefault()).format(new Date()));

        geocoder = new Geocoder(this, Locale.getDefault());
        // The home screen asked for the location permissions before it opened the camera.
        locationFix = new LocationFix(this);
        locationFix.get(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                showLocation(location);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the whole frame, photo and stamp text together, into the app's external
                // pictures folder.
                AppUtils.saveViewAsPng(Fenratec_Camera_Stamp_Activity.this, stampLayout,
                        getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends what locationFix.get started in onCreate.
        locationFix.stop();
    }

    /**
     * Fills the stamp; the address is the Geocoder's first line for the fix, or a notice when it
     * has none.
     */
    void showLocation(Location location) {
        // The values go into the stamp_latitude and stamp_longitude format strings as plain
        // decimal text.
        latitudeText.setText(getString(R.string.stamp_latitude, String.valueOf(location.getLatitude())));
        longitudeText.setText(getString(R.string.stamp_longitude, String.valueOf(location.getLongitude())));
        String address = null;
        try {
            // Asks for at most one address.
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            // A geocoder failure leaves address null, so the notice is shown instead.
            e.printStackTrace();
        }
        addressText.setText(address != null ? address : getString(R.string.stamp_no_address));
    }

    /**
     * Decodes the photo, halving its size until it is at most 2048 pixels on each side.
     */
    private Bitmap loadPhoto(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size; no pixels are decoded.
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = 1;
            // E.g. 4000 by 3000: 4000 / 1 > 2048, so the sample size becomes 2, then 2000 by 1500
            // fits and the loop stops.
            while (options.outWidth / options.inSampleSize > 2048 || options.outHeight / options.inSampleSize > 2048) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            // A null bitmap leaves the image view empty.
            return null;
        }
    }
}
