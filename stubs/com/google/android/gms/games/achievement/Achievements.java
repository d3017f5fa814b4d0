// Stand-in for Play services' Achievements (not served on Maven Central): its UpdateAchievementResult, a result with its payload.
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.api.Result;

public interface Achievements {
    interface UpdateAchievementResult extends Result {
        String getAchievementId();
    }
}
