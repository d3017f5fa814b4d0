// Stand-in for Play services' Games.GamesOptions (not served on Maven Central): a copy of the
// given options, or the defaults when none are given.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient$ApiOptions;

public final class Games$GamesOptions implements GoogleApiClient$ApiOptions {
    public final boolean a;
    public final int b;
    public final boolean c;
    public final int d;

    public Games$GamesOptions(Games$GamesOptions source) {
        this(source == null ? true : source.a, source == null ? 17 : source.b, source != null && source.c,
                source == null ? 4368 : source.d);
    }

    public Games$GamesOptions(boolean showConnectingPopup, int popupGravity, boolean retryingSignIn, int sdkVariant) {
        this.a = showConnectingPopup;
        this.b = popupGravity;
        this.c = retryingSignIn;
        this.d = sdkVariant;
    }
}
