// Stand-in for Google Play services' connection result, handed to an API client's connection-failed listener.
package com.google.android.gms.common;

public final class ConnectionResult {
}
