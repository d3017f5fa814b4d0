// Stand-in for Play services' Players (not served on Maven Central): its LoadPlayersResult, a result with its payload.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Result;

public interface Players {
    interface LoadPlayersResult extends Result {
        Object getPlayers();
    }
}
