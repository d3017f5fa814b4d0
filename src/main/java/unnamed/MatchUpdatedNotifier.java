/*
 * Sends a match update outcome to an OnTurnBasedMatchUpdatedListener. a casts the received Object
 * to UpdateMatchResult, and onResult calls the listener once with the numeric status and the match
 * from that result.
 */
package unnamed;

import com.google.android.gms.common.api.a;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdatedListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public class MatchUpdatedNotifier implements a.c {
    final GamesClient client;
    final OnTurnBasedMatchUpdatedListener listener;

    public MatchUpdatedNotifier(GamesClient paramGamesClient, OnTurnBasedMatchUpdatedListener paramOnTurnBasedMatchUpdatedListener) {
        this.client = paramGamesClient;
        this.listener = paramOnTurnBasedMatchUpdatedListener;
    }

    public void onResult(TurnBasedMultiplayer.UpdateMatchResult paramUpdateMatchResult) {
        int statusCode = paramUpdateMatchResult.getStatus().getStatusCode();
        // The Status is reduced to its integer code before the call, so the status object is not
        // passed on.
        this.listener.onTurnBasedMatchUpdated(statusCode, paramUpdateMatchResult.getMatch());
    }

    @Override
    public void a(Object paramObject) {
        // A mismatched result type throws ClassCastException before the listener is reached.
        onResult((TurnBasedMultiplayer.UpdateMatchResult) paramObject);
    }
}
