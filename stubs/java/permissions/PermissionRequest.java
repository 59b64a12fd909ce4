/*
 * Stand-in for the runtime permission library the app calls (permissions.PermissionRequest), written from
 * the app's callers. Granted permissions answer at once; the others are asked through the platform
 * (the activity's ActivityResultRegistry, i.e. ActivityCompat.requestPermissions) and answered from its result.
 */
package permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PermissionRequest {
    private static int requestCount;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequest with(Activity activity) {
        return new PermissionRequest(activity);
    }

    public PermissionRequest permission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public void request(final PermissionListener listener) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "permissions.PermissionRequest#" + (requestCount++),
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        launcher[0].unregister();
                        answer(result, listener);
                    }
                });
        launcher[0].launch(missing.toArray(new String[0]));
    }

    private void answer(Map<String, Boolean> result, PermissionListener listener) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean neverAskAgain = false;
        for (String p : permissions) {
            Boolean answer = result.get(p);
            if (answer == null ? ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED
                    : answer) {
                granted.add(p);
            } else {
                denied.add(p);
                neverAskAgain |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
            }
        }
        if (!granted.isEmpty()) {
            listener.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            listener.onDenied(denied, neverAskAgain);
        }
    }
}
