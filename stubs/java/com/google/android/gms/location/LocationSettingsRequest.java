// Stand-in for Google Play services' location settings request: the location requests the device settings
// are checked against.
package com.google.android.gms.location;

import java.util.List;

public final class LocationSettingsRequest {

    public final List<LocationRequest> requests;
    public final boolean alwaysShow;
    public final boolean needBle;

    public LocationSettingsRequest(List<LocationRequest> requests, boolean alwaysShow, boolean needBle, Object unused) {
        this.requests = requests;
        this.alwaysShow = alwaysShow;
        this.needBle = needBle;
    }
}
