/*
 * Loads the native library when the class loads and exposes three static native string getters
 * from it. At process start it configures the ad manager and then starts it.
 */
package fenratec.findlocation.onnumb.montage.llc;

import android.app.Application;

import ads.AdManager;

public class App extends Application {

    static {
        // Runs once when the class loads, before stringFenratecJNIWeather can be called.
        System.loadLibrary("native-lib");
    }

    public static native String stringFenratecJNIWeather();

    public static native String stringFenratecJNIPrivacy();

    public static native String stringFenratecJNIDomain();

    @Override
    public void onCreate() {
        super.onCreate();
        AdManager.configure();
        AdManager.start(this);
    }
}
