// Stand-in for Play services' result callback (not served on Maven Central): receives one result.
package com.google.android.gms.common.api;

public interface a$c {
    void a(Object result);
}
