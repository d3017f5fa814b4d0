// Stand-in for Play services' GamesMetadata.LoadGamesResult (not served on Maven Central): a result with its payload.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Result;

public interface GamesMetadata$LoadGamesResult extends Result {
    Object getGames();
}
