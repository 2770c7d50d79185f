// Stand-in for the Baidu search SDK (not served here): what a reverse geocode found for a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    LatLng location;
    String sematicDescription;
    AddressComponent addressDetail;
    int adcode;

    public static class AddressComponent {
        public String city;
        public String district;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getSematicDescription() {
        return sematicDescription;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public int getAdcode() {
        return adcode;
    }
}
