/*
 * Gson-mapped, serializable record of one run: its date, start and end odometer readings with
 * their images, the vehicle, status fields and the actual start and end times, with two derived
 * display values.
 */
package com.telbevo.probus.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommuterDetailBean implements Serializable {


    /**
     * id : 1
     * runDate : 2018-08-08
     * beginKilometer : 1000
     * endKilometer : 2000
     * carId : 1
     * checkStatus : 1
     * realBeginTime:""
     * realEndTime:""
     */

    @SerializedName("id")
    public long id;
    @SerializedName("runDate")
    public String runDate;
    @SerializedName("beginKilometer")
    public int beginKilometer;
    @SerializedName("endKilometer")
    public int endKilometer;
    @SerializedName("status")
    public int status;
    @SerializedName("numberPlate")
    public String numberPlate;
    @SerializedName("carId")
    public long carId;
    @SerializedName("beginImg")
    public String beginImg;
    @SerializedName("endImg")
    public String endImg;
    @SerializedName("checkStatus")
    public int checkStatus;
    @SerializedName("realBeginTime")
    public String realBeginTime;
    @SerializedName("realEndTime")
    public String realEndTime;

    /**
     * Subtracts the start reading from the end reading, so 1000 to 2000 gives 1000. No range check
     * is made, so an end below the start yields a negative value.
     */
    public int getRunKilometer() {
        return endKilometer - beginKilometer;
    }


    /**
     * Drops the first five characters, so 2018-08-08 becomes 08-08. Null or empty gives an empty
     * string, and a non-empty date shorter than five characters makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public String getRunDay() {
        if (TextUtils.isEmpty(runDate)) {
            return "";
        }
        return runDate.substring(5);
    }
}
