/*
 * Reports a turn-based match cancellation to an OnTurnBasedMatchCanceledListener. a casts the
 * Object it receives to CancelMatchResult, and onResult passes the status code and the match id
 * taken from it.
 */
package unnamed;

import com.google.android.gms.common.api.a;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchCanceledListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public class MatchCanceledAdapter implements a.c {
    final GamesClient client;
    final OnTurnBasedMatchCanceledListener listener;

    public MatchCanceledAdapter(GamesClient paramGamesClient, OnTurnBasedMatchCanceledListener paramOnTurnBasedMatchCanceledListener) {
        this.client = paramGamesClient;
        this.listener = paramOnTurnBasedMatchCanceledListener;
    }

    public void onResult(TurnBasedMultiplayer.CancelMatchResult paramCancelMatchResult) {
        int statusCode = paramCancelMatchResult.getStatus().getStatusCode();
        // The listener receives the id of the canceled match rather than a match object, together
        // with the numeric status code.
        this.listener.onTurnBasedMatchCanceled(statusCode, paramCancelMatchResult.getMatchId());
    }

    @Override
    public void a(Object paramObject) {
        // A result of another type throws ClassCastException here, so the listener is skipped.
        onResult((TurnBasedMultiplayer.CancelMatchResult) paramObject);
    }
}
