/*
 * Reports the outcome of a turn-based match update to an OnTurnBasedMatchUpdatedListener. The
 * Object passed to a is cast to UpdateMatchResult, and onResult sends the status code together
 * with the result's match.
 */
package unnamed;

import com.google.android.gms.common.api.a;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdatedListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public class MatchUpdatedHandler implements a.c {
    final GamesClient client;
    final OnTurnBasedMatchUpdatedListener listener;

    public MatchUpdatedHandler(GamesClient paramGamesClient, OnTurnBasedMatchUpdatedListener paramOnTurnBasedMatchUpdatedListener) {
        this.client = paramGamesClient;
        this.listener = paramOnTurnBasedMatchUpdatedListener;
    }

    public void onResult(TurnBasedMultiplayer.UpdateMatchResult paramUpdateMatchResult) {
        int statusCode = paramUpdateMatchResult.getStatus().getStatusCode();
        // Both arguments are read from one result object, so they always refer to the same update
        // request.
        this.listener.onTurnBasedMatchUpdated(statusCode, paramUpdateMatchResult.getMatch());
    }

    @Override
    public void a(Object paramObject) {
        // If the argument is not an UpdateMatchResult, this throws ClassCastException and no
        // listener call happens.
        onResult((TurnBasedMultiplayer.UpdateMatchResult) paramObject);
    }
}
