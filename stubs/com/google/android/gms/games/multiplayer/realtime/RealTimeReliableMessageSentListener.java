// Stand-in for Play services' RealTimeReliableMessageSentListener (not served on Maven Central).
package com.google.android.gms.games.multiplayer.realtime;

public interface RealTimeReliableMessageSentListener {
    void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
}
