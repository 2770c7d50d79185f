/*
 * Gson-mapped reviewer or copier entry with its type, opinion, status, order and name, compared by
 * user id and name.
 */
package com.telbevo.probus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReviewerBean implements Serializable {
    @SerializedName("type")
    public Integer type;
    @SerializedName("opinion")
    public String opinion;
    @SerializedName("status")
    public Integer status;
    @SerializedName("sort")
    public Integer sort;
    @SerializedName("time")
    public String time;
    @SerializedName("name")
    public String name;
    /**
     * Has no SerializedName, so Gson reads and writes it under the key userId.
     */
    public        long    userId;

    public ReviewerBean() {
    }

    public ReviewerBean(Integer type, String name, long userId) {
        this.type = type;
        this.name = name;
        this.userId = userId;
    }

    /**
     * Names over three characters become their first three plus "..."; shorter names are returned
     * whole and null gives "NAN".
     */
    public String getShortName() {
        if (name != null) {
            return name.length() > 3
                    ? name.substring(0, 3) + "..."
                    : name;
        }

        return "NAN";
    }

    /**
     * Equal when userId matches and the names are both null or equal; type, status and the other
     * fields are ignored, so List.contains and remove find a reviewer by person.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) { return true;}

        if (obj instanceof ReviewerBean) {
            ReviewerBean tmpObj = (ReviewerBean) obj;
            return (userId == tmpObj.userId
                    && (name == null ? tmpObj.name == null : name.equals(tmpObj.name)));
        }

        return false;
    }
}
