/*
 * Fills a screen of hardware and software facts about the running device. onCreateView inflates
 * fragment_device_info, finds the text views and captures the display, its metrics, the screen
 * diagonal and a two-decimal formatter once. onResume then writes model, brand, product, Bluetooth
 * name, resolution, density, refresh rate, size and Android version into those views. It also
 * starts a CameraInfoTask, which opens the cameras on a background thread and posts the megapixel
 * strings back on the main thread. onResume relies on the metrics, display and decimalFormat
 * fields that onCreateView sets, so the view must exist before the fragment resumes.
 */
package app.device;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fenratec.findlocation.onnumb.montage.llc.R;

public class DeviceInfoFragment extends Fragment {


    /**
     * Each stays null until onCreateView finds it, which is why onResume and the task check every
     * view before writing to it.
     */
    TextView modelText, bluetoothText, brandText, productText, megapixelText, frontMegapixelText;
    TextView resolutionText, dpiText, refreshRateText, screenSizeText, androidVersionText, sdkText;
    View rootView;

    TelephonyManager telephonyManager;


    Display display;
    DisplayMetrics metrics;
    /**
     * Diagonal in inches, computed once in onCreateView and read in onResume.
     */
    double screenInches;
    DecimalFormat decimalFormat;

    /**
     * Keeps the last matching constant name between calls, so a later call with no match returns
     * the earlier value, or null on the first call.
     */
    String sdkName;

