/*
 * Delivers an update-match result to an OnTurnBasedMatchUpdatedListener. a casts its Object to
 * UpdateMatchResult, and onResult forwards the integer status code with the match carried by the
 * result.
 */
package unnamed;

import com.google.android.gms.common.api.a;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdatedListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public class MatchUpdatedAdapter implements a.c {
    final GamesClient client;
    final OnTurnBasedMatchUpdatedListener listener;

    public MatchUpdatedAdapter(GamesClient paramGamesClient, OnTurnBasedMatchUpdatedListener paramOnTurnBasedMatchUpdatedListener) {
        this.client = paramGamesClient;
        this.listener = paramOnTurnBasedMatchUpdatedListener;
    }

    public void onResult(TurnBasedMultiplayer.UpdateMatchResult paramUpdateMatchResult) {
        int statusCode = paramUpdateMatchResult.getStatus().getStatusCode();
        // The match and the status are both taken from the single result, so the listener sees
        // them together.
        this.listener.onTurnBasedMatchUpdated(statusCode, paramUpdateMatchResult.getMatch());
    }

    @Override
    public void a(Object paramObject) {
        // Other result types throw ClassCastException before the listener runs.
        onResult((TurnBasedMultiplayer.UpdateMatchResult) paramObject);
    }
}
