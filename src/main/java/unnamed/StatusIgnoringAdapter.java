/*
 * Receives a Status through a, casts it and discards it, so nothing is notified whatever the
 * outcome.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a;
import com.google.android.gms.games.GamesClient;

public class StatusIgnoringAdapter implements a.c {
    final GamesClient client;

    public StatusIgnoringAdapter(GamesClient paramGamesClient) {
        this.client = paramGamesClient;
    }

    public void onResult(Status paramStatus) {
    }

    @Override
    public void a(Object paramObject) {
        // A non-Status argument still throws ClassCastException even though the body ignores its
        // value.
        onResult((Status) paramObject);
    }
}
