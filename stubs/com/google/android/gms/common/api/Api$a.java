// Stand-in for Play services' Api client type (not served on Maven Central): a connected API client.
package com.google.android.gms.common.api;

public interface Api$a {
}
