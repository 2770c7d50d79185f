/*
 * Parcelable holder for a Baidu SDK map point with a description, city name and integer code, so
 * it can be passed between Android components. The parcel constructor rebuilds it by reading
 * fields in the same order writeToParcel writes them.
 */
package com.telbevo.probus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class MapPosition implements Parcelable {
    public static final Parcelable.Creator<MapPosition> CREATOR =
            new Parcelable.Creator<MapPosition>() {
                @Override
                public MapPosition createFromParcel(Parcel source) {
                    return new MapPosition(source);
                }

                @Override
                public MapPosition[] newArray(int size) {
                    return new MapPosition[size];
                }
            };
    public LatLng latLng;
    public String  description;
    public String  cityName;
    public int code;


    public MapPosition() {}

    /**
     * Reads LatLng, description, cityName and code in exactly the order writeToParcel writes them;
     * changing the order on one side only would misalign every later field.
     */
    protected MapPosition(Parcel in) {
        latLng = in.readParcelable(LatLng.class.getClassLoader());
        description = in.readString();
        cityName = in.readString();
        code = in.readInt();


    }

    /**
     * Resets only description and latLng; cityName and code keep their values.
     */
    public void clear() {
        description = null;
        latLng = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(latLng, flags);
        dest.writeString(description);
        dest.writeString(cityName);
        dest.writeInt(code);
    }
}
