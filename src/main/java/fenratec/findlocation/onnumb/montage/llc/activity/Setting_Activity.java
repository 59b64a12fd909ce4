/*
 * Shows the settings screen and keeps its controls in step with values stored through
 * AnnouncerPreferences. onCreate binds the views, loads each stored value into its control and
 * attaches listeners that write every change straight back, so there is no separate save step. It
 * also shows whether FloatingMapWidgetsWindowService is currently running. The single onClick
 * hands each menu row to an AdManager action. onResume redraws the premium rows each time the
 * screen returns to the front, and back navigation goes through an interstitial request first.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import ads.AdManager;

import app.announcer.AnnouncerPreferences;
import app.announcer.AppUtils;
import app.announcer.PreferencesStore;

import com.google.firebase.analytics.FirebaseAnalytics;

import fenratec.findlocation.onnumb.montage.llc.R;
import fenratec.findlocation.onnumb.montage.llc.overlaymapview.FloatingMapWidgetsWindowService;

/**
 * Implementing View.OnClickListener lets the seven menu rows registered in onCreate share one
 * onClick that dispatches on view id.
 */
public class Setting_Activity extends AppCompatActivity implements View.OnClickListener {

    ConstraintLayout rootLayout;
    RelativeLayout shareLayout;
    RelativeLayout feedbackLayout;
    RelativeLayout rateLayout;
    RelativeLayout adsLayout;
    RelativeLayout aboutLayout;
    RelativeLayout premiumLayout;
    ImageView backButton;
    TextView serviceStatusText;
    LinearLayout serviceRunningLayout;
    SwitchCompat keepScreenSwitch;
    CheckBox showLatLngCheckBox;
    CheckBox showTrafficCheckBox;
    /**
     * showLatLng and showTraffic hold the stored values read in onCreate and are used only to set
     * the two checkboxes.
     */
    boolean showLatLng;
    boolean showTraffic;
    Spinner mapTypeSpinner;
    PreferencesStore preferencesStore;
    private FirebaseAnalytics analytics;
    private AnnouncerPreferences settingsHelper = new AnnouncerPreferences();
    ArrayAdapter<String> mapTypeAdapter = null;
    private ImageView premiumIcon;
    private TextView premiumText;
    /**
     * Starts as the normal map type and is replaced in onCreate by the stored value, then by every
     * spinner selection.
     */
    String selectedMapType = AppUtils.MAP_TYPE_NORMAL;

