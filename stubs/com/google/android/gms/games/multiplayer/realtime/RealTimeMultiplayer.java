// Stand-in for Play services' RealTimeMultiplayer (not served on Maven Central): its ReliableMessageSentCallback.
package com.google.android.gms.games.multiplayer.realtime;

public interface RealTimeMultiplayer {
    interface ReliableMessageSentCallback {
        void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
    }
}
