/*
 * Plain holder for a license record: the licensePositive and licenseNegative image references, a
 * review status and rejection message, a document kind, a type, an initial license date and a
 * number plate. With no Gson annotations, JSON keys must match the field names, and every accessor
 * passes values through unchanged.
 */
package com.telbevo.probus.bean;

public class LicenseBean {
    private String licensePositive;
    private String licenseNegative;
    private int licenseStatus;//审核状态 0 未完善;1,  待审核; 2, 审核通过; 3,审核驳回
    private String licenseMsg;//审核驳回原因
    private int licenseType;//证件类型  0, 驾驶证;   1, 身份证
    /**
     * 类型 1 是司机 2 是车辆
     */
    private int type;
    /**
     * Primitive long, so an unset date reads as 0 rather than null.
     */
    private long initialLicenseDate;
    private String numberPlate;//车牌号

    public String getLicensePositive() {
        return licensePositive;
    }

    public void setLicensePositive(String licensePositive) {
        this.licensePositive = licensePositive;
    }

    public String getLicenseNegative() {
        return licenseNegative;
    }

    public void setLicenseNegative(String licenseNegative) {
        this.licenseNegative = licenseNegative;
    }

    public int getLicenseStatus() {
        return licenseStatus;
    }

    /**
     * No check limits the status to the four values listed at the field; any int is stored.
     */
    public void setLicenseStatus(int licenseStatus) {
        this.licenseStatus = licenseStatus;
    }

    public String getLicenseMsg() {
        return licenseMsg;
    }

    public void setLicenseMsg(String licenseMsg) {
        this.licenseMsg = licenseMsg;
    }

    public int getLicenseType() {
        return licenseType;
    }

    /**
     * Any int is stored here as well, not only the two listed kinds.
     */
    public void setLicenseType(int licenseType) {
        this.licenseType = licenseType;
    }

    public int getType() {
        return type;
    }

    /**
     * Separate from licenseType; setting one does not change the other.
     */
    public void setType(int type) {
        this.type = type;
    }

    public long getInitialLicenseDate() {
        return initialLicenseDate;
    }

    public void setInitialLicenseDate(long initialLicenseDate) {
        this.initialLicenseDate = initialLicenseDate;
    }

    public String getNumberPlate() {
        return numberPlate;
    }

    public void setNumberPlate(String numberPlate) {
        this.numberPlate = numberPlate;
    }
}
