/*
 * Places DeviceInfoFragment and DeviceInfoFragment2 into their two containers of one layout. On a
 * first launch they are added in a single transaction.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.device.DeviceInfoFragment;
import app.device.DeviceInfoFragment2;

import fenratec.findlocation.onnumb.montage.llc.R;

/**
 * Device information: shows both halves, DeviceInfoFragment (model, brand, cameras, screen,
 * Android version) above DeviceInfoFragment2 (CPU, ABI, network and telephony).
 */
public class Phone_Device_InformationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_device_information);
        // After a recreation the fragment manager restores both fragments itself.
        if (savedInstanceState == null) {
            // Both fragments are committed together, so they appear in the same frame rather than
            // one after the other.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.device_info_container, new DeviceInfoFragment())
                    .add(R.id.device_info2_container, new DeviceInfoFragment2())
                    .commit();
        }
    }
}
