/*
 * Passes a turn-based leave outcome to an OnTurnBasedMatchLeftListener. The Object given to a is
 * cast to LeaveMatchResult, and onResult calls the listener with the status code and the match
 * from that same result.
 */
package unnamed;

import com.google.android.gms.common.api.a;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchLeftListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public class MatchLeftNotifier implements a.c {
    final GamesClient client;
    final OnTurnBasedMatchLeftListener listener;

    public MatchLeftNotifier(GamesClient paramGamesClient, OnTurnBasedMatchLeftListener paramOnTurnBasedMatchLeftListener) {
        this.client = paramGamesClient;
        this.listener = paramOnTurnBasedMatchLeftListener;
    }

    public void onResult(TurnBasedMultiplayer.LeaveMatchResult paramLeaveMatchResult) {
        int statusCode = paramLeaveMatchResult.getStatus().getStatusCode();
        // The Status is reduced to its code, so listeners compare integers and not status objects.
        this.listener.onTurnBasedMatchLeft(statusCode, paramLeaveMatchResult.getMatch());
    }

    @Override
    public void a(Object paramObject) {
        // A non-LeaveMatchResult argument makes this cast throw, so the listener is not called.
        onResult((TurnBasedMultiplayer.LeaveMatchResult) paramObject);
    }
}
