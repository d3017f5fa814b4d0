// Stand-in for Play services' TurnBasedMultiplayer (not served on Maven Central): its match
// results, each a result with its payload.
package com.google.android.gms.games.multiplayer.turnbased;

import com.google.android.gms.common.api.Result;

public interface TurnBasedMultiplayer {
    interface CancelMatchResult extends Result {
        String getMatchId();
    }

    interface InitiateMatchResult extends Result {
        Object getMatch();
    }

    interface LeaveMatchResult extends Result {
        Object getMatch();
    }

    interface UpdateMatchResult extends Result {
        Object getMatch();
    }
}
