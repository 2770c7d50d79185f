/*
 * Gson-mapped notice record whose self() check compares the creator's phone with the driver stored
 * through SpUtils.
 */
package com.telbevo.probus.bean;

import com.telbevo.probus.utils.SpUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NoticeBean implements Serializable {
    @SerializedName("id")
    public long id;
    @SerializedName("createName")
    public String createName;
    @SerializedName("createPhone")
    public String createPhone;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;

    public boolean self() {
        // True only when createPhone matches the stored driver's phone and that driver has
        // platformManager set; createPhone must be non-null, since equals is called on it.
        return createPhone.equals(SpUtils.getDriver().phone) && SpUtils.getDriver().platformManager;
    }
}
