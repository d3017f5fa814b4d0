/*
 * Tells an OnSignOutCompleteListener that sign-out has finished once a Status arrives through a,
 * which casts it and calls onResult.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.OnSignOutCompleteListener;

public class SignOutAdapter implements a.c {
    final GamesClient client;
    final OnSignOutCompleteListener listener;

    public SignOutAdapter(GamesClient paramGamesClient, OnSignOutCompleteListener paramOnSignOutCompleteListener) {
        this.client = paramGamesClient;
        this.listener = paramOnSignOutCompleteListener;
    }

    /**
     * The status is never inspected, so the listener fires on failure as well as on success and
     * receives no code to tell them apart.
     */
    public void onResult(Status paramStatus) {
        this.listener.onSignOutComplete();
    }

    @Override
    public void a(Object paramObject) {
        // An argument that is not a Status throws ClassCastException here.
        onResult((Status) paramObject);
    }
}
