/*
 * Hands loaded leaderboard scores to an OnLeaderboardScoresLoadedListener. a casts its argument to
 * LoadScoresResult, and onResult reduces the Status to its integer code before passing the
 * leaderboard and the score buffer along.
 */
package unnamed;

import com.google.android.gms.common.api.a;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.leaderboard.OnLeaderboardScoresLoadedListener;

public class LeaderboardScoresNotifier implements a.c {
    final GamesClient client;
    final OnLeaderboardScoresLoadedListener listener;

    public LeaderboardScoresNotifier(GamesClient paramGamesClient, OnLeaderboardScoresLoadedListener paramOnLeaderboardScoresLoadedListener) {
        this.client = paramGamesClient;
        this.listener = paramOnLeaderboardScoresLoadedListener;
    }

    public void onResult(Leaderboards.LoadScoresResult paramLoadScoresResult) {
        int statusCode = paramLoadScoresResult.getStatus().getStatusCode();
        // All three arguments are read from the single result, so they always describe the same
        // load.
        this.listener.onLeaderboardScoresLoaded(statusCode, paramLoadScoresResult.getLeaderboard(), paramLoadScoresResult.getScores());
    }

    @Override
    public void a(Object paramObject) {
        // This throws ClassCastException if the Object is not a LoadScoresResult.
        onResult((Leaderboards.LoadScoresResult) paramObject);
    }
}
