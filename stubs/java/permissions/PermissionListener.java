/*
 * Stand-in for the runtime permission library the app calls (permissions.PermissionListener), written from
 * the app's callers.
 */
package permissions;

import java.util.List;

public interface PermissionListener {
    /** The permissions granted; allGranted when every requested one is. */
    void onGranted(List<String> granted, boolean allGranted);

    /** The permissions refused; neverAskAgain when one of them may no longer be asked for. */
    default void onDenied(List<String> denied, boolean neverAskAgain) {
    }
}
