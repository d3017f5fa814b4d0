// Stand-in for Play services' Api client builder (not served on Maven Central): builds an API client from the client settings and options.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.internal.dt;

public interface Api$b {
    Api$a b(Context context, dt config, GoogleApiClient$ApiOptions options, GoogleApiClient$ConnectionCallbacks callbacks, GoogleApiClient$OnConnectionFailedListener failedListener);

    int getPriority();
}
