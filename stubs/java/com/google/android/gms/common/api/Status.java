/*
 * Stand-in for Google Play services common API (com.google.android.gms.common.api), written from the app's callers.
 */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

/** A status code, with the settings screen that resolves it when it has one. */
public final class Status implements Result {
    private final int statusCode;
    private final Intent resolution;

    public Status(int statusCode) {
        this(statusCode, null);
    }

    public Status(int statusCode, Intent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    /** Opens the resolution screen; its result comes back to the activity's onActivityResult(requestCode). */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (resolution == null) {
            throw new IntentSender.SendIntentException("no resolution for status " + statusCode);
        }
        // Starts a plain Intent with startActivityForResult, where the real Status sends a
        // PendingIntent through startIntentSenderForResult.
        activity.startActivityForResult(resolution, requestCode);
    }

    @Override
    public Status getStatus() {
        return this;
    }
}
