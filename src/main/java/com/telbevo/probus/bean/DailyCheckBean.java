/*
 * Holds one daily vehicle inspection: the driver name and number plate, a hygiene image reference,
 * remark and score, a set of yes/no check items, a safety remark and overall flag, and the
 * creation time and ids tied to it. The fields carry no @SerializedName, so Gson matches JSON keys
 * to the field names themselves. Each field is reached through a plain getter and setter with no
 * checks and no derived values.
 */
package com.telbevo.probus.bean;

import java.io.Serializable;

public class DailyCheckBean implements Serializable{

    /**
     * id :
     * companyDriverName :
     * numberPlate:
     * hygienicImg:
     * hygienicRemark
     * hygienicScore":0,
     *     "steering":true,
     *             "braking":true,
     *             "tyre":true,
     *             "light":true,
     *             "wiper":true,
     *             "belt":true,
     *             "hammer":true,
     *             "door":true,
     *             "extinguisher":true,
     *             "topWindow":true,
     *             "monitor":true,
     *             "tirePressure":true,
     *             "horn":true,
     *             "field":true,
     *             "dashboard":true,
     *             "parkingBrake":true,
     *             "power":true,
     *             "battery":true,
     *             "baggage"
     * safetyRemark=
     * safetyAll
     * createTime=
     * deptId
     * driverId
     * carId
     */

    private Long id;
    /**
     * Kept as plain text next to driverId; nothing here keeps the name and the id in step.
     */
    private String companyDriverName;
    /**
     * Set independently of carId, so the plate and the id can disagree.
     */
    private String numberPlate;
    /**
     * Stored as a string exactly as received, without parsing.
     */
    private String hygienicImg;
    private String hygienicRemark;
    /**
     * Primitive int, so a score missing from the JSON reads as 0 rather than null.
     */
    private int hygienicScore;
    /**
     * Every check item from here through baggage is a primitive boolean, so an item absent from
     * the JSON deserializes as false and cannot be told apart from a failed check.
     */
    private boolean steering;
    private boolean braking;
    private boolean tyre;
    private boolean light;
    private boolean wiper;
    private boolean belt;
    private boolean hammer;
    private boolean door;
    private boolean extinguisher;
    private boolean topWindow;
    private boolean monitor;
    private boolean tirePressure;
    private boolean horn;
    private boolean field;
    private boolean dashboard;
    private boolean parkingBrake;
    /**
     * Sits among the check items although the sample above does not list it; Gson maps it under
     * its field name like the rest.
     */
    private boolean dangerous;
    private boolean power;
    private boolean battery;
    private boolean baggage;
    /**
     * Free-text remark for the check items, nullable.
     */
    private String safetyRemark;
    /**
     * Stored on its own; no method here derives it from the individual items, so it can disagree
     * with them unless callers keep them in step.
     */
    private boolean safetyAll;
    /**
     * Kept as a string in whatever format the source sends; no parsing happens here.
     */
    private String createTime;
    /**
     * The three ids are boxed Long, so an absent id stays null, unlike the primitive fields.
     */
    private Long deptId;
    private Long driverId;
    private Long carId;

    /**
     * Accessors pass values straight through. Because Gson reads fields by reflection, renaming a
     * field changes its JSON key, but renaming an accessor does not.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCompanyDriverName() {
        return companyDriverName;
    }

    public void setCompanyDriverName(String companyDriverName) {
        this.companyDriverName = companyDriverName;
    }

    public String getNumberPlate() {
        return numberPlate;
    }

    public void setNumberPlate(String numberPlate) {
        this.numberPlate = numberPlate;
    }

    public String getHygienicImg() {
        return hygienicImg;
    }

    public void setHygienicImg(String hygienicImg) {
        this.hygienicImg = hygienicImg;
    }

    public String getHygienicRemark() {
        return hygienicRemark;
    }

    public void setHygienicRemark(String hygienicRemark) {
        this.hygienicRemark = hygienicRemark;
    }

    public int getHygienicScore() {
        return hygienicScore;
    }

    /**
     * No range is enforced; any int, negative included, is stored.
     */
    public void setHygienicScore(int hygienicScore) {
        this.hygienicScore = hygienicScore;
    }

