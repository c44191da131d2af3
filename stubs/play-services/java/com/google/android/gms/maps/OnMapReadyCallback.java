// Stand-in for the Google Play services interface OnMapReadyCallback (maps are a service not
// available here), written from the project's callers.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
