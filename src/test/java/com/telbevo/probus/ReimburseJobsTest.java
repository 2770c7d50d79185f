/*
 * Drives the reimbursement screens from end to end through helpers inherited from OfficeTest. A
 * driver fills in and publishes the form. Then the driver or a manager account opens the record
 * lists and the detail screen to check statuses, totals and which buttons show. submitted and mine
 * are the shared steps. submitted publishes a request and waits for the success toast. mine opens
 * the top entry of the driver's initiated list and waits until its status loads. Tests that need a
 * decision call decide between these two steps, so the driver's second look sees the new status.
 */
package com.telbevo.probus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.telbevo.probus.view.activity.ReimbursementActivity;
import com.telbevo.probus.view.activity.ReimbursementDetailActivity;
import com.telbevo.probus.view.fragment.ReimburseApprovedFragment;
import com.telbevo.probus.view.fragment.ReimburseCopyFragment;
import com.telbevo.probus.view.fragment.ReimburseInitiateFragment;
import com.telbevo.probus.view.fragment.ReimburseTodoFragment;

import org.junit.Test;

/** RB-01..05, each from the login through the workbench, against the stub server. */
public class ReimburseJobsTest extends OfficeTest {

    /** The driver sends one detail row to the department's managers (and copies to another, unless -1). */
    static void submitted(String amount, String kind, int reviewers, int copies) throws Exception {
        // reviewers goes to fillReimburse and copies goes to pickDept. A negative copies value
        // skips the copier step, as -1 does in RB-02, RB-03 and RB-05.
        ReimbursementActivity r = tile(DRIVER, R.id.table_reimbursement);
        fillReimburse(r, amount, kind, reviewers);
        if (copies >= 0) pickDept(r, R.id.reimburse_copier_add, copies);
        tap(r, R.id.reimburse_publish);
        // Waiting for the success toast, and not just the tap, keeps callers from opening lists
        // before the publish has come back.
        waitFor(() -> "发布成功".equals(lastToast()));
    }

    /** The driver's own reimbursement on top of his list, opened from his screen. */
    static ReimbursementDetailActivity mine(ReimbursementActivity r) throws Exception {
        // Switches to the list side of the screen first. Item 0 of the initiated page is the top
        // entry there.
        tap(r, R.id.reimbursement_navigation_list);
        tap(item(page(r, ReimburseInitiateFragment.class), 0));
        ReimbursementDetailActivity d = follow(ReimbursementDetailActivity.class);
        // The status text stays empty until the detail has loaded, so a non-empty status means the
        // screen is ready for assertions.
        waitFor(() -> !text(d, R.id.detail_status).isEmpty());
        return d;
    }

    @Test
    public void submitReimbursement() throws Exception { // RB-01
        ReimbursementActivity r = tile(DRIVER, R.id.table_reimbursement);
        // The add control in row 0 appends a second detail row at position 1, which gets 30.
        // fillReimburse then supplies 12.5, so the total shows 30 + 12.5 = 42.50, with two
        // decimals.
        tap(row(r, R.id.reimburse_detail_recycler, 0).findViewById(R.id.detail_add));
        type(row(r, R.id.reimburse_detail_recycler, 1), R.id.detail_amount, "30");
        type(row(r, R.id.reimburse_detail_recycler, 1), R.id.detail_type, "停车费");
        addPhoto(r, R.id.reimburse_image_recycler);
        fillReimburse(r, "12.5", "油费", CHARTER);
        assertEquals("42.50", text(r, R.id.reimburse_total_amount));
        tap(r, R.id.reimburse_publish);
        waitFor(() -> "发布成功".equals(lastToast()));
        // After publishing, the form resets to one detail row and no reviewer count. The pager
        // moves to page 1, the list side.
        assertEquals(1, rows(r, R.id.reimburse_detail_recycler));
        assertEquals("", text(r, R.id.reimburse_reviewer_count));
        assertEquals(1, ((ViewPager) r.findViewById(R.id.reimbursement_container)).getCurrentItem());
        View top = item(page(r, ReimburseInitiateFragment.class), 0);
        assertEquals("报销金额：42.50元", text(top, R.id.item_review_list_summary));
        assertEquals("刘芳审批中", text(top, R.id.item_review_list_status));
        tap(top);
        ReimbursementDetailActivity d = follow(ReimbursementDetailActivity.class);
        // Two rows match the two detail rows entered above. The image list shows because a photo
        // was added; RB-02 checks the case without one.
        waitFor(() -> rows(d, R.id.detail_reimburse_recycler) == 2);
        assertTrue(d.findViewById(R.id.detail_image_recycler).isShown());
    }