    /**
     * Boolean accessors use the JavaBeans is prefix, while setters keep the set prefix.
     */
    public boolean isSteering() {
        return steering;
    }

    public void setSteering(boolean steering) {
        this.steering = steering;
    }

    public boolean isBraking() {
        return braking;
    }

    public void setBraking(boolean braking) {
        this.braking = braking;
    }

    public boolean isTyre() {
        return tyre;
    }

    public void setTyre(boolean tyre) {
        this.tyre = tyre;
    }

    public boolean isLight() {
        return light;
    }

    public void setLight(boolean light) {
        this.light = light;
    }

    public boolean isWiper() {
        return wiper;
    }

    public void setWiper(boolean wiper) {
        this.wiper = wiper;
    }

    public boolean isBelt() {
        return belt;
    }

    public void setBelt(boolean belt) {
        this.belt = belt;
    }

    public boolean isHammer() {
        return hammer;
    }

    public void setHammer(boolean hammer) {
        this.hammer = hammer;
    }

    public boolean isDoor() {
        return door;
    }

    public void setDoor(boolean door) {
        this.door = door;
    }

    public boolean isExtinguisher() {
        return extinguisher;
    }

    public void setExtinguisher(boolean extinguisher) {
        this.extinguisher = extinguisher;
    }

    public boolean isTopWindow() {
        return topWindow;
    }

    public void setTopWindow(boolean topWindow) {
        this.topWindow = topWindow;
    }

    public boolean isMonitor() {
        return monitor;
    }

    public void setMonitor(boolean monitor) {
        this.monitor = monitor;
    }

    public boolean isTirePressure() {
        return tirePressure;
    }

    public void setTirePressure(boolean tirePressure) {
        this.tirePressure = tirePressure;
    }

    public boolean isHorn() {
        return horn;
    }

    public void setHorn(boolean horn) {
        this.horn = horn;
    }

    public boolean isField() {
        return field;
    }

    public void setField(boolean field) {
        this.field = field;
    }

    public boolean isDashboard() {
        return dashboard;
    }

    public void setDashboard(boolean dashboard) {
        this.dashboard = dashboard;
    }

    public boolean isParkingBrake() {
        return parkingBrake;
    }

    public void setParkingBrake(boolean parkingBrake) {
        this.parkingBrake = parkingBrake;
    }

    public boolean isDangerous() {
        return dangerous;
    }

    public void setDangerous(boolean dangerous) {
        this.dangerous = dangerous;
    }

    public boolean isPower() {
        return power;
    }

    public void setPower(boolean power) {
        this.power = power;
    }

    public boolean isBattery() {
        return battery;
    }

    public void setBattery(boolean battery) {
        this.battery = battery;
    }

    public boolean isBaggage() {
        return baggage;
    }

    public void setBaggage(boolean baggage) {
        this.baggage = baggage;
    }

    public String getSafetyRemark() {
        return safetyRemark;
    }

    public void setSafetyRemark(String safetyRemark) {
        this.safetyRemark = safetyRemark;
    }

    /**
     * Returns the stored flag only; it does not combine the individual check items.
     */
    public boolean isSafetyAll() {
        return safetyAll;
    }

    public void setSafetyAll(boolean safetyAll) {
        this.safetyAll = safetyAll;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Long getDeptId() {
        return deptId;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    public Long getDriverId() {
        return driverId;
    }

    public void setDriverId(Long driverId) {
        this.driverId = driverId;
    }

    public Long getCarId() {
        return carId;
    }

    public void setCarId(Long carId) {
        this.carId = carId;
    }
}
