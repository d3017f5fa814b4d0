/*
 * Turns a leave-match result into an OnTurnBasedMatchLeftListener call. a casts the received
 * Object to LeaveMatchResult, and onResult passes on the integer status code and the match held by
 * that result.
 */
package unnamed;

import com.google.android.gms.common.api.a;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchLeftListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public class MatchLeftAdapter implements a.c {
    final GamesClient client;
    final OnTurnBasedMatchLeftListener listener;

    public MatchLeftAdapter(GamesClient paramGamesClient, OnTurnBasedMatchLeftListener paramOnTurnBasedMatchLeftListener) {
        this.client = paramGamesClient;
        this.listener = paramOnTurnBasedMatchLeftListener;
    }

    public void onResult(TurnBasedMultiplayer.LeaveMatchResult paramLeaveMatchResult) {
        int statusCode = paramLeaveMatchResult.getStatus().getStatusCode();
        // The listener is given the match object taken from the result, paired with the numeric
        // status.
        this.listener.onTurnBasedMatchLeft(statusCode, paramLeaveMatchResult.getMatch());
    }

    @Override
    public void a(Object paramObject) {
        // Any other result type throws ClassCastException here.
        onResult((TurnBasedMultiplayer.LeaveMatchResult) paramObject);
    }
}
