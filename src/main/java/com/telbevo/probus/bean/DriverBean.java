/*
 * Gson-mapped, serializable driver profile holding a login token, contact and personal data, city
 * coordinates, company, department and vehicle links, a manager flag and two license status codes.
 * fullInfo and fullInfoAndAutVehicle test whether the profile is complete, and getBirthString
 * formats the stored birthday.
 */
package com.telbevo.probus.bean;

import android.text.TextUtils;

import com.telbevo.probus.utils.DateUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DriverBean implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("token")
    public String token;
    @SerializedName("phone")
    public String phone;
    @SerializedName("companyDriverPhone")
    public String companyDriverPhone;
    @SerializedName("areaId")
    public Integer areaId;
    @SerializedName("realName")
    public String realName;
    @SerializedName("numberPlate")
    public String numberPlate;

    @SerializedName("headPortrait")
    public String headPortrait;//头像
    @SerializedName("gender")
    public int gender;//0,1 2是无
    @SerializedName("birthday")
    public Long birthday;//出生日期

    @SerializedName("cityName")
    public String cityName;
    /**
     * Primitive doubles, so missing coordinates read as 0.0 rather than null.
     */
    @SerializedName("cityLat")
    public double cityLat;
    @SerializedName("cityLng")
    public double cityLng;
    @SerializedName("companyDriverName")
    public String companyDriverName;
    @SerializedName("companyCarId")
    public long companyCarId;
    @SerializedName("companyNumberPlate")
    public String companyNumberPlate;

    @SerializedName("companyName")
    public String companyName;
    @SerializedName("companyId")
    public long companyId;
    @SerializedName("companyDeptId")
    public long companyDeptId;
    @SerializedName("companyDeptName")
    public String companyDeptName;
    @SerializedName("companyDriverId")
    public long companyDriverId;

    @SerializedName("platformManager")
    public boolean platformManager;

    @SerializedName("driverLicenseStatus")
    public int driverLicenseStatus;
    @SerializedName("drivingLicenseStatus")
    public int drivingLicenseStatus;


    /**
     * Complete when realName is non-empty, gender is not 2 and birthday is set. For example,
     * gender 0 with a name and a birthday passes, and gender 2 fails even with both present.
     */
    public boolean fullInfo() {
        return !TextUtils.isEmpty(realName) && gender != 2 && birthday != null;
    }

    /**
     * Applies the same test as fullInfo and also requires drivingLicenseStatus to equal 1;
     * driverLicenseStatus is not consulted.
     */
    public boolean fullInfoAndAutVehicle() {
        return !TextUtils.isEmpty(realName) && gender != 2 && birthday != null && drivingLicenseStatus == 1;
    }

    /**
     * Passes the boxed birthday straight to DateUtils with the yyyy-MM-dd pattern; a null birthday
     * is passed on unchecked.
     */
    public String getBirthString() {
        return DateUtils.getDateToString(birthday, "yyyy-MM-dd");
    }
}