    /**
     * The adapter is built from the map_type string array, and the listener persists whichever
     * entry is chosen.
     */
    private void setupMapTypeSpinner() {
        final String mapTypes[] = getResources().getStringArray(R.array.map_type);
        // With an empty array no adapter is set and the spinner stays empty, but the listener is
        // still attached.
        if (mapTypes.length > 0) {
            mapTypeAdapter = new ArrayAdapter<String>(this, R.layout.custom_spinner_item, mapTypes);
            mapTypeAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown);
            mapTypeSpinner.setAdapter(mapTypeAdapter);
        }
        mapTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is read back from the spinner and used to index the same array.
                // Choosing position 1 saves mapTypes[1] with surrounding spaces trimmed, so the
                // stored text can match the constants compared in onCreate.
                int pos = mapTypeSpinner.getSelectedItemPosition();
                selectedMapType = mapTypes[pos].trim();
                settingsHelper.setLocationMapType(Setting_Activity.this, selectedMapType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Checks every service the ActivityManager reports as running and compares its class name with
     * FloatingMapWidgetsWindowService. It returns true on the first match and false if none match.
     */
    private boolean isLocationServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (FloatingMapWidgetsWindowService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        preferencesStore = new PreferencesStore(this);
        // FLAG_SECURE stops the system from taking screenshots of this window or showing it on
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        analytics = FirebaseAnalytics.getInstance(this);

        keepScreenSwitch = findViewById(R.id.keepScreenSwitch);
        serviceStatusText = findViewById(R.id.serviceStatusText);

        serviceRunningLayout = findViewById(R.id.serviceRunningLayout);
        showLatLngCheckBox = findViewById(R.id.locationNum);
        showTrafficCheckBox = findViewById(R.id.locationTraffic);
        mapTypeSpinner = findViewById(R.id.unitSpinner);
        adsLayout = findViewById(R.id.adsLayout);
        shareLayout = findViewById(R.id.shareLayout);
        feedbackLayout = findViewById(R.id.feedbackLayout);
        rateLayout = findViewById(R.id.rateLayout);
        rootLayout = findViewById(R.id.root_layout);
        aboutLayout = findViewById(R.id.aboutLayout);
        premiumLayout = findViewById(R.id.premiumLayout);
        premiumIcon = findViewById(R.id.premiumIcon);
        premiumText = findViewById(R.id.premiumText);


        // The stored value is applied to both the root layout and the switch before the listener
        // is attached, so this initial setChecked does not write the value back.
        boolean isKeepScreen = settingsHelper.isKeepScreen(this);
        rootLayout.setKeepScreenOn(isKeepScreen);
        keepScreenSwitch.setChecked(isKeepScreen);

        keepScreenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settingsHelper.setKeepScreen(Setting_Activity.this, isChecked);
                rootLayout.setKeepScreenOn(isChecked);


            }
        });

        adsLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        premiumLayout.setOnClickListener(this);
        findViewById(R.id.privacyLayout).setOnClickListener(this);

        // These listeners are attached before the stored values are applied further down. Applying
        // a value that differs from the checkbox's current state fires the listener and saves the
        // same value again.
        showLatLngCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settingsHelper.setLocationShowLatLng(Setting_Activity.this, isChecked);
            }
        });

        showTrafficCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settingsHelper.setLocationShowTraffic(Setting_Activity.this, isChecked);
            }
        });

        // Exactly one of the two views is visible: the running layout when the service is found,
        // the status text otherwise.
        boolean serviceRunning = isLocationServiceRunning();
        if (serviceRunning) {
            serviceRunningLayout.setVisibility(View.VISIBLE);
            serviceStatusText.setVisibility(View.GONE);
        } else {
            serviceRunningLayout.setVisibility(View.GONE);
            serviceStatusText.setVisibility(View.VISIBLE);

        }

        showLatLng = settingsHelper.isLocationShowLatLng(this);
        showTraffic = settingsHelper.isLocationShowTraffic(this);

        if (showLatLng) {
            showLatLngCheckBox.setChecked(true);
        } else {
            showLatLngCheckBox.setChecked(false);
        }

        if (showTraffic) {
            showTrafficCheckBox.setChecked(true);
        } else {
            showTrafficCheckBox.setChecked(false);
        }

        setupMapTypeSpinner();
        mapTypeSpinner.setSelected(false);
        // Position 0 is selected first. If the stored map type matches none of the four constants
        // below, the spinner stays on 0.
        mapTypeSpinner.setSelection(0, true);

        // Stored values map to positions: normal 0, hybrid 1, satellite 2, terrain 3. This assumes
        // the map_type array lists the types in that order. For example, a stored hybrid value
        // selects position 1, and the listener then saves mapTypes[1].
        selectedMapType = settingsHelper.getLocationMapType(this);
        if (selectedMapType.equals(AppUtils.MAP_TYPE_NORMAL)) {
            mapTypeSpinner.setSelection(0);
        } else if (selectedMapType.equals(AppUtils.MAP_TYPE_HYBRID)) {
            mapTypeSpinner.setSelection(1);
        } else if (selectedMapType.equals(AppUtils.MAP_TYPE_SATELLITE)) {
            mapTypeSpinner.setSelection(2);
        } else if (selectedMapType.equals(AppUtils.MAP_TYPE_TERRAIN)) {
            mapTypeSpinner.setSelection(3);
        }


        backButton = findViewById(R.id.backButton);
        // The on-screen back button calls onBackPressed, so it gets the same interstitial request
        // as system back.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Each case matches one of the rows registered in onCreate. Clicks on any other view do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.premiumLayout:
                AdManager.openPremium(this);
                break;
            case R.id.adsLayout:
                AdManager.openAdsConsent(this, "settings_screen");
                break;
            case R.id.shareLayout:
                AdManager.shareApp(this);
                break;
            case R.id.rateLayout:
                AdManager.openRateDialog(this);
                break;
            case R.id.feedbackLayout:
                // Feedback is the only action that receives the support fragment manager instead
                // of the activity.
                AdManager.showFeedbackDialog(getSupportFragmentManager());
                break;
            case R.id.privacyLayout:
                AdManager.openPrivacyPolicy(this);
                break;
            case R.id.aboutLayout:
                AdManager.openAbout(this);
                break;

        }
    }

    /**
     * When the user is premium, the ad consent row, premium icon and premium row are hidden and
     * the text changes to the already-premium string. Otherwise the ad row and icon are shown, and
     * the premium row also depends on isPremiumButtonVisible.
     */
    private void updatePremiumViews() {
        if (AdManager.isPremium()) {
            adsLayout.setVisibility(View.GONE);
            premiumIcon.setVisibility(View.GONE);
            premiumLayout.setVisibility(View.GONE);
            premiumText.setText(R.string.alreadyPremium);
        } else {
            adsLayout.setVisibility(View.VISIBLE);
            premiumIcon.setVisibility(View.VISIBLE);
            premiumLayout.setVisibility(AdManager.isPremiumButtonVisible() ? View.VISIBLE : View.GONE);
            premiumText.setText(R.string.premium);
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested, with 500 passed to AdManager, before super finishes the
        // activity.
        AdManager.showInterstitial(this, 500);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the premium rows are redrawn when the user comes back from
        // the premium or consent screens.
        updatePremiumViews();
    }
}
