/*
 * Filter state for a recruitment or job list: area, origin, license and driving-years checkboxes,
 * plus a recent-city history that survives resets. The checkbox booleans are turned into
 * comma-separated request values by getLicenseType and getDrivingString, and addTempCity moves a
 * picked city into history.
 */
package com.telbevo.probus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecruitmentOrJobFilterBean implements Serializable {
    @SerializedName("areaId")
    public Long areaId;
    @SerializedName("origin")
    public int origin = 1;

    @SerializedName("beenDriving")
    public String beenDriving;

    @SerializedName("history")
    public List<CityBean> history = new ArrayList<>();
    @SerializedName("tempCity")
    public CityBean tempCity;
    @SerializedName("selectCityName")
    public String selectCityName;

    @SerializedName("a1Select")
    public boolean a1Select;
    @SerializedName("a2Select")
    public boolean a2Select;
    @SerializedName("beenDriving1")
    public boolean beenDriving1;
    @SerializedName("beenDriving2")
    public boolean beenDriving2;
    @SerializedName("beenDriving3")
    public boolean beenDriving3;
    @SerializedName("beenDriving4")
    public boolean beenDriving4;
    @SerializedName("beenDriving5")
    public boolean beenDriving5;

    /**
     * Resets every filter to its default, with origin back to 1, but leaves history and tempCity
     * untouched.
     */
    public void clearDataExceptHistory() {
        areaId = null;
        origin = 1;
        beenDriving = null;
        selectCityName = null;
        a1Select = false;
        a2Select = false;
        beenDriving1 = false;
        beenDriving2 = false;
        beenDriving3 = false;
        beenDriving4 = false;
        beenDriving5 = false;
    }

    /**
     * Puts tempCity at the front of history unless an equal CityBean is already there, then clears
     * tempCity either way, so a second call does nothing.
     */
    public void addTempCity() {
        if (tempCity != null) {
            if (history.size() == 0) {
                history.add(tempCity);
            } else if (!history.contains(tempCity)) {
                history.add(0, tempCity);
            }
            tempCity = null;
        }
    }

    public String getLicenseType() {
        StringBuilder result = new StringBuilder();

        if (a1Select) {
            result.append("A1,");
        }

        if (a2Select) {
            result.append("A2,");
        }

        // Drops the trailing comma, so both selected gives "A1,A2"; with neither selected the
        // result is null rather than an empty string.
        return result.length() == 0
                ? null
                : result.substring(0, result.length() - 1);
    }

    public String getDrivingString() {
        StringBuilder result = new StringBuilder();

        if (beenDriving1) {
            result.append("1,");
        }
        if (beenDriving2) {
            result.append("2,");
        }
        if (beenDriving3) {
            result.append("3,");
        }
        if (beenDriving4) {
            result.append("4,");
        }
        // The fifth option is sent as -1 rather than 5; for example boxes 2 and 5 give "2,-1".
        if (beenDriving5) {
            result.append("-1,");
        }

        return result.length() == 0
                ? null
                : result.substring(0, result.length() - 1);
    }
}
