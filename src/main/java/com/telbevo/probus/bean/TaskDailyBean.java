/*
 * One run of a task flattened into a single record. The constructor copies the shared fields from
 * a TaskBean and the per-run readings from one entry of its commuter or charter detail list,
 * chosen by orderType. getRunKilometer then derives the distance driven from the copied odometer
 * readings.
 */
package com.telbevo.probus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaskDailyBean implements Serializable {
    @SerializedName("currentKilometer")
    public        int  currentKilometer;
    @SerializedName("carId")
    public        long carId;
    @SerializedName("lineName")
    public        String lineName;
    @SerializedName("contact")
    public        String contact;
    @SerializedName("orderType")
    public        int    orderType;
    @SerializedName("phone")
    public        String phone;
    @SerializedName("startDate")
    public        String startDate;
    @SerializedName("startTime")
    public        String startTime;
    @SerializedName("remark")
    public        String remark;
    @SerializedName("shiftName")
    public        String shiftName;
    @SerializedName("expectedKilometer")
    public        int    expectedKilometer;
    @SerializedName("customer")
    public        String customer;
    @SerializedName("numberPlate")
    public        String numberPlate;
    @SerializedName("createPhone")
    public        String createPhone;
    @SerializedName("id")
    public        long   id;
    @SerializedName("parentId")
    public        long   parentId;
    @SerializedName("beginImg")
    public        String beginImg;
    @SerializedName("beginKilometer")
    public        int     beginKilometer;
    @SerializedName("realBeginTime")
    public        String realBeginTime;
    @SerializedName("endImg")
    public        String endImg;
    @SerializedName("endKilometer")
    public        int     endKilometer;
    @SerializedName("realEndTime")
    public        String  realEndTime;
    /**
     * Has no SerializedName and is filled from the TaskBean, so Gson maps it under the key
     * taskType.
     */
    public        int       taskType;
    @SerializedName("orderStatus")
    public        int      orderStatus;
    @SerializedName("checkStatus")
    public        int      checkStatus;

    /**
     * index must be a valid position in the detail list that orderType selects, and that list must
     * be non-null, or get throws. Fields not copied here, such as currentKilometer and parentId,
     * stay at their defaults.
     */
    public TaskDailyBean(TaskBean originBean, int index) {
        contact = originBean.contact;
        customer = originBean.customer;
        createPhone = originBean.createPhone;
        phone = originBean.phone;
        startTime = originBean.startTime;
        orderType = originBean.orderType;
        remark = originBean.remark;
        lineName = originBean.lineName;
        shiftName = originBean.shiftName;
        taskType = originBean.taskType;
        expectedKilometer = originBean.expectedKilometer;
        // orderType 1 takes the commuter entry at index and uses its runDate as startDate; any
        // other value takes the charter entry, uses the task's own startDate, and also copies
        // orderStatus and checkStatus, which stay 0 for orderType 1.
        if (originBean.orderType == 1) {
            beginImg = originBean.commuterDetails.get(index).beginImg;
            beginKilometer = originBean.commuterDetails.get(index).beginKilometer;
            realBeginTime = originBean.commuterDetails.get(index).realBeginTime;
            endImg = originBean.commuterDetails.get(index).endImg;
            endKilometer = originBean.commuterDetails.get(index).endKilometer;
            realEndTime = originBean.commuterDetails.get(index).realEndTime;
            id = originBean.commuterDetails.get(index).id;
            carId = originBean.commuterDetails.get(index).carId;
            numberPlate = originBean.commuterDetails.get(index).numberPlate;
            /**普通班车*/
            startDate = originBean.commuterDetails.get(index).runDate;
        } else {
            beginImg = originBean.charterDetails.get(index).beginImg;
            beginKilometer = originBean.charterDetails.get(index).beginKilometer;
            realBeginTime = originBean.charterDetails.get(index).realBeginTime;
            endImg = originBean.charterDetails.get(index).endImg;
            endKilometer = originBean.charterDetails.get(index).endKilometer;
            realEndTime = originBean.charterDetails.get(index).realEndTime;
            id = originBean.charterDetails.get(index).id;
            carId = originBean.charterDetails.get(index).carId;
            numberPlate = originBean.charterDetails.get(index).numberPlate;
            /**专车*/
            startDate = originBean.startDate;
            orderStatus = originBean.charterDetails.get(index).status;
            checkStatus = originBean.charterDetails.get(index).checkStatus;
        }
    }

    /**
     * Distance as end reading minus begin reading: begin 1200 and end 1350 give 150, and while the
     * end reading is still 0 the result is negative.
     */
    public int getRunKilometer() {
        return endKilometer - beginKilometer;
    }
}
