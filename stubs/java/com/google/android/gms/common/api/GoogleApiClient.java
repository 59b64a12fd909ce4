/*
 * Stand-in for Google Play services common API (com.google.android.gms.common.api), written from the app's callers.
 */
package com.google.android.gms.common.api;

import android.content.Context;

/** A client for the APIs it is built with; here it connects at once, as there is no service to bind. */
public class GoogleApiClient {
    private final Context context;
    private boolean connected;

    GoogleApiClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            // The API is ignored here, where the real builder records it and rejects calls to APIs
            // that were not added.
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context);
        }
    }
}
