/*
 * Filter state for a car-use list with separate origin and destination areas, a time window, and a
 * recent-city history for each side. The reset clears the filters but keeps both histories, and
 * addTempCity moves each pending pick into its own history.
 */
package com.telbevo.probus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UseCarFilterBean implements Serializable {
    @SerializedName("oAreaId")
    public Long oAreaId;
    @SerializedName("dAreaId")
    public Long dAreaId;
    @SerializedName("origin")
    public int origin = 1;
    @SerializedName("beginTime")
    public Long beginTime;
    @SerializedName("endTime")
    public Long endTime;

    @SerializedName("oHistory")
    public List<CityBean> oHistory = new ArrayList<>();
    @SerializedName("dHistory")
    public List<CityBean> dHistory = new ArrayList<>();

    @SerializedName("tempOCity")
    public CityBean tempOCity;
    @SerializedName("tempDCity")
    public CityBean tempDCity;

    @SerializedName("selectOCityName")
    public String selectOCityName;
    @SerializedName("selectDCityName")
    public String selectDCityName;

    /**
     * Restores defaults, with origin 1 and all ids, names and times null; both histories and the
     * pending temp cities stay as they are.
     */
    public void clearDataExceptHistory() {
        oAreaId = null;
        dAreaId = null;
        origin = 1;
        selectOCityName = null;
        selectDCityName = null;
        beginTime = null;
        endTime = null;
    }

    /**
     * Each side is handled on its own: a non-null temp city goes to the front of its history
     * unless an equal CityBean is already there, and is then cleared; a null one leaves that side
     * alone.
     */
    public void addTempCity() {
        if (tempOCity != null) {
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
