// Stand-in for Play services' Games (not served on Maven Central): GamesOptions, a copy of the
// given options or the defaults when none are given, and the games pending call a, which runs
// against a client and holds the Result it is answered with; e turns a bare Status into that
// Result.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class Games {
    public static final class GamesOptions implements GoogleApiClient.ApiOptions {
        public final boolean a;
        public final int b;
        public final boolean c;
        public final int d;

        public GamesOptions(GamesOptions source) {
            this(source == null ? true : source.a, source == null ? 17 : source.b, source != null && source.c,
                    source == null ? 4368 : source.d);
        }

        public GamesOptions(boolean showConnectingPopup, int popupGravity, boolean retryingSignIn, int sdkVariant) {
            this.a = showConnectingPopup;
            this.b = popupGravity;
            this.c = retryingSignIn;
            this.d = sdkVariant;
        }
    }

    public abstract static class a {
        private Result result;

        protected abstract void a(Api.a client);

        public abstract Result e(Status status);

        public final void setResult(Result result) {
            this.result = result;
        }

        public final Result getResult() {
            return result;
        }
    }
}