    // Finds the VERSION_CODES constant whose value is the running SDK level
    private String getSdkName() {
        // Each VERSION_CODES constant is static, so the object passed to getInt is ignored. If
        // several constants share the running level, the one visited last wins.
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            String name = field.getName();
            int value = -1;
            try {
                value = field.getInt(new Object());
            } catch (IllegalArgumentException | IllegalAccessException | NullPointerException e) {
                e.printStackTrace();
            }


            if (value == Build.VERSION.SDK_INT) {
                sdkName = name;
            }

        }
        return sdkName;
    }


    @Override
    public void onResume() {
        super.onResume();

        if (modelText != null) {
            modelText.setText(Build.MODEL);
        }

        if (bluetoothText != null) {
            bluetoothText.setText(getBluetoothName());
        }

        if (brandText != null) {
            brandText.setText(Build.BRAND);

        }

        if (productText != null) {
            productText.setText(Build.PRODUCT);
        }


        if (resolutionText != null) {
            // For example, a 1080 by 2400 screen shows "1080w X 2400h".
            resolutionText.setText(metrics.widthPixels + "w X " + metrics.heightPixels + "h");
        }

        if (dpiText != null) {
            dpiText.setText(getDensityLabel());
        }

        if (refreshRateText != null) {
            refreshRateText.setText(display.getRefreshRate() + "Hz");
        }

        if (screenSizeText != null) {
            // For example, a 6.1 inch diagonal shows 6.1 and 6.1 * 2.54 = 15.494, formatted as
            // "6.1\"(15.49 cm)".
            screenSizeText.setText(decimalFormat.format(screenInches) + "\"(" + decimalFormat.format(screenInches * 2.54) + " cm)");
        }

        if (androidVersionText != null) {
            androidVersionText.setText(Build.VERSION.RELEASE + "( " + getSdkName() + ")");
        }

        if (sdkText != null) {
            sdkText.setText(String.valueOf(Build.VERSION.SDK_INT));
        }

        // A new task is started on every resume because opening a camera can block.
        new CameraInfoTask().execute();


    }

    /**
     * The "#.##" pattern drops trailing zeros, so 12.0 gives "12 Megapixel" and 12.192 gives
     * "12.19 Megapixel".
     */
    public String formatMegapixels(double megapixels) {
        return decimalFormat.format(megapixels).concat(" Megapixel");
    }


    /**
     * The task calls this with index 0 for the back field and 1 for the front field. The index is
     * passed straight to Camera.open.
     */
    public String getCameraMegapixels(int cameraIndex) {
        // A device without this camera (e.g. no front camera) leaves its field blank.
        if (cameraIndex >= Camera.getNumberOfCameras()) {
            return "";
        }
        Camera camera;
        try {
            camera = Camera.open(cameraIndex);
        } catch (RuntimeException e) {
            // The camera is in use by another app or the camera permission is missing: the field
            // stays blank.
            return "";
        }

        List<Camera.Size> sizeList = camera.getParameters().getSupportedPictureSizes();
        ArrayList<Integer> widthsList = new ArrayList<Integer>();
        ArrayList<Integer> heightsList = new ArrayList<Integer>();

        // The largest width and the largest height are taken independently, each from its own
        // list.
        for (int i = 0; i < sizeList.size(); i++) {
            Camera.Size size = sizeList.get(i);

            widthsList.add(size.width);
            heightsList.add(size.height);
        }

        if (widthsList.size() != 0 && heightsList.size() != 0) {
            System.out.println("max W :" + Collections.max(widthsList));
            System.out.println("max H :" + Collections.max(heightsList));
        }

        // Divides by 1,000,000, e.g. 4000 x 3000 gives 12,000,000 / 1,000,000 = 12, shown as
        // "12 Megapixel". With an empty size list Collections.max throws, because the check
        // above only guards the printout.
        double picsize = (double) Collections.max(widthsList) * Collections.max(heightsList) / 1000000.0;

        Log.d("Camera size ", "Camera pixel " + formatMegapixels(picsize));

        // Frees the camera so the next index, or another app, can open it.
        camera.release();

        return formatMegapixels(picsize);
    }

    /**
     * Only exact densityDpi values get a label. For example, 420 dpi falls through to "Unknown",
     * while 213 is labelled "TV".
     */
    String getDensityLabel() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int density = displayMetrics.densityDpi;
        String densityLabel;
        if (density == 120) {
            densityLabel = "120 dpi (Low)";

        } else if (density == 160) {
            densityLabel = "160 dpi (Medium)";

        } else if (density == 240) {
            densityLabel = "240 dpi (High)";

        } else if (density == 320) {
            densityLabel = "320 dpi (X High)";

        } else if (density == 480) {
            densityLabel = "480 dpi (XX High)";

        } else if (density == 640) {
            densityLabel = "640 dpi (XXX High)";

        } else if (density == 213) {
            densityLabel = "TV";

        } else if (density == 400) {
            densityLabel = "400 dpi";

        } else {
            densityLabel = "Unknown";
        }

        return densityLabel;
    }

    /**
     * Returns an empty string when the device reports no Bluetooth adapter.
     */
    public String getBluetoothName() {
        String name = "";
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            name = bluetoothAdapter.getName();
        }
        return name;
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_device_info, viewGroup, false);

        modelText = rootView.findViewById(R.id.modelText);
        bluetoothText = rootView.findViewById(R.id.bluetoothText);
        brandText = rootView.findViewById(R.id.brandText);
        productText = rootView.findViewById(R.id.productText);

        megapixelText = rootView.findViewById(R.id.megapixelText);
        frontMegapixelText = rootView.findViewById(R.id.frontMegapixelText);


        resolutionText = rootView.findViewById(R.id.resolutionText);
        dpiText = rootView.findViewById(R.id.dpiText);
        refreshRateText = rootView.findViewById(R.id.refreshRateText);
        screenSizeText = rootView.findViewById(R.id.screenSizeText);


        androidVersionText = rootView.findViewById(R.id.androidVersionText);
        sdkText = rootView.findViewById(R.id.sdkText);


        // The display and metrics captured below stay fixed until the view is built again.
        telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);

        display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Screen diagonal in inches from the pixel size and the physical dpi
        screenInches = Math.sqrt((metrics.widthPixels / (metrics.xdpi)) * (metrics.widthPixels / (metrics.xdpi)) + (metrics.heightPixels / (metrics.ydpi)) * (metrics.heightPixels / (metrics.ydpi)));
        // Shows at most two decimal places and no trailing zeros.
        decimalFormat = new DecimalFormat("#.##");


        return rootView;
    }

    /**
     * An inner, non-static class, so it can call the fragment's camera helpers and reach its text
     * views directly.
     */
    public class CameraInfoTask extends AsyncTask<String, Void, String> {

        String backCameraMegapixels, frontCameraMegapixels;

        @Override
        protected String doInBackground(String... params) {
            // Runs on a background thread and stores its results in fields. onPostExecute reads
            // them on the main thread, and the return value goes unused.
            backCameraMegapixels = getCameraMegapixels(0);
            frontCameraMegapixels = getCameraMegapixels(1);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (megapixelText != null) {
                megapixelText.setText(backCameraMegapixels);

            }

            if (frontMegapixelText != null) {
                frontMegapixelText.setText(frontCameraMegapixels);

            }


        }
    }

}
