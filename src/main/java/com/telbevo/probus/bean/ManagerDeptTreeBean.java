/*
 * Gson-mapped department with its manager list. allSelect and smallSelectCount have no
 * @SerializedName, but Gson still maps them by field name, and nothing here keeps them in step
 * with the managers' select flags.
 */
package com.telbevo.probus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ManagerDeptTreeBean implements Serializable{


    /**
     * deptId : 40109
     * deptName : 事业部
     */

    @SerializedName("deptId")
    public long deptId;
    @SerializedName("deptName")
    public String deptName;
    @SerializedName("managers")
    public List<ManagerSmallBean> managers;

    public boolean allSelect;//是否全选中了
    public int smallSelectCount;//选中了几个人
}
