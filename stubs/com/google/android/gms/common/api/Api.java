// Stand-in for Play services' Api (not served on Maven Central): the API client type and the
// builder that makes one from the client settings and options.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.internal.dt;

public final class Api {
    /** A connected API client. */
    public interface a {
    }

    public interface b {
        a b(Context context, dt config, GoogleApiClient.ApiOptions options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener);

        int getPriority();
    }
}
