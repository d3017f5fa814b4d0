// Stand-in for Play services' pending-result holder (not served on Maven Central): its result
// callback c receives one result.
package com.google.android.gms.common.api;

public final class a {
    public interface c {
        void a(Object result);
    }
}
