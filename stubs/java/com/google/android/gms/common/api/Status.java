// Stand-in for Google Play services' call status.
package com.google.android.gms.common.api;

public final class Status {

    /** The status code: 6 needs a resolution by the user, 8502 the settings can't be fixed. */
    public final int g;

    public Status(int statusCode) {
        this.g = statusCode;
    }
}
