// Stand-in for Play services' Players.LoadPlayersResult (not served on Maven Central): a result with its payload.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Result;

public interface Players$LoadPlayersResult extends Result {
    Object getPlayers();
}
