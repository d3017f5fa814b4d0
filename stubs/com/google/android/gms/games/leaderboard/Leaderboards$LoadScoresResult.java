// Stand-in for Play services' Leaderboards.LoadScoresResult (not served on Maven Central): a result with its payload.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.api.Result;

public interface Leaderboards$LoadScoresResult extends Result {
    Object getLeaderboard();
    Object getScores();
}
