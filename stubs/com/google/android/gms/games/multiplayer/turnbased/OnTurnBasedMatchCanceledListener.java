// Stand-in for Play services' OnTurnBasedMatchCanceledListener (not served on Maven Central).
package com.google.android.gms.games.multiplayer.turnbased;

public interface OnTurnBasedMatchCanceledListener {
    void onTurnBasedMatchCanceled(int statusCode, String matchId);
}
