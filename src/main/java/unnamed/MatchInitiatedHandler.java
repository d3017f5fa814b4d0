/*
 * Relays a newly initiated turn-based match to an OnTurnBasedMatchInitiatedListener. The Object
 * given to a is cast to InitiateMatchResult, and onResult calls the listener with the status code
 * and the result's match.
 */
package unnamed;

import com.google.android.gms.common.api.a;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchInitiatedListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public class MatchInitiatedHandler implements a.c {
    final GamesClient client;
    final OnTurnBasedMatchInitiatedListener listener;

    public MatchInitiatedHandler(GamesClient paramGamesClient, OnTurnBasedMatchInitiatedListener paramOnTurnBasedMatchInitiatedListener) {
        this.client = paramGamesClient;
        this.listener = paramOnTurnBasedMatchInitiatedListener;
    }

    public void onResult(TurnBasedMultiplayer.InitiateMatchResult paramInitiateMatchResult) {
        int statusCode = paramInitiateMatchResult.getStatus().getStatusCode();
        // Only the integer code of the Status is forwarded. The status object itself does not
        // reach the listener.
        this.listener.onTurnBasedMatchInitiated(statusCode, paramInitiateMatchResult.getMatch());
    }

    @Override
    public void a(Object paramObject) {
        // An unexpected result type fails here with ClassCastException before any listener call.
        onResult((TurnBasedMultiplayer.InitiateMatchResult) paramObject);
    }
}
