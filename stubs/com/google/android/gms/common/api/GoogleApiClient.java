// Stand-in for Play services' GoogleApiClient (not served on Maven Central): the options for one
// API and the listeners told when a client connects or fails to.
package com.google.android.gms.common.api;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface GoogleApiClient {
    interface ApiOptions {
    }

    interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
    }

    interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
