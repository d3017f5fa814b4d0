// Stand-in for Play services' games pending call (not served on Maven Central): runs against a
// client and holds the Result it is answered with; e turns a bare Status into that Result.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api$a;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class Games$a {
    private Result result;

    protected abstract void a(Api$a client);

    public abstract Result e(Status status);

    public final void setResult(Result result) {
        this.result = result;
    }

    public final Result getResult() {
        return result;
    }
}
