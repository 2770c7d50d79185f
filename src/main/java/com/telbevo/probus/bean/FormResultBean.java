/*
 * Gson-mapped start and end kilometer readings, a kilometer value and an interval, all primitive
 * ints that read as 0 when absent.
 */
package com.telbevo.probus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FormResultBean implements Serializable {
    @SerializedName("beginKilometer")
    public int beginKilometer;
    @SerializedName("endKilometer")
    public int endKilometer;
    @SerializedName("kilometer")
    public int kilometer;
    @SerializedName("interval")
    public int interval;
}
