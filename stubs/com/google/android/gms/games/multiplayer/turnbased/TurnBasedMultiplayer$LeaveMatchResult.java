// Stand-in for Play services' TurnBasedMultiplayer.LeaveMatchResult (not served on Maven Central): a result with its payload.
package com.google.android.gms.games.multiplayer.turnbased;

import com.google.android.gms.common.api.Result;

public interface TurnBasedMultiplayer$LeaveMatchResult extends Result {
    Object getMatch();
}
