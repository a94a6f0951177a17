// Stand-in for Google Play services' ad request.
package com.google.android.gms.ads;

public final class AdRequest {

    /** No ad was there to serve: the error every load here ends with. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
