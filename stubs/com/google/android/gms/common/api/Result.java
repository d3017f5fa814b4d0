// Stand-in for Play services' api Result (not served on Maven Central): a result carries its Status.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
