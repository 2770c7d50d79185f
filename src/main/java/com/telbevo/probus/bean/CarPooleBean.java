/*
 * Gson model of a carpool offer as the server returns it; its setters let an offer be filled in
 * locally. Read-only fields such as id, status, creator and priceString come only from the server.
 * Each route end carries a name, an area code and coordinates, and the offered vehicles go in
 * details, each with its own optional price.
 */
package com.telbevo.probus.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Carpool offer (顺风车供应). departureTime is sent as "time", so that name is read too;
 * images holds comma-separated URLs.
 */
public class CarPooleBean {
    /**
     * Primitive id: an offer built locally and not yet saved has id 0.
     */
    private long id;
    /**
     * status has no setter and is only read from the server; this class does not interpret its
     * codes.
     */
    private int status;
    /**
     * createBy and updateTime have no setters, so only deserialisation fills them.
     */
    private long createBy;
    private long updateTime;
    private String headPortrait;
    private String userName;
    private String origin;
    private int originCode;
    /**
     * Coordinates are doubles, so a missing value reads as 0.0, not null, and cannot be told from
     * a real zero.
     */
    private double originLongitude;
    private double originLatitude;
    private String destination;
    private int destinationCode;
    private double destinationLongitude;
    private double destinationLatitude;
    @SerializedName(value = "departureTime", alternate = "time")
    private long departureTime;
    /**
     * Integer, unlike the other numbers, so a missing price stays null rather than 0, which keeps
     * no price apart from a price of zero.
     */
    private Integer price;
    private String contact;
    private String phone;
    private String remark;
    private String images;
    /**
     * Null when the JSON has no details array, not an empty list.
     */
    private List<DetailsBean> details;
    /**
     * Filled only by deserialisation; there is no setter, so a locally built offer leaves it null.
     */
    private String priceString;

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

    public Integer getPrice() {
        return price;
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

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * The price as shown, as the server gives it: the lowest vehicle price with 起, or 电话商议.
     */
    public String getPriceString() {
        return priceString;
    }

    /**
     * One offered vehicle. fastjson writes it from the getters (a null price is left out).
     */
    public static class DetailsBean {
        private String brand;
        private int seating;
        /**
         * seating and carNumber are ints, so an unset count reads as 0.
         */
        private int carNumber;
        /**
         * Null and 0 differ here: a price of 0 is still written out, a null one is not.
         */
        private Integer price;

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public int getSeating() {
            return seating;
        }

        public void setSeating(int seating) {
            this.seating = seating;
        }

        public int getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(int carNumber) {
            this.carNumber = carNumber;
        }

        public Integer getPrice() {
            return price;
        }

        public void setPrice(Integer price) {
            this.price = price;
        }
    }
}
