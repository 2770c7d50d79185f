/*
 * Message object that carries an int type code and one payload chosen by the constructor. The
 * payload is a text message, a BDLocation, a leave or reimbursement detail, a reviewer list, a
 * department tree with selected managers, or a form order. A receiver reads getType or getMsg and
 * then the getter matching the payload; the other payload fields stay null unless a setter fills
 * them. Unlike most of the beans it carries, it does not implement Serializable.
 */
package com.telbevo.probus.bean;

import com.baidu.location.BDLocation;

import java.util.List;

public class EventBean {

    /**
     * String names, separate from the int codes below. The EventBean(String) constructor leaves
     * type at 0, which matches none of the HANDLER codes.
     */
    public static final String EVENT_NET_CONNECT = "net_connect";
    public static final String EVENT_NET_DISCONNECT = "net_disconnect";
    public static final String EVENT_TOKEN_FAILED = "token_failed";

    private int type;
    private String msg;
    private BDLocation location;
    /**
     * Int type codes run from 1 to 16 without gaps. A new code needs an unused value, because two
     * codes sharing a value could not be told apart through getType.
     */
    public static final int HANDLER_WATERMARK_PHONE = 1;
    public static final int HANDLER_LOCATION = 2;
    public static final int HANDLER_NOTICE = 3;
    public static final int HANDLER_LEAVE = 4;
    public static final int HANDLER_REIMBURSEMENT = 5;
    public static final int HANDLER_APPROVED = 6;
    public static final int HANDLER_RESUBMIT_LEAVE = 7;//重新提交请假
    public static final int HANDLER_RESUBMIT_REIMBURSEMENT = 8;//重新提交报销

    public static final int HANDLER_ADD_REVIEWER = 9;//添加审核人
    public static final int HANDLER_ADD_COPIER = 10;//添加抄送人
    public static final int HANDLER_SELECT_MANAGER_DETAIL = 11;//管理人 选人

    public static final int HANDLER_TASK_CHANGE_NOTICE = 12;//任务变化通知
    public static final int HANDLER_TASK_HAS_CHANGE = 13;//任务变化通知 --MAIN
    public static final int HANDLER_TASK_HAS_NO_CHANGE = 14;//任务无变化通知 --

    public static final int HANDLER_ORDER_BEGIN = 15;//地图开始路线
    public static final int HANDLER_ORDER_END = 16;//地图路线结束

    private LeaveDetailBean mLeaveDetailBean;
    private ReimbursementDetailBean mReimbursementDetailBean;
    private List<ReviewerBean> mReviewerBeans;
    private ManagerDeptTreeBean mManagerDeptTreeBean;
    private List<ManagerSmallBean> mSelectManagerBeans;
    private FormOrderBean mFormOrderBean;

    /**
     * The only constructor that sets two payloads at once.
     */
    public EventBean(int type, ManagerDeptTreeBean managerDeptTreeBean, List<ManagerSmallBean> selectManagerBeans) {
        mManagerDeptTreeBean = managerDeptTreeBean;
        mSelectManagerBeans = selectManagerBeans;
        this.type = type;
    }

    public EventBean(int type, FormOrderBean formOrderBean){
        mFormOrderBean = formOrderBean;
        this.type = type;
    }

    public EventBean(int type, ReimbursementDetailBean detailBean) {
        mReimbursementDetailBean = detailBean;
        this.type = type;
    }

    /**
     * Because generics are erased, no second constructor taking an int and a List of another
     * element type could be added beside this one.
     */
    public EventBean(int type, List<ReviewerBean> reviewerBeans) {
        mReviewerBeans = reviewerBeans;
        this.type = type;
    }

    public EventBean(int type, LeaveDetailBean leaveDetailBean) {
        mLeaveDetailBean = leaveDetailBean;
        this.type = type;
    }

    /**
     * Stores the location reference as given, as every constructor here does with its payload.
     */
    public EventBean(int type, BDLocation location) {
        this.type = type;
        this.location = location;
    }

    public EventBean(int type, String msg) {
        this.msg = msg;
        this.type = type;
    }

    /**
     * type keeps its default of 0.
     */
    public EventBean(String msg) {
        this.msg = msg;
    }

    public EventBean(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    /**
     * Setters let an instance be retyped or given more payloads after construction; nothing clears
     * a payload that was set earlier.
     */
    public void setType(int type) {
        this.type = type;
    }

    public BDLocation getLocation() {
        return location;
    }

    public void setLocation(BDLocation location) {
        this.location = location;
    }

    public LeaveDetailBean getLeaveDetailBean() {
        return mLeaveDetailBean;
    }

    public void setLeaveDetailBean(LeaveDetailBean leaveDetailBean) {
        mLeaveDetailBean = leaveDetailBean;
    }

    public ReimbursementDetailBean getReimbursementDetailBean() {
        return mReimbursementDetailBean;
    }

    public void setReimbursementDetailBean(ReimbursementDetailBean reimbursementDetailBean) {
        mReimbursementDetailBean = reimbursementDetailBean;
    }

    public List<ReviewerBean> getReviewerBeans() {
        return mReviewerBeans;
    }

    public void setReviewerBeans(List<ReviewerBean> reviewerBeans) {
        mReviewerBeans = reviewerBeans;
    }

    public ManagerDeptTreeBean getManagerDeptTreeBean() {
        return mManagerDeptTreeBean;
    }

    public void setManagerDeptTreeBean(ManagerDeptTreeBean managerDeptTreeBean) {
        mManagerDeptTreeBean = managerDeptTreeBean;
    }

    public List<ManagerSmallBean> getSelectManagerBeans() {
        return mSelectManagerBeans;
    }

    public void setSelectManagerBeans(List<ManagerSmallBean> selectManagerBeans) {
        mSelectManagerBeans = selectManagerBeans;
    }

    public FormOrderBean getFormOrderBean() {
        return mFormOrderBean;
    }

    public void setFormOrderBean(FormOrderBean formOrderBean) {
        mFormOrderBean = formOrderBean;
    }
}
