/*
 * Request body for submitting reimbursements, pairing the list of expense lines with the chosen
 * approvers through plain getters and setters.
 */
package com.telbevo.probus.bean;

import java.io.Serializable;
import java.util.List;

public class ReimburseSubmitBean implements Serializable {
    private List<ReimburseSmallBean> reimburses;
    private List<ReviewerBean> approvers;

    public List<ReimburseSmallBean> getReimburses() {
        return reimburses;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through this bean.
     */
    public void setReimburses(List<ReimburseSmallBean> reimburses) {
        this.reimburses = reimburses;
    }

    public List<ReviewerBean> getApprovers() {
        return approvers;
    }

    public void setApprovers(List<ReviewerBean> approvers) {
        this.approvers=approvers;
    }
}
