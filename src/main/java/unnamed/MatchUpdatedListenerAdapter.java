/*
 * Adapts an update-match result to an OnTurnBasedMatchUpdatedListener call. a casts its parameter
 * to UpdateMatchResult, and onResult hands over the integer status code plus the match stored in
 * that result.
 */
package unnamed;

import com.google.android.gms.common.api.a;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdatedListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public class MatchUpdatedListenerAdapter implements a.c {
    final GamesClient client;
    final OnTurnBasedMatchUpdatedListener listener;

    public MatchUpdatedListenerAdapter(GamesClient paramGamesClient, OnTurnBasedMatchUpdatedListener paramOnTurnBasedMatchUpdatedListener) {
        this.client = paramGamesClient;
        this.listener = paramOnTurnBasedMatchUpdatedListener;
    }

    public void onResult(TurnBasedMultiplayer.UpdateMatchResult paramUpdateMatchResult) {
        int statusCode = paramUpdateMatchResult.getStatus().getStatusCode();
        // The listener gets the match object itself, paired with the status code from the same
        // result.
        this.listener.onTurnBasedMatchUpdated(statusCode, paramUpdateMatchResult.getMatch());
    }

    @Override
    public void a(Object paramObject) {
        // Passing a different result type throws ClassCastException at this cast.
        onResult((TurnBasedMultiplayer.UpdateMatchResult) paramObject);
    }
}
