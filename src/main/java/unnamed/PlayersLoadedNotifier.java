/*
 * Notifies an OnPlayersLoadedListener when a player load completes. a casts its parameter to
 * LoadPlayersResult, and onResult passes on the numeric status together with the players carried
 * by that result.
 */
package unnamed;

import com.google.android.gms.common.api.a;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.OnPlayersLoadedListener;
import com.google.android.gms.games.Players;

public class PlayersLoadedNotifier implements a.c {
    final GamesClient client;
    final OnPlayersLoadedListener listener;

    public PlayersLoadedNotifier(GamesClient paramGamesClient, OnPlayersLoadedListener paramOnPlayersLoadedListener) {
        this.client = paramGamesClient;
        this.listener = paramOnPlayersLoadedListener;
    }

    public void onResult(Players.LoadPlayersResult paramLoadPlayersResult) {
        this.listener.onPlayersLoaded(paramLoadPlayersResult.getStatus().getStatusCode(), paramLoadPlayersResult.getPlayers());
    }

    @Override
    public void a(Object paramObject) {
        // Other result types fail this cast with ClassCastException.
        onResult((Players.LoadPlayersResult) paramObject);
    }
}
