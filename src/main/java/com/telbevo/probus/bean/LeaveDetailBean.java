package com.telbevo.probus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LeaveDetailBean implements Serializable {


    /**
     * title : xxxxxxx的请假申请
     * id : 10001
     * startTime : 2018-4-4 20:00
     * endTime : 2018-4-5 9:00
     * reason : 追女朋友
     * number : 1天
     * currentName : 确认人名字
     * type : 事假
     * image : http://111.jpg;http://222.jpg
     * createTime:""
     */

    @SerializedName("title")
    public String title;
    @SerializedName("id")
    public long id;
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("endTime")
    public String endTime;
    @SerializedName("reason")
    public String reason;
    @SerializedName("number")
    public String number;
    @SerializedName("currentName")
    public String currentName;
    @SerializedName("status")
    public int status;
    @SerializedName("type")
    public String type;
    /**
     * Several URLs can share this string, separated by ';' as in the sample above.
     */
    @SerializedName("image")
    public String image;
    @SerializedName("reviewers")
    public List<ReviewerBean> reviewers;
    @SerializedName("copiers")
    public List<ReviewerBean> copiers;
    @SerializedName("deptName")
    public String deptName;
    @SerializedName("createTime")
    public String createTime;

    /**
     * Titles of five characters or fewer come back unchanged; null returns null.
     */
    public String getCreateName() {
        // drops the fixed five-character suffix after the applicant's name
        if (title != null && title.length() > 5) {
            return title.substring(0, title.length() - 5);
        }
        return title;
    }

    /**
     * Returns the first three characters, plus "..." when the title is longer than eight. Null
     * gives "NAN". A title shorter than three characters is returned whole.
     */
    public String getShortName() {
        if (title != null) {
            if (title.length() > 8) {
                return title.substring(0, 3) + "...";
            } else {
                return title.substring(0, Math.min(3, title.length()));
            }
        }
        return "NAN";
    }

}
