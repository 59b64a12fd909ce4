/*
 * Connects the app to the PremiumHelper SDK and gathers the screen actions that touch it.
 * configure must run before start, because start hands the SDK the class that configure sets and
 * stores the Application that isPremium reads from. All the ad calls lead to showInterstitialAd,
 * which asks the SDK for an interstitial only when the stored flag says the user has not bought
 * premium. Each action that sends the user to another app, such as a chooser, a share or the store
 * page, then tells the SDK to skip its ad on the next app start.
 */
package ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zipoapps.premiumhelper.PremiumHelper;

import fenratec.findlocation.onnumb.montage.llc.activity.Activity_Policy;
import fenratec.findlocation.onnumb.montage.llc.activity.Fenratec_Premium_Activity;
import fenratec.findlocation.onnumb.montage.llc.activity.Fenratec_Splash_Premium_Activity;
import utils.PremiumConstants;
import utils.PremiumStore;

/**
 * The app's side of the ad and billing SDK (PremiumHelper): it names the screen that follows the
 * splash, starts the SDK and asks it for ads, and does the app's own navigation, sharing and back work.
 */
public class AdManager {

    /**
     * Null until configure runs; only start reads it.
     */
    private static Class<? extends Activity> mainActivityClass;
    /**
     * Set by start; isPremium builds a PremiumStore on it, so start must come before any premium
     * check.
     */
    private static Application application;

    public static void configure() {
        mainActivityClass = Fenratec_Splash_Premium_Activity.class;
    }

    public static void start(Application app) {
        application = app;
        PremiumHelper.initialize(app, mainActivityClass);
    }

    /**
     * The user leaves for another app or screen and comes back: no app-open ad on the return.
     */
    public static void onExternalActivityLaunched() {
        PremiumHelper.getInstance().ignoreNextAppStart();
    }

    /**
     * Forwards to onExternalActivityLaunched, as the four methods below it do.
     */
    public static void onExternalScreenOpened() {
        onExternalActivityLaunched();
    }

    public static void onExternalActivityStarted() {
        onExternalActivityLaunched();
    }

    public static void onExternalActionStarted() {
        onExternalActivityLaunched();
    }

    public static void onExternalAction() {
        onExternalActivityLaunched();
    }

    public static void onSettingsOpened() {
        onExternalActivityLaunched();
    }

    /**
     * True when the home screen may close.
     */
    public static boolean handleBackPress(Activity activity) {
        // Always true, so callers always let the screen close.
        return true;
    }

    /**
     * Forwards to showInterstitialAd, as showAd and showInterstitial do.
     */
    public static void onBackNavigation(Activity activity, int delayMillis) {
        showInterstitialAd();
    }

    public static void showAd(Activity activity, int delayMillis) {
        showInterstitialAd();
    }

    public static void showInterstitial(Activity activity, int delayMillis) {
        showInterstitialAd();
    }

    public static void showInterstitialAd() {
        // Premium users never see an interstitial; the flag is read from the store on every call,
        // so a purchase counts from the next call on.
        if (!isPremium()) {
            PremiumHelper.getInstance().showInterstitialAd();
        }
    }

    /**
     * Lets the user pick the app that receives intent, under the title titleRes.
     */
    public static void startChooser(Context context, Intent intent, int titleRes) {
        context.startActivity(Intent.createChooser(intent, context.getString(titleRes)));
        // Called after the launch, so that coming back from the picked app shows no app-open ad.
        onExternalActivityStarted();
    }

    public static void launchIntent(Context context, Intent intent, int titleRes) {
        startChooser(context, intent, titleRes);
    }

    public static void openPremium(Activity activity) {
        activity.startActivity(new Intent(activity, Fenratec_Premium_Activity.class));
    }

    public static void openAdsConsent(Activity activity, String source) {
        PremiumHelper.getInstance().showConsentDialog(activity, source);
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Links to this app's own store listing, built from its package name.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // With a null title the system chooser uses its default heading.
        activity.startActivity(Intent.createChooser(intent, null));
        onExternalActivityStarted();
    }

    public static void openRateDialog(AppCompatActivity activity) {
        // The market scheme opens the store app directly; if no app handles it, startActivity
        // throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        onExternalActivityStarted();
    }

    public static void showFeedbackDialog(FragmentManager fragmentManager) {
        // The tag feedback names this fragment in the manager.
        new FeedbackDialog().show(fragmentManager, "feedback");
    }

    public static void openPrivacyPolicy(Activity activity) {
        activity.startActivity(new Intent(activity, Activity_Policy.class));
    }

    public static void openAbout(Activity activity) {
        String version;
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the message is Version with nothing after it.
            version = "";
        }
        // The title is the app label from its ApplicationInfo; the OK button has no listener and
        // only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
                .setMessage("Version " + version)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * The purchase state that the premium screens store after Play Billing answers.
     */
    public static boolean isPremium() {
        // False until the premium screens have written the key, so a fresh install counts as not
        // premium.
        return new PremiumStore(application).getBoolean(PremiumConstants.premiumKey, false);
    }

    public static boolean isPremiumButtonVisible() {
        // The premium button shows only to users who have not bought.
        return !isPremium();
    }

    /**
     * Asks for a message and sends it through the app the user picks.
     */
    public static class FeedbackDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The input box is built in code, and it is final so that the click listener can read
            // it.
            final EditText message = new EditText(requireContext());
            return new AlertDialog.Builder(requireContext())
                    .setTitle("Feedback")
                    .setView(message)
                    .setPositiveButton("Send", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            // The text is read when Send is pressed; an empty message is still
                            // sent.
                            intent.putExtra(Intent.EXTRA_TEXT, message.getText().toString());
                            startActivity(Intent.createChooser(intent, null));
                            // Skips the app-open ad when the user comes back from the sending app.
                            onExternalActivityStarted();
                        }
                    })
                    .setNegativeButton("Cancel", null)
                    .create();
        }
    }
}
