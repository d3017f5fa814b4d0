/*
 * Passes a players-load result to an OnPlayersLoadedListener. a casts its Object to
 * LoadPlayersResult, and onResult gives the listener the integer status code together with the
 * players from the same result.
 */
package unnamed;

import com.google.android.gms.common.api.a;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.OnPlayersLoadedListener;
import com.google.android.gms.games.Players;

public class PlayersLoadedAdapter implements a.c {
    final GamesClient client;
    final OnPlayersLoadedListener listener;

    public PlayersLoadedAdapter(GamesClient paramGamesClient, OnPlayersLoadedListener paramOnPlayersLoadedListener) {
        this.client = paramGamesClient;
        this.listener = paramOnPlayersLoadedListener;
    }

    public void onResult(Players.LoadPlayersResult paramLoadPlayersResult) {
        this.listener.onPlayersLoaded(paramLoadPlayersResult.getStatus().getStatusCode(), paramLoadPlayersResult.getPlayers());
    }

    @Override
    public void a(Object paramObject) {
        // Any other result type makes this cast throw ClassCastException.
        onResult((Players.LoadPlayersResult) paramObject);
    }
}
