/*
 * Gson model of one recruitment or job-seeking post, read from the server; its setters let a post
 * be filled in locally. Most request fields are boxed, so an unset value stays null rather than 0.
 * Two derived getters turn stored codes and times into display text without changing any state.
 */
package com.telbevo.probus.bean;

import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;
import com.telbevo.probus.utils.DateUtils;

/**
 * Recruitment (type 1) or job-seeking (type 2) post. validity (end of validity, ms) is sent as
 * "validityDate", so that name is read too. beenDriving and age are codes, -1 = any. gender is
 * 2 (unknown) until set: a recruitment ad has none, and a request may carry no null value.
 */
public class RecruitmentJobBean {
    private long id;
    private Integer type;
    /**
     * status, creator, update time, avatar and creator name have no setters; only the server fills
     * them.
     */
    private int status;
    private long createBy;
    private long updateTime;
    private String headPortrait;
    private String createUserName;
    /**
     * Long, so a post with no chosen area carries null; cityName is its display name and comes
     * only from the server.
     */
    private Long areaId;
    private String cityName;
    private String licenseType;
    private Integer beenDriving;
    private Integer age;
    private String businessType;
    private String salary;
    private String name;
    private Integer gender = 2;
    private String phone;
    private String remark;
    @SerializedName(value = "validity", alternate = "validityDate")
    private Long validity;

    public long getId() {
        return id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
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

    public String getCreateUserName() {
        return createUserName;
    }

    public Long getAreaId() {
        return areaId;
    }

    public void setAreaId(Long areaId) {
        this.areaId = areaId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public Integer getBeenDriving() {
        return beenDriving;
    }

    public void setBeenDriving(Integer beenDriving) {
        this.beenDriving = beenDriving;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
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

    public Long getValidity() {
        return validity;
    }

    public void setValidity(Long validity) {
        this.validity = validity;
    }

    /**
     * Business type codes to names, e.g. "1,3" gives "通勤班车、其他" (the release checkboxes' names).
     */
    public String getBusinessShowType() {
        // Null or empty gives an empty string, so the caller can put the result on a view without
        // checks.
        if (TextUtils.isEmpty(businessType)) return "";
        StringBuilder builder = new StringBuilder();
        // Splits on commas only; a space after a comma stays part of the code, so "1, 3" gives
        // "通勤班车、 3".
        for (String code : businessType.split(",")) {
            // Unknown codes are shown as they are, e.g. "1,5" gives "通勤班车、5".
            String show = "1".equals(code) ? "通勤班车" : "2".equals(code) ? "旅游包车" : "3".equals(code) ? "其他" : code;
            // The separator depends on the builder's length, not on position, so an empty first
            // code (",1") adds nothing and leaves no leading 、, while "1,,3" gives "通勤班车、、其他".
            builder.append(builder.length() == 0 ? "" : "、").append(show);
        }
        return builder.toString();
    }

    /**
     * No validity means the post does not expire.
     */
    public String getValidityString() {
        // validity is unboxed only when it is non-null, so the null check must stay first.
        return validity == null ? "长期有效" : "有效期至" + DateUtils.getDateToString(validity, "yyyy-MM-dd");
    }
}
