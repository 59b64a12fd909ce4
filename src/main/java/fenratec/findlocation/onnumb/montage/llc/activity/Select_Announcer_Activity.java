/*
 * Shows two choices, each leading to an announcer screen once the access it needs is in place. The
 * phone-state button goes through requestPhoneStatePermission; on a full grant,
 * openBatteryAnnouncer logs an analytics event and starts Phone_Announcer_Battery. The
 * notification button reads the secure setting that lists enabled notification listeners. If this
 * package appears there it starts Phone_Announcer_whats; otherwise it shows a dialog whose allow
 * button opens the system notification-listener settings. onCreate must run first, because it
 * creates analytics, which openBatteryAnnouncer uses, and it binds the three buttons to onClick.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.announcer.AnnouncerPreferences;
import app.announcer.AppUtils;
import app.announcer.PreferencesStore;

import permissions.PermissionListener;
import permissions.PermissionRequest;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import fenratec.findlocation.onnumb.montage.llc.R;

public class Select_Announcer_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Supplies the stored keep-screen-on choice that onCreate applies to rootLayout.
     */
    private AnnouncerPreferences helper = new AnnouncerPreferences();
    ConstraintLayout rootLayout;
    /**
     * Assigned in onCreate and null before then, so openBatteryAnnouncer can only run after
     * onCreate.
     */
    private FirebaseAnalytics analytics;

    PreferencesStore preferencesStore;
    ImageView backButton;
    ImageView permissionButton,notificationButton;

    /**
     * Opens the battery announcer only after READ_PHONE_STATE is granted. A plain denial does
     * nothing, so a later tap asks again. Only a "never ask again" denial goes to
     * AppUtils.showPermissionDialog, because the system prompt will no longer appear.
     */
    private void requestPhoneStatePermission() {
        PermissionRequest.with(this)
                .permission(android.Manifest.permission.READ_PHONE_STATE)
                .request(new PermissionListener() {
                    @Override
                    public void onDenied(List<String> denied, boolean never_ask_again) {
                        if (never_ask_again) {
                            AppUtils.showPermissionDialog(Select_Announcer_Activity.this);
                        }
                    }

                    @Override
                    public void onGranted(List<String> granted, boolean all_granted) {
                        if (!all_granted) return;
                        openBatteryAnnouncer();
                    }
                });
    }

    /**
     * Builds a new dialog on each call, so each tap gets its own dialog. The allow button leaves
     * for the system notification-listener settings, and the cancel button only closes the dialog.
     */
    @SuppressLint({"ShowToast"})
    private void showNotificationDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_request_notification_access);
        // Copies the window's current attributes so that only the size and gravity change: full
        // width, height fitted to the content, centred.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        ImageView fenratec_announcer_dialog_allowButton = (ImageView) dialog.findViewById(R.id.fenratec_announcer_dialog_allowButton);
        ImageView fenratec_announcer_dialog_cancelButton = (ImageView) dialog.findViewById(R.id.fenratec_announcer_dialog_cancelButton);
        fenratec_announcer_dialog_allowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                startActivity(intent);
                // AdManager is told that an outside screen was opened, right after the settings
                // activity is started.
                ads.AdManager.onExternalScreenOpened();
                dialog.dismiss();
            }
        });
        fenratec_announcer_dialog_cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Replaces the default dialog window background with a transparent one once the dialog is
        // showing.
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void openBatteryAnnouncer() {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ClickBatteryAnnouncerActivity");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        startActivity(new Intent(this, Phone_Announcer_Battery.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fenratec_get_select_announcer);
        preferencesStore = new PreferencesStore(Select_Announcer_Activity.this);

        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        rootLayout=(ConstraintLayout)findViewById(R.id.fenratec_compass_layout_rootlayout);
        // The stored preference decides whether the screen stays awake while this activity is
        // visible.
        boolean isKeepScreenOn= helper.isKeepScreen(Select_Announcer_Activity.this);
        rootLayout.setKeepScreenOn(isKeepScreenOn);
        analytics = FirebaseAnalytics.getInstance(this);
        permissionButton=(ImageView)findViewById(R.id.first_permission);
        notificationButton=(ImageView)findViewById(R.id.notification_access);
        backButton=(ImageView)findViewById(R.id.backButton);

        permissionButton.setOnClickListener(this);
        notificationButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the tapped view; only the three buttons bound in onCreate have
        // cases.
        switch (view.getId()) {
            case R.id.backButton:
                onBackPressed();
                break;
            case R.id.first_permission:

                requestPhoneStatePermission();

                break;

            case R.id.notification_access:
                // The setting is one string of enabled listener component names, and a substring
                // test for this package name decides access. A null value, meaning no listeners,
                // counts as no access and leads to the dialog.
                String notiList = Settings.Secure.getString(this.getContentResolver(), "enabled_notification_listeners");
                if (notiList != null && notiList.contains(getApplicationContext().getPackageName()))
                {
                    startActivity(new Intent(this, Phone_Announcer_whats.class));
                }
                else {
                    showNotificationDialog();

                }
                break;

        }
    }
    @Override
    public void onBackPressed() {
        // AdManager is told about the back navigation before the default back handling finishes
        // the activity.
        ads.AdManager.onBackNavigation(this, 500);
        super.onBackPressed();
    }



}
