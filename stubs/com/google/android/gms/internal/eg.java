// Stand-in for Play services' internal precondition checks (not served on Maven Central): a false condition is an illegal argument.
package com.google.android.gms.internal;

public final class eg {
    public static void b(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
