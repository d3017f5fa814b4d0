// Stand-in for Play services' RealTimeMultiplayer$ReliableMessageSentCallback (not served on Maven Central).
package com.google.android.gms.games.multiplayer.realtime;

public interface RealTimeMultiplayer$ReliableMessageSentCallback {
    void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
}
