// Stand-in for Play services' OnTurnBasedMatchLeftListener (not served on Maven Central).
package com.google.android.gms.games.multiplayer.turnbased;

public interface OnTurnBasedMatchLeftListener {
    void onTurnBasedMatchLeft(int statusCode, Object match);
}
