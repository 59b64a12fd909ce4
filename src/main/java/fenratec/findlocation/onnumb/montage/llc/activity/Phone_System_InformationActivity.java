/*
 * Fills the system panel once, in onCreate, with the Android release and SDK level, build display
 * and kernel version. It also shows available over total memory and available over total space of
 * the data partition. Nothing refreshes later, so the memory and storage figures are a snapshot
 * taken when the screen opened.
 */
package fenratec.findlocation.onnumb.montage.llc.activity;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import fenratec.findlocation.onnumb.montage.llc.R;

/**
 * System information: Android version and SDK, build, kernel, free and total memory, and free and
 * total internal storage.
 */
public class Phone_System_InformationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_system_information);

        ((TextView) findViewById(R.id.system_android_version)).setText(Build.VERSION.RELEASE);
        ((TextView) findViewById(R.id.system_sdk)).setText(String.valueOf(Build.VERSION.SDK_INT));
        ((TextView) findViewById(R.id.system_build)).setText(Build.DISPLAY);
        ((TextView) findViewById(R.id.system_kernel)).setText(System.getProperty("os.version"));

        // getMemoryInfo fills this object in place. availMem and totalMem are then shown as
        // "available / total".
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        ((TextView) findViewById(R.id.system_memory)).setText(Formatter.formatFileSize(this, memoryInfo.availMem)
                + " / " + Formatter.formatFileSize(this, memoryInfo.totalMem));

        // StatFs on the data directory measures internal storage. getAvailableBytes counts the
        // space apps can use, which can be less than the free space.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        ((TextView) findViewById(R.id.system_storage)).setText(Formatter.formatFileSize(this, statFs.getAvailableBytes())
                + " / " + Formatter.formatFileSize(this, statFs.getTotalBytes()));
    }
}
