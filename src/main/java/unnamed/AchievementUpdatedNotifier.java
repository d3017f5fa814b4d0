/*
 * Passes an achievement update on to an OnAchievementUpdatedListener. a casts its Object argument
 * to UpdateAchievementResult, and onResult sends the listener the numeric status code together
 * with the id read from that same result.
 */
package unnamed;

import com.google.android.gms.common.api.a;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.achievement.OnAchievementUpdatedListener;

public class AchievementUpdatedNotifier implements a.c {
    final GamesClient client;
    final OnAchievementUpdatedListener listener;

    public AchievementUpdatedNotifier(GamesClient paramGamesClient, OnAchievementUpdatedListener paramOnAchievementUpdatedListener) {
        this.client = paramGamesClient;
        this.listener = paramOnAchievementUpdatedListener;
    }

    public void onResult(Achievements.UpdateAchievementResult paramUpdateAchievementResult) {
        // Only the code is taken from the Status, so callers compare integers and never see the
        // status object itself.
        int statusCode = paramUpdateAchievementResult.getStatus().getStatusCode();
        this.listener.onAchievementUpdated(statusCode, paramUpdateAchievementResult.getAchievementId());
    }

    @Override
    public void a(Object paramObject) {
        // A result of any other type makes this cast throw, and the listener is then never called.
        onResult((Achievements.UpdateAchievementResult) paramObject);
    }
}
