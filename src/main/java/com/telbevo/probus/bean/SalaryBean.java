/*
 * Gson-mapped salary slip whose title and content hold JSON object strings. The getters parse them
 * with fastjson, keeping key order, and pass the result to LocalJSONUtils.getValue, so titles and
 * contents line up by position.
 */
package com.telbevo.probus.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.telbevo.probus.utils.LocalJSONUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SalaryBean implements Serializable {
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("month")
    public String month;
    @SerializedName("sendTime")
    public String sendTime;
    @SerializedName("year")
    public String year;

    public List<String> getTitles() {
        title.replace("\"", "");
        return LocalJSONUtils.getValue(JSONObject.parseObject(title, Feature.OrderedField));
    }

    public List<String> getContents() {
        content.replace("\"", "");
        return LocalJSONUtils.getValue(JSONObject.parseObject(content, Feature.OrderedField));
    }

    /**
     * Takes the last content value as the salary by parsing its text as a double; an empty list
     * gives 0. Each getContents call parses content again, so this parses it up to three times.
     */
    public double getSalary() {
        return getContents().size() > 0
                ? Double.parseDouble("" + getContents().get(getContents().size() - 1))
                : 0;
    }
}
