/*
 * Drives leave requests through two roles: the driver writes and sends a request, and manager
 * accounts decide it or read their copies. Each step opens the leave screen fresh from the
 * workbench for the account named. applied() sends a request as the driver, and mine() opens the
 * newest one in his sent list. Tests combine them with decide() to set up a refused or approved
 * request before reading its status. APR-01 covers how the approver chain is built, reordered and
 * trimmed, including passing the reviewer list's result back by hand.
 */
package com.telbevo.probus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telbevo.probus.view.activity.LeaveActivity;
import com.telbevo.probus.view.activity.LeaveDetailActivity;
import com.telbevo.probus.view.activity.ManagerDeptActivity;
import com.telbevo.probus.view.activity.ManagerDeptDetailActivity;
import com.telbevo.probus.view.activity.ReviewerListActivity;
import com.telbevo.probus.view.fragment.LeaveApprovedFragment;
import com.telbevo.probus.view.fragment.LeaveCopyFragment;
import com.telbevo.probus.view.fragment.LeaveInitiateFragment;
import com.telbevo.probus.view.fragment.LeaveTodoFragment;

import org.junit.Test;

/** APR-01 and LV-01..05, each from the login through the workbench, against the stub server. */
public class LeaveJobsTest extends OfficeTest {

    /** The driver sends a leave request to a department's managers (and copies to another, unless -1). */
    static void applied(String reason, int reviewers, int copies) throws Exception {
        LeaveActivity leave = tile(DRIVER, R.id.table_leave);
        fillLeave(leave, reason, reviewers);
        // A negative copies means no copy department. Zero and up is passed to pickDept as the
        // department to copy.
        if (copies >= 0) pickDept(leave, R.id.leave_copier_add, copies);
        tap(leave, R.id.leave_publish);
        // Sending is confirmed by the publish-success toast, not by a change of screen.
        waitFor(() -> "发布成功".equals(lastToast()));
    }

    /** The driver's own request on top of his list, opened from his leave screen. */
    static LeaveDetailActivity mine(LeaveActivity leave) throws Exception {
        // Switches the leave screen to its list view, whose initiated page holds the driver's own
        // requests.
        tap(leave, R.id.leave_navigation_list);
        tap(item(page(leave, LeaveInitiateFragment.class), 0));
        LeaveDetailActivity d = follow(LeaveDetailActivity.class);
        // The detail fills asynchronously; an empty status means it has not loaded yet.
        waitFor(() -> !text(d, R.id.leave_detail_status).isEmpty());
        return d;
    }

    @Test
    public void chooseApproversInOrderAndCopies() throws Exception { // APR-01
        LeaveActivity leave = tile(DRIVER, R.id.table_leave);
        tap(leave, R.id.leave_reviewer_add);
        ManagerDeptActivity dept = follow(ManagerDeptActivity.class);
        tap(row(dept, R.id.list_recycler, COMMUTE).findViewById(R.id.manager_deep));
        ManagerDeptDetailActivity people = follow(ManagerDeptDetailActivity.class);
        tap(row(people, R.id.list_recycler, 1)); // 陈敏 first, then 王建国
        tap(row(people, R.id.list_recycler, 0));
        assertEquals("已选2人", text(people, R.id.manager_select_count));
        // Going back from the people list hands the selection to the department list, which the
        // wait below reads.
        people.onBackPressed();
        waitFor(() -> "已选2人".equals(text(dept, R.id.manager_select_count)));
        tap(dept, R.id.manager_sure);
        waitFor(dept::isFinishing);
        assertEquals("2人依次审批", text(leave, R.id.leave_reviewer_count));
        // The last approver shown is the second one tapped, so the chain follows tap order.
        assertEquals("王建国", text(leave, R.id.leave_last_reviewer));
        pickDept(leave, R.id.leave_copier_add, CHARTER);
        assertEquals("抄送1人", text(leave, R.id.leave_copier_count));

        tap(leave, R.id.leave_all_reviewer);
        // The reviewer list is started for a result. Its intent is taken and the activity opened
        // from it, so its result can be passed back below.
        Intent all = next();
        ReviewerListActivity list = open(ReviewerListActivity.class, all);
        assertEquals("审批人", text(list, R.id.toolbar_title));
        assertEquals("2人依次审批", text(list, R.id.reviewer_list_count));
        assertEquals("陈敏", text(row(list, R.id.reviewer_list_recycler, 0), R.id.reviewer_list_name));
        tap(row(list, R.id.reviewer_list_recycler, 0)); // removes 陈敏
        assertEquals("1人审批", text(list, R.id.reviewer_list_count));
        // After the removal only one reviewer is left, so position 1 is the add cell.
        tap(row(list, R.id.reviewer_list_recycler, 1)); // the last cell adds more
        ManagerDeptActivity more = follow(ManagerDeptActivity.class);
        // Selecting the whole charter department adds its managers after the remaining one,
        // bringing the chain back to two.
        tap(row(more, R.id.list_recycler, CHARTER).findViewById(R.id.manager_all_select));
        tap(more, R.id.manager_sure);
        waitFor(() -> "2人依次审批".equals(text(list, R.id.reviewer_list_count)));
        list.onBackPressed();
        // The reviewer list's result is fed to the leave screen by hand, using the intent that
        // started the list.
        shadowOf(leave).receiveResult(all, shadowOf(list).getResultCode(), parcelled(shadowOf(list).getResultIntent()));
        assertEquals("2人依次审批", text(leave, R.id.leave_reviewer_count));
        assertEquals("刘芳", text(leave, R.id.leave_last_reviewer));
        // Tapping the last approver's avatar removes that approver, leaving the one before it.
        tap(leave, R.id.leave_last_reviewer_avatar);
        assertEquals("1人审批", text(leave, R.id.leave_reviewer_count));
        assertEquals("王建国", text(leave, R.id.leave_last_reviewer));
    }

