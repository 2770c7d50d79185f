/*
 * Gson-mapped, serializable pairing of a vehicle's number plate with a LocationBean point.
 */
package com.telbevo.probus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarLocationBean implements Serializable {

    @SerializedName("numberPlate")
    public String numberPlate;
    @SerializedName("point")
    public LocationBean point;

}
