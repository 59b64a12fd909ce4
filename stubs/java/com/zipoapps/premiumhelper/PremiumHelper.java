/*
 * Stand-in for the PremiumHelper ad/billing SDK (not served by any registry), written from the app's
 * callers: its configuration names the screen that follows the splash, its remote config answers the
 * default it is asked with, and its ads show nothing (ad services are not rebuilt here).
 */
package com.zipoapps.premiumhelper;

import android.app.Activity;
import android.app.Application;

public class PremiumHelper {

    private static PremiumHelper instance;

    private final Application application;
    private final Class<? extends Activity> mainActivityClass;
    private final RemoteConfig remoteConfig = new RemoteConfig();

    private PremiumHelper(Application application, Class<? extends Activity> mainActivityClass) {
        this.application = application;
        this.mainActivityClass = mainActivityClass;
    }

    /** Called once from Application.onCreate with the screen the splash opens. */
    public static void initialize(Application application, Class<? extends Activity> mainActivityClass) {
        instance = new PremiumHelper(application, mainActivityClass);
    }

    public static PremiumHelper getInstance() {
        if (instance == null) {
            throw new IllegalStateException("PremiumHelper.initialize was not called");
        }
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public Class<? extends Activity> getMainActivityClass() {
        return mainActivityClass;
    }

    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    /** Interstitials are the ad service's: none is shown here. */
    public void showInterstitialAd() {
    }

    /** Tells the ad service not to show an app-open ad when the user returns: there is none here. */
    public void ignoreNextAppStart() {
    }

    /** The ad consent form is the consent service's: there is none here. */
    public void showConsentDialog(Activity activity, String source) {
    }

    /** No remote config service here: every key answers the app's default. */
    public static class RemoteConfig {
        public String getString(String key, String defaultValue) {
            return defaultValue;
        }
    }
}
