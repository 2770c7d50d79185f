/*
 * Holds a filter's origin and destination area ids, city names, time window and seat range, plus
 * one city history list per side. Gson maps these from JSON and Java serialization can carry them.
 * A city placed in tempOCity or tempDCity joins its history only when addTempCity runs.
 * clearDataExceptHistory resets the filter fields but leaves both histories and both pending
 * cities in place.
 */
package com.telbevo.probus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarPooleFilterBean implements Serializable {


    /**
     * origin : 1
     * DAreaId : 12345
     * OAreaId : 11111
     * selectOCityName : 广州
     * selectDCityName : 深圳
     * oHistory :
     * dHistory :
     */

    @SerializedName("origin")
    public int origin = 1;
    @SerializedName("DAreaId")
    public Long dAreaId;
    @SerializedName("OAreaId")
    public Long oAreaId;
    @SerializedName("selectOCityName")
    public String selectOCityName;
    @SerializedName("selectDCityName")
    public String selectDCityName;
    @SerializedName("oHistory")
    public List<CityBean> oHistory = new ArrayList<>();
    @SerializedName("dHistory")
    public List<CityBean> dHistory = new ArrayList<>();

    @SerializedName("beginTime")
    public Long beginTime;
    @SerializedName("endTime")
    public Long endTime;
    @SerializedName("minSeat")
    public Integer minSeat;
    @SerializedName("maxSeat")
    public Integer maxSeat;


    @SerializedName("tempOCity")
    public CityBean tempOCity;
    @SerializedName("tempDCity")
    public CityBean tempDCity;

    /**
     * Sets origin back to 1, the same value as its initializer, not to 0. tempOCity and tempDCity
     * are left as they are, so a pending city can still be added to history afterwards.
     */
    public void clearDataExceptHistory() {
        oAreaId = null;
        dAreaId = null;
        origin = 1;
        selectOCityName = null;
        selectDCityName = null;
        beginTime = null;
        endTime = null;
        minSeat = null;
        maxSeat = null;
    }

    /**
     * Puts each pending city at the front of its history unless contains finds it already, then
     * clears the pending slot in both cases. The duplicate test relies on CityBean's equals.
     * Example: history [A, B] with tempOCity C becomes [C, A, B], while tempOCity A leaves [A, B]
     * unchanged.
     */
    public void addTempCity() {
        if (tempOCity != null) {
            // For an empty list a plain add gives the same result as inserting at index 0.
            if (oHistory.size() == 0) {
                oHistory.add(tempOCity);
            } else if (!oHistory.contains(tempOCity)) {
                oHistory.add(0, tempOCity);
            }
            tempOCity = null;
        }
        if (tempDCity != null) {
            if (dHistory.size() == 0) {
                dHistory.add(tempDCity);
            } else if (!dHistory.contains(tempDCity)) {
                dHistory.add(0, tempDCity);
            }
            tempDCity = null;
        }
    }

}
