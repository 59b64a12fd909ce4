/*
 * Shows the place kinds from a string resource array in a three-column grid. ImageGridAdapter
 * receives the bare kinds and handles each tap. No position is added here, unlike the point of
 * interest screen.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.announcer.AnnouncerPreferences;
import fenratec.findlocation.onnumb.montage.llc.R;
import fenratec.findlocation.onnumb.montage.llc.adapter.ImageGridAdapter;

/**
 * Places around: a grid of place kinds; a tap opens a maps search for that kind near here
 * (ImageGridAdapter.openMap).
 */
public class Fenratec_NearPlaceActivity extends AppCompatActivity {

    private AnnouncerPreferences settingsHelper = new AnnouncerPreferences();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_place);
        ConstraintLayout rootLayout = findViewById(R.id.nearPlaceRoot);
        // The screen stays on only if the stored preference asks for it.
        rootLayout.setKeepScreenOn(settingsHelper.isKeepScreen(this));
        ImageView backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        RecyclerView placeGrid = findViewById(R.id.placeGrid);
        // Three items to a row; the row count follows from the array length.
        placeGrid.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter gets the kinds as given, in the array's order.
        placeGrid.setAdapter(new ImageGridAdapter(this, getResources().getStringArray(R.array.near_place_kinds)));
    }
}
