// Stand-in for Play services' Leaderboards (not served on Maven Central): its LoadScoresResult, a result with its payload.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.api.Result;

public interface Leaderboards {
    interface LoadScoresResult extends Result {
        Object getLeaderboard();
        Object getScores();
    }
}
