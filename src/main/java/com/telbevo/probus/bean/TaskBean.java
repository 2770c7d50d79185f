/*
 * Gson-mapped task: a route or charter order with its contact, schedule, mileage figures and
 * stops. orderType picks which detail list is used: TaskDailyBean reads commuterDetails when it is
 * 1 and charterDetails otherwise, taking one entry by index alongside the shared fields here.
 */
package com.telbevo.probus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TaskBean implements Serializable {
    @SerializedName("currentKilometer")
    public int                      currentKilometer;
    @SerializedName("charterId")
    public long                     charterId;
    @SerializedName("lineName")
    public String                   lineName;
    @SerializedName("taskType")
    public int                      taskType;
    @SerializedName("avgKilometer")
    public int                      avgKilometer;
    @SerializedName("contact")
    public String                   contact;
    @SerializedName("orderType")
    public int                      orderType;
    @SerializedName("phone")
    public String                   phone;
    @SerializedName("startDate")
    public String                   startDate;
    @SerializedName("startTime")
    public String                   startTime;
    @SerializedName("remark")
    public String                   remark;
    @SerializedName("shiftName")
    public String                   shiftName;
    @SerializedName("expectedKilometer")
    public int                      expectedKilometer;
    @SerializedName("customer")
    public String                   customer;
    @SerializedName("firstNumberPlate")
    public String                   firstNumberPlate;
    @SerializedName("createPhone")
    public String                   createPhone;
    @SerializedName("scheduleChanged")
    public int                      scheduleChanged;

    /**
     * Entries read by TaskDailyBean when orderType is 1; that entry's runDate becomes the day's
     * startDate.
     */
    @SerializedName("commuterDetails")
    public List<CommuterDetailBean> commuterDetails;
    /**
     * Read for any other orderType; TaskDailyBean also takes status and checkStatus from these
     * entries and uses startDate from the task itself.
     */
    @SerializedName("charterDetails")
    public List<CommuterDetailBean> charterDetails;

    /**
     * Stops along the route as SiteBean entries.
     */
    @SerializedName("sites")
    public List<SiteBean>           sites;

    @SerializedName("scheduleId")
    public long                     scheduleId;
}
