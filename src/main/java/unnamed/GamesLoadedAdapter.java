/*
 * Forwards a games-load result to an OnGamesLoadedListener. a casts its Object to LoadGamesResult,
 * and onResult hands over the integer status code along with the games read from that result.
 */
package unnamed;

import com.google.android.gms.common.api.a;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.GamesMetadata;
import com.google.android.gms.games.OnGamesLoadedListener;

public class GamesLoadedAdapter implements a.c {
    final GamesClient client;
    final OnGamesLoadedListener listener;

    public GamesLoadedAdapter(GamesClient paramGamesClient, OnGamesLoadedListener paramOnGamesLoadedListener) {
        this.client = paramGamesClient;
        this.listener = paramOnGamesLoadedListener;
    }

    public void onResult(GamesMetadata.LoadGamesResult paramLoadGamesResult) {
        this.listener.onGamesLoaded(paramLoadGamesResult.getStatus().getStatusCode(), paramLoadGamesResult.getGames());
    }

    @Override
    public void a(Object paramObject) {
        // Any other result type throws ClassCastException before the listener runs.
        onResult((GamesMetadata.LoadGamesResult) paramObject);
    }
}
