/*
 * Gson-mapped single reimbursement line holding its description, type, image reference and amount,
 * with the amount kept as a string.
 */
package com.telbevo.probus.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReimburseSmallBean implements Serializable {
    @SerializedName("description")
    public String description;
    @SerializedName("type")
    public String type;
    @SerializedName("image")
    public String image;
    @SerializedName("amount")
    public String amount;
}
