// Stand-in for Play services' OnLeaderboardScoresLoadedListener (not served on Maven Central).
package com.google.android.gms.games.leaderboard;

public interface OnLeaderboardScoresLoadedListener {
    void onLeaderboardScoresLoaded(int statusCode, Object leaderboard, Object scores);
}
