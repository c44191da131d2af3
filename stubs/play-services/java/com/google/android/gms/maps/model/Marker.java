// Stand-in for the Google Play services class Marker (maps are a service not available here),
// written from the project's callers.
package com.google.android.gms.maps.model;

/** A marker as GoogleMap.addMarker made it: it draws nothing, it keeps its state. */
public final class Marker {

    private final MarkerOptions options;
    private Object tag;
    private boolean infoWindowShown;
    private boolean removed;

    /** Made by GoogleMap.addMarker; the app does not call this. */
    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    /** Stand-in only, so tests can read the icon (and its hue) the marker was given. */
    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** Takes the marker off its map: GoogleMap.getMarkers no longer lists it. */
    public void remove() {
        removed = true;
        infoWindowShown = false;
    }

    /** Stand-in only: true once remove() was called. */
    public boolean isRemoved() {
        return removed;
    }
}