    @Test
    public void applyForLeave() throws Exception { // LV-01
        LeaveActivity leave = tile(DRIVER, R.id.table_leave);
        addPhoto(leave, R.id.leave_image_recycler);
        fillLeave(leave, "看病", CHARTER);
        tap(leave, R.id.leave_publish);
        waitFor(() -> "发布成功".equals(lastToast()));
        assertEquals("", text(leave, R.id.leave_reason));
        // Publishing drops the attached photo, leaving one row in the image list.
        assertEquals(1, rows(leave, R.id.leave_image_recycler));
        // After a publish the pager moves to page 1, the list.
        assertEquals(1, ((ViewPager) leave.findViewById(R.id.leave_container)).getCurrentItem());
        View top = item(page(leave, LeaveInitiateFragment.class), 0);
        assertEquals("刘芳审批中", text(top, R.id.item_review_list_status));
        tap(top);
        LeaveDetailActivity d = follow(LeaveDetailActivity.class);
        waitFor(() -> "看病".equals(text(d, R.id.leave_detail_reason)));
        // The attached photo makes the detail show its image list.
        assertTrue(d.findViewById(R.id.leave_detail_image_recycler).isShown());
    }

    @Test
    public void trackMyLeave() throws Exception { // LV-02
        applied("家中有事", CHARTER, -1);
        LeaveDetailActivity d = mine(tile(DRIVER, R.id.table_leave));
        assertEquals("刘芳审批中", text(d, R.id.leave_detail_status));
        assertEquals("张伟", text(d, R.id.leave_detail_user_name));
        assertEquals("通勤车队", text(d, R.id.leave_detail_dept));
        assertEquals("家中有事", text(d, R.id.leave_detail_reason));
        // The applicant gets no agree button and, not being copied, no copy section.
        assertFalse(d.findViewById(R.id.leave_agree).isShown());
        assertFalse(d.findViewById(R.id.copy_layout).isShown());
    }

    @Test
    public void resubmitRefusedLeave() throws Exception { // LV-03
        applied("调休", CHARTER, -1);
        // manager02 refuses with a remark before the driver looks.
        decide("manager02", true, false, "人手不足");
        LeaveActivity leave = tile(DRIVER, R.id.table_leave);
        LeaveDetailActivity d = mine(leave);
        assertEquals("刘芳审批未通过", text(d, R.id.leave_detail_status));
        // Resubmit returns to the form page with the reason kept but the approvers cleared, so a
        // department must be picked again.
        tap(d, R.id.leave_resubmit);
        waitFor(() -> ((ViewPager) leave.findViewById(R.id.leave_container)).getCurrentItem() == 0);
        assertEquals("调休", text(leave, R.id.leave_reason));
        assertEquals("", text(leave, R.id.leave_reviewer_count));
        pickDept(leave, R.id.leave_reviewer_add, COMMUTE);
        tap(leave, R.id.leave_publish);
        waitFor(() -> "发布成功".equals(lastToast()));
    }

    @Test
    public void managerInbox() throws Exception { // LV-04
        applied("婚假", CHARTER, COMMUTE);
        LeaveActivity inbox = tile("manager02", R.id.table_leave);
        tap(inbox, R.id.leave_navigation_list);
        // Tab 1 holds requests waiting for this manager; the other tests read tab 2 for decided
        // ones and tab 3 for copies.
        tab(inbox, 1);
        View todo = item(page(inbox, LeaveTodoFragment.class), 0);
        assertEquals("张伟的请假申请", text(todo, R.id.item_review_list_title));
        tap(todo);
        LeaveDetailActivity d = follow(LeaveDetailActivity.class);
        waitFor(() -> d.findViewById(R.id.leave_agree).isShown() && d.findViewById(R.id.leave_refuse).isShown());

        // manager01 opens the same request from the copy tab. The copy section is shown there and
        // there is no agree button.
        LeaveActivity copied = tile("manager01", R.id.table_leave);
        tap(copied, R.id.leave_navigation_list);
        tab(copied, 3);
        tap(item(page(copied, LeaveCopyFragment.class), 0));
        LeaveDetailActivity c = follow(LeaveDetailActivity.class);
        waitFor(() -> "刘芳审批中".equals(text(c, R.id.leave_detail_status)));
        assertTrue(c.findViewById(R.id.copy_layout).isShown());
        assertFalse(c.findViewById(R.id.leave_agree).isShown());
    }

    @Test
    public void approveLeave() throws Exception { // LV-05
        applied("年假", CHARTER, -1);
        // manager02 approves; afterwards both the manager's decided tab and the driver's own
        // detail read approved.
        decide("manager02", true, true, "同意");
        LeaveActivity done = tile("manager02", R.id.table_leave);
        tap(done, R.id.leave_navigation_list);
        tab(done, 2);
        View top = item(page(done, LeaveApprovedFragment.class), 0);
        assertEquals("审批通过", text(top, R.id.item_review_list_status));
        assertEquals("审批通过", text(mine(tile(DRIVER, R.id.table_leave)), R.id.leave_detail_status));
    }
}
