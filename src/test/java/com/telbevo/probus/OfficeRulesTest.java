/*
 * Checks the validation and workflow rules behind the office forms, using OfficeTest's tap, picker
 * and dialog helpers. Because each tap resets the toast record, lastToast after a publish tap
 * shows the single message that tap produced. The form tests therefore fill one field at a time to
 * prove the order of the checks. The leave form's time pickers clear each other when an interval
 * is zero or reversed. The reimbursement amount field filters its input and the total follows it.
 * Detail rows are capped and renumbered after a delete. The approver picker's department and
 * person ticks are shared between its two screens. An approval chain advances on agreement and
 * stops on refusal.
 */
package com.telbevo.probus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.telbevo.probus.view.activity.ApproveActivity;
import com.telbevo.probus.view.activity.LeaveActivity;
import com.telbevo.probus.view.activity.LeaveDetailActivity;
import com.telbevo.probus.view.activity.ManagerDeptActivity;
import com.telbevo.probus.view.activity.ManagerDeptDetailActivity;
import com.telbevo.probus.view.activity.NoticeActivity;
import com.telbevo.probus.view.activity.ReimbursementActivity;
import com.telbevo.probus.view.fragment.LeaveInitiateFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules the leave, reimbursement, approval and notice jobs rest on. */
public class OfficeRulesTest extends OfficeTest {

    /**
     * The expected toast is the first failing check. Missing fields are reported one at a time,
     * not all at once.
     */
    private static void publishSays(ReimbursementActivity r, String toast) {
        tap(r, R.id.reimburse_publish);
        assertEquals(toast, lastToast());
    }

    @Test
    public void leaveFormChecksInOrder() throws Exception {
        LeaveActivity leave = tile(DRIVER, R.id.table_leave);
        tap(leave, R.id.leave_publish);
        // With nothing filled in, the type is checked first, then the start, end, reason and
        // approver, as the following taps show.
        assertEquals("请选择请假类型", lastToast());
        tap(leave, R.id.leave_type);
        // This picks the third item of the type dialog.
        choose(2);
        assertEquals("年假", text(leave, R.id.leave_type));
        tap(leave, R.id.leave_publish);
        assertEquals("请选择开始时间", lastToast());
        while (System.currentTimeMillis() % 60000 > 50000) Thread.sleep(200); // both pickers open in one minute
        tap(leave, R.id.leave_start_time);
        // A picker confirmed without steps keeps its initial value. With the minute guard above,
        // the start and the end below come out equal.
        pickTime();
        tap(leave, R.id.leave_publish);
        assertEquals("请选择结束时间", lastToast());
        tap(leave, R.id.leave_end_time);
        pickTime();
        // Equal times are rejected with a zero-interval toast, and the end that was just picked is
        // cleared.
        assertEquals("时间间隔为0", lastToast());
        assertEquals("", text(leave, R.id.leave_end_time));
        tap(leave, R.id.leave_end_time);
        // A negative step turns the first wheel back one notch.
        pickTime(-1); // an end before the start clears the start
        assertEquals("", text(leave, R.id.leave_start_time));
        tap(leave, R.id.leave_start_time);
        pickTime(1); // a start after the end clears the end
        assertEquals("", text(leave, R.id.leave_end_time));
        tap(leave, R.id.leave_end_time);
        // The end is now a step ahead on the first wheel, so the interval is positive and publish
        // moves on to the reason.
        pickTime(2);
        tap(leave, R.id.leave_publish);
        assertEquals("请填写请假事由", lastToast());
        type(leave, R.id.leave_reason, "体检");
        tap(leave, R.id.leave_publish);
        // Approvers are the last check, and the form stops there because none were chosen.
        assertEquals("请选择审批人", lastToast());

        // The end picked first, then the same start, is a zero interval too.
        LeaveActivity again = tile(DRIVER, R.id.table_leave);
        while (System.currentTimeMillis() % 60000 > 50000) Thread.sleep(200);
        tap(again, R.id.leave_end_time);
        pickTime();
        tap(again, R.id.leave_start_time);
        pickTime();
        assertEquals("时间间隔为0", lastToast());
        // In this order it is the start, the field picked second, that gets cleared.
        assertEquals("", text(again, R.id.leave_start_time));
    }

