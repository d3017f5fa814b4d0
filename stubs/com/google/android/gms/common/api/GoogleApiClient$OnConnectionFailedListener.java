// Stand-in for Play services' GoogleApiClient.OnConnectionFailedListener (not served on Maven Central): told when a client fails to connect.
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface GoogleApiClient$OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
}
