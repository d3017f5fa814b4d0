// Stand-in for Play services' games client (not served on Maven Central): keeps what it was built
// with; signing out answers the pending call with a success status. Nothing reaches a server.
package com.google.android.gms.internal;

import android.content.Context;
import android.view.View;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;

public class fl implements Api.a {
    public final Context context;
    public final String packageName, account;
    public final GoogleApiClient.ConnectionCallbacks callbacks;
    public final GoogleApiClient.OnConnectionFailedListener failedListener;
    public final String[] scopes;
    public final int gravity;
    public final View popupView;
    public final boolean showConnectingPopup;
    public final int popupGravity;
    public final boolean retryingSignIn;
    public final int sdkVariant;

    public fl(Context context, String packageName, String account, GoogleApiClient.ConnectionCallbacks callbacks,
            GoogleApiClient.OnConnectionFailedListener failedListener, String[] scopes, int gravity, View popupView,
            boolean showConnectingPopup, int popupGravity, boolean retryingSignIn, int sdkVariant) {
        this.context = context;
        this.packageName = packageName;
        this.account = account;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
        this.scopes = scopes;
        this.gravity = gravity;
        this.popupView = popupView;
        this.showConnectingPopup = showConnectingPopup;
        this.popupGravity = popupGravity;
        this.retryingSignIn = retryingSignIn;
        this.sdkVariant = sdkVariant;
    }

    public void b(Games.a call) {
        call.setResult(call.e(new Status(0)));
    }
}
