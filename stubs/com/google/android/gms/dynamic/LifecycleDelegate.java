// Stand-in for Play services' LifecycleDelegate (not served on Maven Central).
package com.google.android.gms.dynamic;

public interface LifecycleDelegate {
    void onResume();
}
