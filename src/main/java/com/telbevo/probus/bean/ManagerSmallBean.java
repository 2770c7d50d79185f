/*
 * Gson-mapped manager id and username with a select flag, compared through a custom equals.
 */
package com.telbevo.probus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ManagerSmallBean implements Serializable {

    @SerializedName("id")
    public long id;
    @SerializedName("username")
    public String username;

    public boolean select;//选中

    /**
     * Two beans are equal when their ids match and their usernames are equal; select is ignored. A
     * null username on this side throws NullPointerException when compared with another
     * ManagerSmallBean.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof ManagerSmallBean) {
            return id == ((ManagerSmallBean) obj).id && username.equals(((ManagerSmallBean) obj).username);
        }
        return false;
    }
}
