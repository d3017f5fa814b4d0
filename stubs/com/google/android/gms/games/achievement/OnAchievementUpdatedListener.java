// Stand-in for Play services' OnAchievementUpdatedListener (not served on Maven Central).
package com.google.android.gms.games.achievement;

public interface OnAchievementUpdatedListener {
    void onAchievementUpdated(int statusCode, String achievementId);
}
