// Stand-in for Play services' GamesMetadata (not served on Maven Central): its LoadGamesResult, a result with its payload.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Result;

public interface GamesMetadata {
    interface LoadGamesResult extends Result {
        Object getGames();
    }
}
