// Stand-in for Play services' GoogleApiClient.ConnectionCallbacks (not served on Maven Central): told when a client connects.
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface GoogleApiClient$ConnectionCallbacks {
    void onConnected(Bundle connectionHint);
}
