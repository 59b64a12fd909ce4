/*
 * Stand-in for Google Play services common API (com.google.android.gms.common.api), written from the app's callers.
 */
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
