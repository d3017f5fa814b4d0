// Stand-in for Play services' Achievements.UpdateAchievementResult (not served on Maven Central): a result with its payload.
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.api.Result;

public interface Achievements$UpdateAchievementResult extends Result {
    String getAchievementId();
}
