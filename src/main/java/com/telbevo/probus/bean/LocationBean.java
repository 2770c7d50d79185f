/*
 * Gson-mapped, serializable point with an address, a latitude, a longitude and gpsTime. The
 * numeric fields are primitive double and long, so they read as 0 when absent.
 */
package com.telbevo.probus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocationBean implements Serializable{


    /**
     * address : xxxx
     * lat : 2.4
     * lng : 2.5
     * gpsTime : 1540272000000
     */

    @SerializedName("address")
    public String address;
    @SerializedName("lat")
    public double lat;
    @SerializedName("lng")
    public double lng;
    @SerializedName("gpsTime")
    public long gpsTime;
}
