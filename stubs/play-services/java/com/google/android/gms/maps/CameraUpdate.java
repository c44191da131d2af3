// Stand-in for the Google Play services class CameraUpdate (maps are a service not available
// here), written from the project's callers.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Where a camera move goes: a target, and a zoom or null to keep the current zoom. */
public final class CameraUpdate {

    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
