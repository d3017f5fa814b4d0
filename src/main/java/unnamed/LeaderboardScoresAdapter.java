/*
 * Delivers a leaderboard score load to an OnLeaderboardScoresLoadedListener. a casts the incoming
 * Object to LoadScoresResult, and onResult calls the listener once with the status code, the
 * leaderboard and its scores.
 */
package unnamed;

import com.google.android.gms.common.api.a;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.leaderboard.OnLeaderboardScoresLoadedListener;

public class LeaderboardScoresAdapter implements a.c {
    final GamesClient client;
    final OnLeaderboardScoresLoadedListener listener;

    public LeaderboardScoresAdapter(GamesClient paramGamesClient, OnLeaderboardScoresLoadedListener paramOnLeaderboardScoresLoadedListener) {
        this.client = paramGamesClient;
        this.listener = paramOnLeaderboardScoresLoadedListener;
    }

    public void onResult(Leaderboards.LoadScoresResult paramLoadScoresResult) {
        int statusCode = paramLoadScoresResult.getStatus().getStatusCode();
        // The leaderboard and scores come from the same result, so the listener sees them together
        // with the status that produced them.
        this.listener.onLeaderboardScoresLoaded(statusCode, paramLoadScoresResult.getLeaderboard(), paramLoadScoresResult.getScores());
    }

    @Override
    public void a(Object paramObject) {
        // Other result types fail this cast with ClassCastException.
        onResult((Leaderboards.LoadScoresResult) paramObject);
    }
}
