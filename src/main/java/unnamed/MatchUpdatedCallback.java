/*
 * Forwards a match update to an OnTurnBasedMatchUpdatedListener. a casts the incoming Object to
 * UpdateMatchResult, and onResult extracts the numeric status code and the updated match for one
 * listener call.
 */
package unnamed;

import com.google.android.gms.common.api.a;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdatedListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public class MatchUpdatedCallback implements a.c {
    final GamesClient client;
    final OnTurnBasedMatchUpdatedListener listener;

    public MatchUpdatedCallback(GamesClient paramGamesClient, OnTurnBasedMatchUpdatedListener paramOnTurnBasedMatchUpdatedListener) {
        this.client = paramGamesClient;
        this.listener = paramOnTurnBasedMatchUpdatedListener;
    }

    public void onResult(TurnBasedMultiplayer.UpdateMatchResult paramUpdateMatchResult) {
        int statusCode = paramUpdateMatchResult.getStatus().getStatusCode();
        // Only the status code leaves this method. The status object itself is not passed to the
        // listener.
        this.listener.onTurnBasedMatchUpdated(statusCode, paramUpdateMatchResult.getMatch());
    }

    @Override
    public void a(Object paramObject) {
        // A result of any other type fails this cast with ClassCastException.
        onResult((TurnBasedMultiplayer.UpdateMatchResult) paramObject);
    }
}
