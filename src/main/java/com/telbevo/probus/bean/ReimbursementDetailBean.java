/*
 * Gson-mapped detail of one reimbursement claim with its total, status, expense lines, reviewers
 * and copiers, plus two helpers that derive display text from title.
 */
package com.telbevo.probus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReimbursementDetailBean implements Serializable {
    @SerializedName("id")
    public long id;
    @SerializedName("number")
    public String number;
    @SerializedName("title")
    public String title;

    @SerializedName("deptName")
    public String deptName;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("summary")
    public String summary;
    @SerializedName("totalAmount")
    public double totalAmount;
    @SerializedName("currentName")
    public String currentName;
    @SerializedName("status")
    public int status;

    @SerializedName("reimburses")
    public List<ReimburseSmallBean> reimburses;
    @SerializedName("reviewers")
    public List<ReviewerBean> reviewers;
    @SerializedName("copiers")
    public List<ReviewerBean> copiers;

    /**
     * Strips the last five characters of title, so a 9-character title yields its first 4; titles
     * of five characters or fewer, and null, come back unchanged.
     */
    public String getCreateName() {
        if (title != null && title.length() > 5) {
            return title.substring(0, title.length() - 5);
        }

        return title;
    }

    /**
     * Titles longer than 8 characters give their first 3 plus "..."; shorter ones give at most
     * their first 3 characters; null gives "NAN".
     */
    public String getShortName() {
        if (title != null) {
            return title.length() > 8
                    ? title.substring(0, 3) + "..."
                    : title.substring(0, Math.min(3, title.length()));
        }

        return "NAN";
    }
}
