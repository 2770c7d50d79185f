/*
 * Gson-mapped summary row for a review list, carrying the item id, title, summary, status, current
 * handler name and creation time.
 */
package com.telbevo.probus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReviewListBean implements Serializable {
    @SerializedName("id")
    public long id;
    @SerializedName("title")
    public String title;
    @SerializedName("summary")
    public String summary;
    @SerializedName("status")
    public int status;
    @SerializedName("currentName")
    public String currentName;
    @SerializedName("createTime")
    public String createTime;
}
