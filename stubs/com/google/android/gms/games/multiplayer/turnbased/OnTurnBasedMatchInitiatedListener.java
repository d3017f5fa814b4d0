// Stand-in for Play services' OnTurnBasedMatchInitiatedListener (not served on Maven Central).
package com.google.android.gms.games.multiplayer.turnbased;

public interface OnTurnBasedMatchInitiatedListener {
    void onTurnBasedMatchInitiated(int statusCode, Object match);
}
