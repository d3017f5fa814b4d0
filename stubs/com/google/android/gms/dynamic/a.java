// Stand-in for Play services' deferred lifecycle helper (not served on Maven Central): holds the
// delegate that lifecycle calls are handed to once it exists.
package com.google.android.gms.dynamic;

public class a {
    private final LifecycleDelegate delegate;

    public a(LifecycleDelegate delegate) {
        this.delegate = delegate;
    }

    public static LifecycleDelegate b(a helper) {
        return helper.delegate;
    }
}
