/*
 * Adapts RealTimeMultiplayer's reliable-message callback to a RealTimeReliableMessageSentListener.
 * It passes the status code, token id and recipient participant id through unchanged and in the
 * same order. Unlike the result adapters, it needs no cast: the typed callback is called directly.
 */
package unnamed;

import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;
import com.google.android.gms.games.multiplayer.realtime.RealTimeReliableMessageSentListener;

public class RealTimeMessageSentAdapter implements RealTimeMultiplayer.ReliableMessageSentCallback {
    final GamesClient client;
    final RealTimeReliableMessageSentListener listener;

    public RealTimeMessageSentAdapter(GamesClient paramGamesClient, RealTimeReliableMessageSentListener paramRealTimeReliableMessageSentListener) {
        this.client = paramGamesClient;
        this.listener = paramRealTimeReliableMessageSentListener;
    }

    @Override
    public void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId) {
        // This is a pure pass-through: no argument is checked or changed before it reaches the
        // listener.
        this.listener.onRealTimeMessageSent(statusCode, tokenId, recipientParticipantId);
    }
}