    @Test
    public void reimbursementAmountRules() throws Exception {
        ReimbursementActivity r = tile(DRIVER, R.id.table_reimbursement);
        TextView amount = row(r, R.id.reimburse_detail_recycler, 0).findViewById(R.id.detail_amount);
        // Each pair is typed text and the text that stays. The fraction is truncated to two
        // digits, a lone dot gains a leading zero, a zero cannot be followed by a digit, and the
        // integer part stops at eight digits while still taking decimals.
        String[][] typed = {{"12.345", "12.34"}, {".", "0."}, {"05", "0"}, {"123456789", "12345678"},
                {"12345678.5", "12345678.5"}, {"123456.78", "123456.78"}, {"12.5", "12.5"}};
        for (String[] t : typed) {
            amount.setText(t[0]);
            // Passing the typed text as the message names the input that failed.
            assertEquals(t[0], t[1], amount.getText().toString());
        }
        // The add tile is found through the root view, because the test only holds the amount
        // field.
        tap(amount.getRootView().findViewById(R.id.detail_add));
        type(row(r, R.id.reimburse_detail_recycler, 1), R.id.detail_amount, "3");
        // The total is 12.5 left in row one plus 3, shown with two decimals: 15.50.
        assertEquals("15.50", text(r, R.id.reimburse_total_amount));
    }