    @Test
    public void trackMyReimbursements() throws Exception { // RB-02
        // No copy recipient and no photo here, so the detail hides the image list. The submitter
        // gets no approve button.
        submitted("88", "餐费", CHARTER, -1);
        ReimbursementDetailActivity d = mine(tile(DRIVER, R.id.table_reimbursement));
        assertEquals("刘芳审批中", text(d, R.id.detail_status));
        assertEquals("88.00", text(d, R.id.detail_total));
        assertEquals("餐费", text(row(d, R.id.detail_reimburse_recycler, 0), R.id.small_type));
        assertFalse(d.findViewById(R.id.detail_image_recycler).isShown());
        assertFalse(d.findViewById(R.id.reimbursement_agree).isShown());
    }

    @Test
    public void resubmitRefusedReimbursement() throws Exception { // RB-03
        submitted("66.6", "过路费", CHARTER, -1);
        // The third argument false makes the manager refuse, with a remark, before the driver
        // looks again.
        decide("manager02", false, false, "票据不全");
        ReimbursementActivity r = tile(DRIVER, R.id.table_reimbursement);
        ReimbursementDetailActivity d = mine(r);
        assertEquals("刘芳审批未通过", text(d, R.id.detail_status));
        tap(d, R.id.reimbursement_resubmit);
        // Resubmitting switches back to page 0, the form, prefilled from the refused request. 66.6
        // shows as 66.60 and the type is kept, but the reviewer count is empty, so reviewers must
        // be picked again, here from the COMMUTE department.
        waitFor(() -> ((ViewPager) r.findViewById(R.id.reimbursement_container)).getCurrentItem() == 0);
        assertEquals("66.60", text(r, R.id.reimburse_total_amount));
        assertEquals("过路费", text(row(r, R.id.reimburse_detail_recycler, 0), R.id.detail_type));
        assertEquals("", text(r, R.id.reimburse_reviewer_count));
        pickDept(r, R.id.reimburse_reviewer_add, COMMUTE);
        tap(r, R.id.reimburse_publish);
        waitFor(() -> "发布成功".equals(lastToast()));
    }

    @Test
    public void managerInbox() throws Exception { // RB-04
        submitted("20", "洗车费", CHARTER, COMMUTE);
        ReimbursementActivity inbox = tile("manager02", R.id.table_reimbursement);
        tap(inbox, R.id.reimbursement_navigation_list);
        // Tab 1 of the list side is the to-do page. Its first item is the request just submitted
        // to this manager.
        tab(inbox, 1);
        View todo = item(page(inbox, ReimburseTodoFragment.class), 0);
        assertEquals("张伟的报销申请", text(todo, R.id.item_review_list_title));
        tap(todo);
        ReimbursementDetailActivity d = follow(ReimbursementDetailActivity.class);
        waitFor(() -> d.findViewById(R.id.reimbursement_agree).isShown() && d.findViewById(R.id.reimbursement_refuse).isShown());

        // The second account was picked as copier. Tab 3 lists copied requests, and their detail
        // shows the copy section without approve buttons.
        ReimbursementActivity copied = tile("manager03", R.id.table_reimbursement);
        tap(copied, R.id.reimbursement_navigation_list);
        tab(copied, 3);
        tap(item(page(copied, ReimburseCopyFragment.class), 0));
        ReimbursementDetailActivity c = follow(ReimbursementDetailActivity.class);
        waitFor(() -> "20.00".equals(text(c, R.id.detail_total)));
        assertTrue(c.findViewById(R.id.copy_layout).isShown());
        assertFalse(c.findViewById(R.id.reimbursement_agree).isShown());
    }

    @Test
    public void approveReimbursement() throws Exception { // RB-05
        submitted("150", "住宿费", CHARTER, -1);
        // The third argument true approves. The approver's tab 2 and the driver's own detail must
        // both then read as approved.
        decide("manager02", false, true, "");
        ReimbursementActivity done = tile("manager02", R.id.table_reimbursement);
        tap(done, R.id.reimbursement_navigation_list);
        tab(done, 2);
        assertEquals("审批通过", text(item(page(done, ReimburseApprovedFragment.class), 0), R.id.item_review_list_status));
        assertEquals("审批通过", text(mine(tile(DRIVER, R.id.table_reimbursement)), R.id.detail_status));
    }
}
