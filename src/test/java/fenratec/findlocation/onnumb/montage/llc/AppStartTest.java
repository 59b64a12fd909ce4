/*
 * Launches the app from its manifest launcher intent under Robolectric and checks the first
 * screens a user sees. A stub HTTP server is started once for the whole class and stopped
 * afterwards. follow() starts each screen in turn and skips any that finish and hand on to
 * another, so the test lands on the premium offer. The test then taps Close and follows on again
 * to the home screen. print() and collectTexts() walk the visible view tree to log and return
 * on-screen texts, and the home screen is drawn into a PNG file.
 */
package fenratec.findlocation.onnumb.montage.llc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fenratec.findlocation.onnumb.montage.llc.activity.Fenratec_Splash_Premium_Activity;
import fenratec.findlocation.onnumb.montage.llc.activity.LocationStartActivity;

/**
 * Starts the app as the launcher does, from the manifest's MAIN/LAUNCHER entry, and follows the screens it
 * opens until one stays: the premium offer, whose remote config comes from the stub server (started here).
 * It taps Close there and follows on to the home screen. Also the start command (README): it prints each
 * screen that stays and its visible texts, and saves a picture of the home screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The stub listens on the port of the domain.url system property, so requests the app
        // sends to that URL reach it; without the property URI.create gets null and throws.
        int port = URI.create(System.getProperty("domain.url")).getPort();
        // StubServer is looked up reflectively by its bare name and its static start(int) is
        // invoked; the result must be an HttpServer or the cast fails.
        server = (HttpServer) Class.forName("StubServer").getMethod("start", int.class).invoke(null, port);
    }

    @AfterClass
    public static void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void launcherEntryShowsThePremiumOfferAndCloseReachesHomeScreen() throws Exception {
        // This is the same intent a launcher uses, built from the manifest's MAIN/LAUNCHER entry,
        // so the test follows whatever that entry names.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity offer = follow(intent);
        assertEquals(Fenratec_Splash_Premium_Activity.class, offer.getClass());
        print(offer);
        // The Close click only records a started intent in the shadow; follow() then builds and
        // runs that screen.
        offer.findViewById(R.id.img_close).performClick();
        Activity screen = follow(shadowOf(offer).getNextStartedActivity());
        List<String> texts = print(screen);
        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; this depends on the screen having been
        // made visible, since a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // basedir falls back to the working directory, and the target folder must already exist or
        // FileOutputStream throws.
        File png = new File(System.getProperty("basedir", "."), "target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png);

        assertEquals(LocationStartActivity.class, screen.getClass());
        assertTrue(texts.contains("Settings"));
    }

    /** Starts the screen of intent and the screens it opens as it finishes, and returns the first that stays. */
    private static Activity follow(Intent intent) throws Exception {
        while (true) {
            // The next screen's class is read from the intent's explicit component; an intent
            // without one would throw here.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(cls, intent).setup().visible().get();
            // Runs work the screen queued on the main looper during setup, so a screen that hands
            // on can start its successor before the check below.
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(screen).getNextStartedActivity();
            // Loops while a screen both started another and is finishing. A splash that starts the
            // offer and finishes is skipped; the offer, which stays, is returned.
            if (intent == null || !screen.isFinishing()) {
                return screen;
            }
        }
    }

    /** Prints the screen's name and visible texts, and returns the texts. */
    private static List<String> print(Activity screen) {
        List<String> texts = new ArrayList<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + screen.getClass().getName() + "\nTexts: " + texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out; texts come out in depth-first view order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
