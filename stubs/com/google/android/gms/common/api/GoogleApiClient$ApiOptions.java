// Stand-in for Play services' GoogleApiClient.ApiOptions (not served on Maven Central): options for one API.
package com.google.android.gms.common.api;

public interface GoogleApiClient$ApiOptions {
}
