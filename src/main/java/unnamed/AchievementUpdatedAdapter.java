/*
 * Turns an achievement update result into a listener call. a receives the result as a plain Object
 * and casts it, then onResult passes on the integer status code and the achievement id.
 */
package unnamed;

import com.google.android.gms.common.api.a;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.achievement.OnAchievementUpdatedListener;

public class AchievementUpdatedAdapter implements a.c {
    final GamesClient client;
    final OnAchievementUpdatedListener listener;

    public AchievementUpdatedAdapter(GamesClient paramGamesClient, OnAchievementUpdatedListener paramOnAchievementUpdatedListener) {
        this.client = paramGamesClient;
        this.listener = paramOnAchievementUpdatedListener;
    }

    /**
     * The listener gets the status code rather than the Status object, so any message attached to
     * the status is not passed on.
     */
    public void onResult(Achievements.UpdateAchievementResult paramUpdateAchievementResult) {
        int statusCode = paramUpdateAchievementResult.getStatus().getStatusCode();
        this.listener.onAchievementUpdated(statusCode, paramUpdateAchievementResult.getAchievementId());
    }

    @Override
    public void a(Object paramObject) {
        // An argument that is not an UpdateAchievementResult throws ClassCastException here,
        // before the listener is reached.
        onResult((Achievements.UpdateAchievementResult) paramObject);
    }
}
