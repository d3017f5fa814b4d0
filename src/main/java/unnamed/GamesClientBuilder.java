/*
 * Builds the fl client for the Games API. It starts from a GamesOptions built with null and
 * replaces it with the caller's options when those are given. It then passes the context, several
 * values from the dt config, both callbacks and the four option fields to fl's constructor. b is
 * the entry point and only delegates to buildClient.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.internal.dt;
import com.google.android.gms.internal.eg;
import com.google.android.gms.internal.fl;

public final class GamesClientBuilder implements Api.b {
    public fl buildClient(Context paramContext, dt paramConfig, GoogleApiClient.ApiOptions paramApiOptions, GoogleApiClient.ConnectionCallbacks paramConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener paramOnConnectionFailedListener) {
        Games.GamesOptions options = new Games.GamesOptions(null);
        if (paramApiOptions != null) {
            // The instanceof test result and the message go to eg.b before the cast. The cast on
            // the next line throws if it is reached with options of another type.
            eg.b(paramApiOptions instanceof Games.GamesOptions, "Must provide valid GamesOptions!");
            options = (Games.GamesOptions) paramApiOptions;
        }
        // The option fields a, b, c and d are passed in that order as the final four constructor
        // arguments.
        return new fl(paramContext, paramConfig.bJ(), paramConfig.bF(), paramConnectionCallbacks, paramOnConnectionFailedListener, paramConfig.bI(), paramConfig.bG(), paramConfig.bK(), options.a, options.b, options.c, options.d);
    }

    @Override
    public Api.a b(Context paramContext, dt paramConfig, GoogleApiClient.ApiOptions paramApiOptions, GoogleApiClient.ConnectionCallbacks paramConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener paramOnConnectionFailedListener) {
        return buildClient(paramContext, paramConfig, paramApiOptions, paramConnectionCallbacks, paramOnConnectionFailedListener);
    }

    @Override
    public int getPriority() {
        return 1;
    }
}
