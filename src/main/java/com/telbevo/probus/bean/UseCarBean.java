/*
 * Holds one vehicle demand as Gson maps it: the poster's fields, which can only be read, then
 * origin and destination with names, codes and coordinates, the departure time, and an optional
 * head count and price, all of which have setters. A field absent from the JSON keeps its Java
 * default, which is 0 for the primitives and null for the Integer and String fields.
 * getPriceString turns that null price into display text.
 */
package com.telbevo.probus.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Vehicle demand (用车需求). departureTime is sent as "time", so that name is read too.
 */
public class UseCarBean {
    /**
     * The fields from here down to userName have getters only, so in this class they get values
     * only when Gson reads the JSON.
     */
    private long id;
    private int status;
    private long createBy;
    private long updateTime;
    private String headPortrait;
    private String userName;
    private String origin;
    private int originCode;
    /**
     * Each end's position is kept as separate longitude and latitude doubles, and a point never
     * set stays at 0.0, 0.0.
     */
    private double originLongitude;
    private double originLatitude;
    private String destination;
    private int destinationCode;
    private double destinationLongitude;
    private double destinationLatitude;
    /**
     * Gson writes this field under "departureTime" and, when reading, accepts either
     * "departureTime" or "time".
     */
    @SerializedName(value = "departureTime", alternate = "time")
    private long departureTime;
    /**
     * Integer rather than int so that an absent value stays null instead of 0, and callers must
     * check for null before unboxing it.
     */
    private Integer numberOfPeople;
    /**
     * Null here is the case getPriceString shows as a price settled by phone.
     */
    private Integer price;
    private String contact;
    private String phone;
    private String remark;

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public long getCreateBy() {
        return createBy;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getUserName() {
        return userName;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public int getOriginCode() {
        return originCode;
    }

    public void setOriginCode(int originCode) {
        this.originCode = originCode;
    }

    public double getOriginLongitude() {
        return originLongitude;
    }

    public void setOriginLongitude(double originLongitude) {
        this.originLongitude = originLongitude;
    }

    public double getOriginLatitude() {
        return originLatitude;
    }

    public void setOriginLatitude(double originLatitude) {
        this.originLatitude = originLatitude;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public int getDestinationCode() {
        return destinationCode;
    }

    public void setDestinationCode(int destinationCode) {
        this.destinationCode = destinationCode;
    }

    public double getDestinationLongitude() {
        return destinationLongitude;
    }

    public void setDestinationLongitude(double destinationLongitude) {
        this.destinationLongitude = destinationLongitude;
    }

    public double getDestinationLatitude() {
        return destinationLatitude;
    }

    public void setDestinationLatitude(double destinationLatitude) {
        this.destinationLatitude = destinationLatitude;
    }

    public long getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(long departureTime) {
        this.departureTime = departureTime;
    }

    public Integer getNumberOfPeople() {
        return numberOfPeople;
    }

    public void setNumberOfPeople(Integer numberOfPeople) {
        this.numberOfPeople = numberOfPeople;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The price as shown; no price means it is agreed by phone.
     */
    public String getPriceString() {
        // For example a price of 150 gives "150元" and null gives "电话商议", while 0 counts as a price
        // and gives "0元".
        return price == null ? "电话商议" : price + "元";
    }
}
