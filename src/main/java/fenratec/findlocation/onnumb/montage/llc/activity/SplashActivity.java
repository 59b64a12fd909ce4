package fenratec.findlocation.onnumb.montage.llc.activity;

import F5.g_2;

import Z5.t_2;

import app.announcer.AppUtils;

import com.zipoapps.premiumhelper.ui.splash.PHSplashActivity;

import e6.B_2;

public class SplashActivity extends PHSplashActivity {

    /**
     * The base splash work runs first, then the remote weather key is stored into AppUtils.
     */
    @Override
    protected void p(t_2<B_2> callback) {
        super.p(callback);

        // Weather API key, with a built-in fallback
        AppUtils.WEATHER_API_KEY = g_2.N().L().j("weather_api_key", "YOUR_WEATHER_API_KEY");

    }

}
