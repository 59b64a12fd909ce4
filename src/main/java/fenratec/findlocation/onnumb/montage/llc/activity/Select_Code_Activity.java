/*
 * Shows four code lookups and makes sure the database each one needs exists before opening it. For
 * mobile codes it checks for mobilecode.db in the app's database directory; when the file is
 * missing, MobileCodeLoadTask builds it through BrandRepository and then starts
 * Fenratec_Codes_Activity. STD and ISD share the STDISDCODE database, which is tracked by the
 * "storagedatabase" flag in the "mycodedatabase" preferences. When that flag is false,
 * CodeDatabaseLoadTask re-imports the file with DatabaseImporter, sets the flag and then opens the
 * chosen list. Both tasks show the same non-cancelable progress dialog and act on their result
 * only while it is still showing, while country codes open with no database step.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.announcer.AnnouncerPreferences;
import app.announcer.PreferencesStore;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

import database.BrandRepository;
import database.DatabaseImporter;
import toast.ToastUtils;

import fenratec.findlocation.onnumb.montage.llc.R;

public class Select_Code_Activity extends AppCompatActivity implements View.OnClickListener {
    ImageView mobileCodeButton;
    ImageView stdCodeButton,progressImage;
    ImageView isdCodeButton;
    ImageView countryCodeButton;
    SharedPreferences prefs;
    ImageView backButton;

    private AnnouncerPreferences helper = new AnnouncerPreferences();
    ConstraintLayout rootLayout;
    /**
     * Created in onCreate; MobileCodeLoadTask builds its own BrandRepository on the application
     * context instead of using this one.
     */
    BrandRepository codeDatabase;
    /**
     * Copy of the "storagedatabase" preference, refreshed in onClick just before the STD or ISD
     * check and read again by CodeDatabaseLoadTask on its background thread.
     */
    private boolean storageDatabaseReady;
    /**
     * Holds the dialog from the latest showProgress call; each task's onPostExecute checks and
     * dismisses whichever dialog is stored here.
     */
    private Dialog progressDialog;
    private FirebaseAnalytics analytics;
    PreferencesStore preferencesStore;
    private TextView progressMessage;

    /**
     * Logs the ISD tap and starts Phone_Code_ISD. It is reached both from onClick when the
     * database is marked ready and from CodeDatabaseLoadTask after a successful import.
     */
    private void openIsdCodes() {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ClickISDCodeActivity");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        startActivity(new Intent(this, Phone_Code_ISD.class));
    }

    /**
     * Same as openIsdCodes but for Phone_Code_STD, reached from onClick or after an STD import.
     */
    private void openStdCodes() {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ClickSTDCodeActivity");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        startActivity(new Intent(this, Phone_Code_STD.class));
    }

    /**
     * Creates a new dialog on each call and replaces the stored one. Because setCancelable(false)
     * stops back presses and outside taps from closing it, only a task's onPostExecute dismisses
     * it.
     */
    private void showProgress(String message) {

        this.progressDialog = new Dialog(this);
        this.progressDialog.setCancelable(false);
        this.progressDialog.getWindow().setGravity(Gravity.CENTER);
        this.progressDialog.setContentView(R.layout.fenratec_progress_dialog);
        this.progressMessage = (TextView) this.progressDialog.findViewById(R.id.fenratec_progress_message);
        // Sets a maximum width of 100 ems for the message text.
        this.progressMessage.setMaxEms(100);
        this.progressMessage.setText(message);
        this.progressImage = (ImageView) this.progressDialog.findViewById(R.id.app_logo_app);
        // Glide loads the drawable into the dialog's image view, tied to this activity's
        // lifecycle.
        Glide.with(this).load(R.drawable.fenratec_app_logoblink).into(this.progressImage);
        this.progressDialog.show();
        Window window = this.progressDialog.getWindow();
        // Gives the dialog window a transparent background after it is shown, so only the layout's
        // own views appear.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fenratec_get_select_code);
        preferencesStore = new PreferencesStore(Select_Code_Activity.this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        rootLayout = (ConstraintLayout) findViewById(R.id.fenratec_compass_layout_rootlayout);
        boolean isKeepScreenOn = helper.isKeepScreen(Select_Code_Activity.this);
        rootLayout.setKeepScreenOn(isKeepScreenOn);
        analytics = FirebaseAnalytics.getInstance(this);
        mobileCodeButton = (ImageView) findViewById(R.id.fenratec_mobile_codes);
        stdCodeButton = (ImageView) findViewById(R.id.fenratec_std_codes);
        isdCodeButton = (ImageView) findViewById(R.id.fenratec_isd_codes);
        countryCodeButton = (ImageView) findViewById(R.id.fenratec_country_codes);
        backButton = (ImageView) findViewById(R.id.backButton);

        mobileCodeButton.setOnClickListener(this);
        stdCodeButton.setOnClickListener(this);
        isdCodeButton.setOnClickListener(this);
        countryCodeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Private preferences file that holds the "storagedatabase" flag; it outlives the
        // activity, so an import finished once is skipped on later visits.
        prefs = getSharedPreferences("mycodedatabase", Context.MODE_PRIVATE);

        // The repository gets this activity as its context.
        codeDatabase = new BrandRepository(Select_Code_Activity.this);


    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fenratec_mobile_codes:
                // Only the presence of the file decides here: if mobilecode.db exists the list
                // opens at once with no rebuild, otherwise the task builds it first.
                if (!getApplicationContext().getDatabasePath("mobilecode.db").exists()) {
                    try {
                        // execute() returns at once and the task opens the screen itself, so the
                        // tap handler returns. An exception while starting the task is caught, and
                        // the tap then does nothing more.
                        new MobileCodeLoadTask("MobileCode").execute();
                        return;
                    } catch (Exception e) {
                        e.toString();
                        return;
                    }
                }

                // Direct path when the file already exists: the same event is logged as after a
                // build.
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ClickMobileCodeActivity");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                Intent intent = new Intent(getApplicationContext(),Fenratec_Codes_Activity.class);
                startActivity(intent);

                return;
            case R.id.fenratec_std_codes:
                // Re-read on every tap so that an import finished by an earlier task is seen; when
                // true the list opens without any task.
                this.storageDatabaseReady = this.prefs.getBoolean("storagedatabase", false);
                if (this.storageDatabaseReady) {
                    openStdCodes();
                    return;
                }
                try {
                    // The code type tells the task which screen to open once the import succeeds.
                    new CodeDatabaseLoadTask("STD").execute();
                    return;
                } catch (Exception e2) {
                    e2.toString();
                    return;
                }
            case R.id.fenratec_isd_codes:
                // Same check as the STD case, because both lists share one database and one flag.
                this.storageDatabaseReady = this.prefs.getBoolean("storagedatabase", false);
                if (this.storageDatabaseReady) {
                    openIsdCodes();
                    return;
                }
                try {
                    new CodeDatabaseLoadTask("ISD").execute();
                    return;
                } catch (Exception e22) {
                    e22.toString();
                    return;
                }

            case R.id.fenratec_country_codes:
                // Country codes use neither database, so they are logged and opened at once.
                Bundle countryParams = new Bundle();
                countryParams.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ClickCountryCodeActivity");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, countryParams);
                startActivity(new Intent(this, Phone_Country_Code.class));
                return;
            case R.id.backButton:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        ads.AdManager.onBackNavigation(this, 500);
        super.onBackPressed();
    }
    /**
     * Imports the STD/ISD database off the main thread, then opens the screen named by codeType
     * ("STD" or "ISD", case-insensitive). Any other value only dismisses the progress dialog. A
     * failed import shows a message and opens nothing.
     */
    private class CodeDatabaseLoadTask extends AsyncTask<String, Void, String> {
        /**
         * Compared case-insensitively in onPostExecute to pick the screen.
         */
        private String codeType;

        private CodeDatabaseLoadTask(String code_type) {
            this.codeType = code_type;
        }

        /**
         * Runs on the main thread before doInBackground, so the dialog is up while the import
         * runs.
         */
        protected void onPreExecute() {
            Select_Code_Activity.this.showProgress("Please Wait");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Rebuild the STD/ISD database unless it was already marked ready, and mark it as
                // stored only once the import has finished
                File database = Select_Code_Activity.this.getApplicationContext().getDatabasePath("STDISDCODE");
                // onClick starts this task only after reading the flag as false. So for a task
                // started there, an existing file is deleted and imported again rather than
                // reused.
                if (database.exists()) {
                    if (Select_Code_Activity.this.storageDatabaseReady) {
                        return null;
                    }
                    database.delete();
                    new DatabaseImporter(Select_Code_Activity.this.getApplicationContext()).importDatabase();
                    Editor edit = Select_Code_Activity.this.prefs.edit();
                    edit.putBoolean("storagedatabase", true);
                    // commit() writes synchronously, which is acceptable on this background
                    // thread, and the flag becomes true only after importDatabase returns without
                    // throwing.
                    edit.commit();
                    return null;
                }
                // With no file present the import runs directly, and the flag is set afterwards in
                // the same way.
                new DatabaseImporter(Select_Code_Activity.this.getApplicationContext()).importDatabase();
                Editor edit2 = Select_Code_Activity.this.prefs.edit();
                edit2.putBoolean("storagedatabase", true);
                edit2.commit();
                return null;
            } catch (Exception e) {
                // A non-null result tells onPostExecute that the import failed
                return e.toString();
            }
        }

        protected void onPostExecute(String s) {
            // If the stored dialog is not showing, the result is dropped: no message and no
            // screen.
            if (Select_Code_Activity.this.progressDialog.isShowing()) {
                Select_Code_Activity.this.progressDialog.dismiss();
                if (s != null) {
                    ToastUtils.makeText(Select_Code_Activity.this, "Could not load the codes", Toast.LENGTH_LONG, ToastUtils.ERROR, false).show();
                } else if (this.codeType.equalsIgnoreCase("STD")) {
                    Select_Code_Activity.this.openStdCodes();
                } else if (this.codeType.equalsIgnoreCase("ISD")) {
                    Select_Code_Activity.this.openIsdCodes();
                }
            }
        }
    }

    /**
     * Builds the mobile code database through BrandRepository.createDatabase() off the main
     * thread. It then opens the mobile codes screen when codeType is "MobileCode", or shows a
     * message if the build failed.
     */
    private class MobileCodeLoadTask extends AsyncTask<String, Void, String> {
        /**
         * Compared case-insensitively in onPostExecute.
         */
        private String codeType;

        private MobileCodeLoadTask(String type) {
            this.codeType = type;
        }

        /**
         * Same progress dialog as the STD/ISD task, shown on the main thread first.
         */
        protected void onPreExecute() {
            Select_Code_Activity.this.showProgress("Please Wait");
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Each branch calls createDatabase() on a repository tied to the application
                // context, so the outcome does not depend on the file check; any exception becomes
                // the result string.
                if (Select_Code_Activity.this.getApplicationContext().getDatabasePath("mobilecode.db").exists()) {
                    new BrandRepository(Select_Code_Activity.this.getApplicationContext()).createDatabase();
                } else {
                    new BrandRepository(Select_Code_Activity.this.getApplicationContext()).createDatabase();
                }
                return null;
            } catch (Exception e) {
                // A non-null result tells onPostExecute that the build failed
                return e.toString();
            }
        }

        protected void onPostExecute(String s) {
            if (Select_Code_Activity.this.progressDialog.isShowing()) {
                Select_Code_Activity.this.progressDialog.dismiss();
                if (s != null) {
                    ToastUtils.makeText(Select_Code_Activity.this, "Could not load the codes", Toast.LENGTH_LONG, ToastUtils.ERROR, false).show();
                } else if (this.codeType.equalsIgnoreCase("MobileCode")) {
                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ClickMobileCodeActivity");
                    Select_Code_Activity.this.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                    // Built on the application context, as on onClick's direct path.
                    Intent intent = new Intent(Select_Code_Activity.this.getApplicationContext(),  Fenratec_Codes_Activity.class);
                    Select_Code_Activity.this.startActivity(intent);
                }
            }
        }
    }
}
