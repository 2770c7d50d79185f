// Stand-in for Baidu's place data (its servers, not reachable here): the small place list stubs/resources/baidu-places.txt
// (name,city,district,adcode,lat,lng), which the geocode, suggestion and location stand-ins answer from.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Places {
    private static List<Place> places;

    public static final class Place {
        public final String name, city, district;
        public final int adcode;
        public final LatLng location;

        Place(String[] f) {
            name = f[0];
            city = f[1];
            district = f[2];
            adcode = Integer.parseInt(f[3]);
            location = new LatLng(Double.parseDouble(f[4]), Double.parseDouble(f[5]));
        }
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            try (InputStream in = Places.class.getResourceAsStream("/baidu-places.txt")) {
                if (in == null) {
                    throw new IllegalStateException("baidu-places.txt is not on the class path");
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                for (String line; (line = reader.readLine()) != null; ) {
                    if (!line.trim().isEmpty() && !line.startsWith("#")) {
                        list.add(new Place(line.trim().split(",")));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    /** The listed place nearest to the point. */
    public static Place nearest(LatLng point) {
        Place best = null;
        for (Place p : all()) {
            if (best == null || DistanceUtil.getDistance(point, p.location) < DistanceUtil.getDistance(point, best.location)) {
                best = p;
            }
        }
        return best;
    }

    /** Whether a place's city is the one asked for ("深圳" and "深圳市" are the same); no city asked means any city. */
    public static boolean inCity(String asked, String city) {
        return asked == null || asked.isEmpty() || trim(asked).equals(trim(city));
    }

    private static String trim(String city) {
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }
}
