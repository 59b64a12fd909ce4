package fenratec.findlocation.onnumb.montage.llc.activity;

import com.zipoapps.premiumhelper.PremiumHelper;

import kotlin.coroutines.Continuation;

import app.announcer.AppUtils;

import com.zipoapps.ads.InterstitialAd;
import com.zipoapps.premiumhelper.ui.splash.PHSplashActivity;

import kotlin.Unit;

public class SplashActivity extends PHSplashActivity {

    /**
     * The interstitial loaded during the splash, shown by Fenratec_Splash_Premium_Activity; null while none is loaded.
     */
    public static InterstitialAd interstitialAd;

    /**
     * The base splash work runs first, then the remote weather key is stored into AppUtils.
     */
    @Override
    protected void onSplashWork(Continuation<Unit> callback) {
        super.onSplashWork(callback);

        // Weather API key, with a built-in fallback
        AppUtils.WEATHER_API_KEY = PremiumHelper.getInstance().getRemoteConfig().getString("weather_api_key", "YOUR_WEATHER_API_KEY");

    }

}
