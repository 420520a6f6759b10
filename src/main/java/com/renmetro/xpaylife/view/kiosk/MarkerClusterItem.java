/*
 * Holds one kiosk point for the map clustering library. The constructor builds the LatLng once
 * from latitude and longitude, and the three getters that ClusterItem requires return the stored
 * position, title and snippet unchanged. All fields are final, so an item never moves or changes
 * its text after it is created.
 */
package com.renmetro.xpaylife.view.kiosk;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * One kiosk on the map: its position, with the kiosk's address as the marker title.
 */
public class MarkerClusterItem implements ClusterItem {

    private final LatLng position;
    private final String title;
    private final String snippet;

    public MarkerClusterItem(double latitude, double longitude, String title, String snippet) {
        this.position = new LatLng(latitude, longitude);
        this.title = title;
        this.snippet = snippet;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }
}
