// Stand-in for Play services' OnPlayersLoadedListener (not served on Maven Central).
package com.google.android.gms.games;

public interface OnPlayersLoadedListener {
    void onPlayersLoaded(int statusCode, Object players);
}
