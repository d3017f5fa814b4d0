// Stand-in for Play services' OnGamesLoadedListener (not served on Maven Central).
package com.google.android.gms.games;

public interface OnGamesLoadedListener {
    void onGamesLoaded(int statusCode, Object games);
}
