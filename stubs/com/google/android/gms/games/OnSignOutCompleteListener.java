// Stand-in for Play services' OnSignOutCompleteListener (not served on Maven Central).
package com.google.android.gms.games;

public interface OnSignOutCompleteListener {
    void onSignOutComplete();
}
