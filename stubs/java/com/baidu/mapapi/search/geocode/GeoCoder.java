// Stand-in for the Baidu search SDK (not served here): geocodes from the place list (stubs/resources/baidu-places.txt) instead
// of Baidu's servers; results reach the listener later on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

public class GeoCoder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Finds the place by name within the city (see find); none found gives RESULT_NOT_FOUND. */
    public boolean geocode(GeoCodeOption option) {
        GeoCodeResult result = new GeoCodeResult();
        Places.Place place = find(option.city, option.address);
        if (place == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.location = place.location;
        }
        main.post(() -> {
            if (listener != null) {
                listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    /** Describes the point by the nearest listed place: its name (with "附近N米" beyond 50 m), city, district and adcode. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        Places.Place place = option.location == null ? null : Places.nearest(option.location);
        if (place == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            long metres = Math.round(DistanceUtil.getDistance(option.location, place.location));
            result.location = option.location;
            result.sematicDescription = metres < 50 ? place.name : place.name + "附近" + metres + "米";
            result.addressDetail = new ReverseGeoCodeResult.AddressComponent();
            result.addressDetail.city = place.city;
            result.addressDetail.district = place.district;
            result.adcode = place.adcode;
        }
        main.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    /**
     * In the city: the place named exactly so; else, for a bare city name, the city's first place (its centre); else the
     * place with the longest name that the address holds or that holds the address.
     */
    private static Places.Place find(String city, String address) {
        if (address == null || address.isEmpty()) {
            return null;
        }
        Places.Place best = null;
        for (Places.Place p : Places.all()) {
            if (Places.inCity(city, p.city) && p.name.equals(address)) {
                return p;
            }
        }
        for (Places.Place p : Places.all()) {
            if (Places.inCity(city, p.city) && Places.inCity(address, p.city)) {
                return p;
            }
        }
        for (Places.Place p : Places.all()) {
            if (Places.inCity(city, p.city) && (address.contains(p.name) || p.name.contains(address))
                    && (best == null || p.name.length() > best.name.length())) {
                best = p;
            }
        }
        return best;
    }

    /** Drops the listener: results still pending are not delivered. */
    public void destroy() {
        listener = null;
    }
}
