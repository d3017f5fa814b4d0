// Stand-in for Play services' api Status (not served on Maven Central): a status code; a Status is its own Result.
package com.google.android.gms.common.api;

public final class Status implements Result {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Status getStatus() {
        return this;
    }
}