    @Test
    public void reimbursementRowsAndChecks() throws Exception {
        ReimbursementActivity r = tile(DRIVER, R.id.table_reimbursement);
        View first = row(r, R.id.reimburse_detail_recycler, 0);
        // A lone detail row offers no delete.
        assertFalse(first.findViewById(R.id.detail_delete).isShown());
        tap(first.findViewById(R.id.detail_add));
        type(row(r, R.id.reimburse_detail_recycler, 0), R.id.detail_amount, "10");
        // Row one has only an amount. Row numbers in messages are 1-based, and row one is
        // reported.
        publishSays(r, "报销明细1未填写完整");
        type(row(r, R.id.reimburse_detail_recycler, 0), R.id.detail_type, "油费");
        // Once row one is complete, the empty second row is reported.
        publishSays(r, "报销明细2未填写完整");
        type(row(r, R.id.reimburse_detail_recycler, 1), R.id.detail_type, "路桥费");
        // A type alone does not complete a row; the amount is still needed.
        publishSays(r, "报销明细2未填写完整");
        type(row(r, R.id.reimburse_detail_recycler, 1), R.id.detail_amount, "5");
        publishSays(r, "请选择审批人");

        // Each pass taps add on the current last row, growing the list from two rows to ten.
        for (int n = 2; n < 10; n++) tap(row(r, R.id.reimburse_detail_recycler, n - 1).findViewById(R.id.detail_add));
        assertEquals(10, rows(r, R.id.reimburse_detail_recycler));
        // At ten rows the last row hides its add tile, so ten is the cap.
        assertFalse(row(r, R.id.reimburse_detail_recycler, 9).findViewById(R.id.detail_add).isShown());
        tap(row(r, R.id.reimburse_detail_recycler, 2).findViewById(R.id.detail_delete));
        // The confirmation names the row by its 1-based number, so position 2 is row 3.
        assertEquals("你确定要删除报销明细3吗？", alertText());
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> rows(r, R.id.reimburse_detail_recycler) == 9);
        // Dropping below the cap brings the add tile back on the new last row.
        assertTrue(row(r, R.id.reimburse_detail_recycler, 8).findViewById(R.id.detail_add).isShown());
        assertEquals("路桥费", text(row(r, R.id.reimburse_detail_recycler, 1), R.id.detail_type));
        // The deleted row was empty, so the total stays 10 plus 5.
        assertEquals("15.00", text(r, R.id.reimburse_total_amount));
    }

    @Test
    public void approverPickerSelection() throws Exception {
        LeaveActivity leave = tile(DRIVER, R.id.table_leave);
        tap(leave, R.id.leave_reviewer_add);
        ManagerDeptActivity dept = follow(ManagerDeptActivity.class);
        // Confirm cannot be tapped while nobody is selected.
        assertFalse(dept.findViewById(R.id.manager_sure).isClickable());
        tap(row(dept, R.id.list_recycler, COMMUTE).findViewById(R.id.manager_all_select));
        tap(row(dept, R.id.list_recycler, CHARTER).findViewById(R.id.manager_all_select));
        // Ticking both departments selects two people plus one, three in all.
        assertEquals("已选3人", text(dept, R.id.manager_select_count));
        tap(dept, R.id.manager_all_select); // every department ticked: the header clears them all
        assertEquals("已选0人", text(dept, R.id.manager_select_count));
        tap(dept, R.id.manager_all_select);
        // With none ticked, the header ticks every department again.
        assertEquals("已选3人", text(dept, R.id.manager_select_count));
        tap(row(dept, R.id.list_recycler, COMMUTE).findViewById(R.id.manager_deep)); // a ticked department does not open
        idle(100);
        // Nothing was started by the tap on the ticked department.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        tap(dept, R.id.manager_all_select);
        assertEquals("已选0人", text(dept, R.id.manager_select_count));
        // Confirm is disabled again once the header clears the selection.
        assertFalse(dept.findViewById(R.id.manager_sure).isClickable());
        tap(row(dept, R.id.list_recycler, CHARTER).findViewById(R.id.manager_all_select));
        tap(row(dept, R.id.list_recycler, COMMUTE).findViewById(R.id.manager_deep));
        ManagerDeptDetailActivity people = follow(ManagerDeptDetailActivity.class);
        // The person screen counts the whole selection, including the other department's one
        // person.
        assertEquals("已选1人", text(people, R.id.manager_select_count));
        tap(row(people, R.id.list_recycler, 0)); // cleared by the header, so this ticks it
        assertEquals("已选2人", text(people, R.id.manager_select_count));
        tap(people, R.id.manager_all_select);
        // The header here ticks the department's remaining person, which brings the count to
        // three.
        assertEquals("已选3人", text(people, R.id.manager_select_count));
        tap(people, R.id.manager_sure);
        waitFor(() -> people.isFinishing() && dept.isFinishing());
        // Confirming closes both picker screens, and the form lists the three picked approvers as
        // a sequence.
        assertEquals("3人依次审批", text(leave, R.id.leave_reviewer_count));
        assertEquals("陈敏", text(leave, R.id.leave_last_reviewer));
    }

    @Test
    public void approvalMovesToNextApprover() throws Exception {
        LeaveJobsTest.applied("培训", COMMUTE, -1); // 王建国, then 陈敏
        // The first approver agrees with an opinion.
        decide("manager01", true, true, "同意");
        LeaveDetailActivity d = LeaveJobsTest.mine(tile(DRIVER, R.id.table_leave));
        // After the first agreement, the status names the next approver.
        assertEquals("陈敏审批中", text(d, R.id.leave_detail_status));
        assertEquals("通过", text(row(d, R.id.leave_reviewer_recycler, 0), R.id.reviewer_status));
        tap(row(d, R.id.leave_reviewer_recycler, 0).findViewById(R.id.reviewer_opinion));
        // Tapping the first approver's opinion shows it in a dialog.
        assertEquals("同意", alertText());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("等待审批", text(row(d, R.id.leave_reviewer_recycler, 1), R.id.reviewer_status));
        decide("manager03", true, false, ""); // a refusal needs no opinion, and ends the chain
        d = LeaveJobsTest.mine(tile(DRIVER, R.id.table_leave));
        assertEquals("陈敏审批未通过", text(d, R.id.leave_detail_status));
        assertEquals("未通过", text(row(d, R.id.leave_reviewer_recycler, 1), R.id.reviewer_status));
        // A refused request offers resubmission to its applicant.
        assertTrue(d.findViewById(R.id.leave_resubmit).isShown());
    }

    @Test
    public void managerDecidesOwnRequestFromMine() throws Exception {
        LeaveActivity leave = tile(MANAGER, R.id.table_leave); // 王建国, first of his own approvers
        fillLeave(leave, "述职", COMMUTE);
        tap(leave, R.id.leave_publish);
        waitFor(() -> "发布成功".equals(lastToast()));
        // The request is opened from the initiated list, not the to-approve tab. The detail still
        // offers agree and refuse because its applicant is the current approver.
        tap(item(page(leave, LeaveInitiateFragment.class), 0));
        LeaveDetailActivity d = follow(LeaveDetailActivity.class);
        waitFor(() -> "王建国审批中".equals(text(d, R.id.leave_detail_status)));
        assertTrue(d.findViewById(R.id.leave_agree).isShown() && d.findViewById(R.id.leave_refuse).isShown());
        tap(d, R.id.leave_agree);
        ApproveActivity approve = follow(ApproveActivity.class);
        // Opened through agree, the approve screen's button reads as a confirmation of agreement.
        assertEquals("确认同意", text(approve, R.id.approve_button));
        tap(approve, R.id.approve_button);
        waitFor(() -> "审批完成".equals(lastToast()) && d.isFinishing());
    }

    @Test
    public void noticeFormChecks() throws Exception {
        NoticeActivity n = tile("manager01", R.id.table_notice);
        tap(n, R.id.notice_navigation_publish);
        tap(n, R.id.notice_publish);
        // An empty notice form reports the title first.
        assertEquals("请输入标题", lastToast());
        type(n, R.id.notice_publish_title, "通知");
        tap(n, R.id.notice_publish);
        // With the title filled, the content is the next check.
        assertEquals("请输入内容", lastToast());
    }
}
