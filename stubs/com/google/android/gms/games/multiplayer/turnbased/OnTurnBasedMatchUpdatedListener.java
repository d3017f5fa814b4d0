// Stand-in for Play services' OnTurnBasedMatchUpdatedListener (not served on Maven Central).
package com.google.android.gms.games.multiplayer.turnbased;

public interface OnTurnBasedMatchUpdatedListener {
    void onTurnBasedMatchUpdated(int statusCode, Object match);
}
