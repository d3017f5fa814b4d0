/*
 * Takes a cancel-match result through a, casts it, and then does nothing with it. Neither its
 * status nor its match id reaches any caller.
 */
package unnamed;

import com.google.android.gms.common.api.a;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public class CancelIgnoringAdapter implements a.c {
    final GamesClient client;

    public CancelIgnoringAdapter(GamesClient paramGamesClient) {
        this.client = paramGamesClient;
    }

    public void onResult(TurnBasedMultiplayer.CancelMatchResult paramCancelMatchResult) {
    }

    @Override
    public void a(Object paramObject) {
        // Passing any other result type throws ClassCastException even though the body ignores its
        // argument.
        onResult((TurnBasedMultiplayer.CancelMatchResult) paramObject);
    }
}
