package com.telbevo.probus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Leave request body: the leave itself and the approvers (reviewers, then copiers).
 */
public class LeaveSubmitBean implements Serializable {
    private Leave leave;
    private List<ReviewerBean> approvers;

    public void setLeave(Leave leave) {
        this.leave = leave;
    }

    public void setApprovers(List<ReviewerBean> approvers) {
        this.approvers = approvers;
    }

    /**
     * Times are "yyyy-MM-dd HH:mm:ss"; image holds comma-separated URLs.
     */
    public static class Leave implements Serializable {
        private String type;
        private String startTime;
        private String endTime;
        private String reason;
        private String image;

        public Leave(String type, String startTime, String endTime, String reason, String image) {
            this.type = type;
            this.startTime = startTime;
            this.endTime = endTime;
            this.reason = reason;
            this.image = image;
        }
    }
}
