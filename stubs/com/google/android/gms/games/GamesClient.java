// Stand-in for Play services' GamesClient (not served on Maven Central): the client the result bridges name.
package com.google.android.gms.games;

public class GamesClient {
}
