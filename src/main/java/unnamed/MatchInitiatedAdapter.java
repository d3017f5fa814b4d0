/*
 * Converts an initiate-match result into an OnTurnBasedMatchInitiatedListener callback. a casts
 * the incoming Object to InitiateMatchResult, and onResult passes the integer status code and the
 * match that the result carries.
 */
package unnamed;

import com.google.android.gms.common.api.a;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchInitiatedListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public class MatchInitiatedAdapter implements a.c {
    final GamesClient client;
    final OnTurnBasedMatchInitiatedListener listener;

    public MatchInitiatedAdapter(GamesClient paramGamesClient, OnTurnBasedMatchInitiatedListener paramOnTurnBasedMatchInitiatedListener) {
        this.client = paramGamesClient;
        this.listener = paramOnTurnBasedMatchInitiatedListener;
    }

    public void onResult(TurnBasedMultiplayer.InitiateMatchResult paramInitiateMatchResult) {
        int statusCode = paramInitiateMatchResult.getStatus().getStatusCode();
        // The match and the status come from the same result, so the listener receives them as a
        // pair.
        this.listener.onTurnBasedMatchInitiated(statusCode, paramInitiateMatchResult.getMatch());
    }

    @Override
    public void a(Object paramObject) {
        // Any argument that is not an InitiateMatchResult makes this cast throw
        // ClassCastException.
        onResult((TurnBasedMultiplayer.InitiateMatchResult) paramObject);
    }
}
