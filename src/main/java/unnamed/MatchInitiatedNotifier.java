/*
 * Notifies an OnTurnBasedMatchInitiatedListener when a match initiation completes. a casts its
 * parameter to InitiateMatchResult, and onResult sends the status code together with the match
 * read from that result.
 */
package unnamed;

import com.google.android.gms.common.api.a;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchInitiatedListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public class MatchInitiatedNotifier implements a.c {
    final GamesClient client;
    final OnTurnBasedMatchInitiatedListener listener;

    public MatchInitiatedNotifier(GamesClient paramGamesClient, OnTurnBasedMatchInitiatedListener paramOnTurnBasedMatchInitiatedListener) {
        this.client = paramGamesClient;
        this.listener = paramOnTurnBasedMatchInitiatedListener;
    }

    public void onResult(TurnBasedMultiplayer.InitiateMatchResult paramInitiateMatchResult) {
        int statusCode = paramInitiateMatchResult.getStatus().getStatusCode();
        // The status code and the match are read from one result object, so they always belong to
        // the same request.
        this.listener.onTurnBasedMatchInitiated(statusCode, paramInitiateMatchResult.getMatch());
    }

    @Override
    public void a(Object paramObject) {
        // If the Object is of any other type, this cast throws ClassCastException.
        onResult((TurnBasedMultiplayer.InitiateMatchResult) paramObject);
    }
}
