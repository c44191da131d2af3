// Stand-in for the Google Play services class Marker (maps are a service not available here),
// written from the project's callers.
package com.google.android.gms.maps.model;

/** A marker as GoogleMap.addMarker made it: it draws nothing, it keeps its state. */
public final class Marker {

    private final LatLng position;
    private final String title;
    private final String snippet;
    private final BitmapDescriptor icon;
    private Object tag;
    private boolean infoWindowShown;
    private boolean removed;

    /** Made by GoogleMap.addMarker; the app does not call this. */
    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /** Stand-in only, so tests can read the icon (and its hue) the marker was given. */
    public BitmapDescriptor getIcon() {
        return icon;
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
