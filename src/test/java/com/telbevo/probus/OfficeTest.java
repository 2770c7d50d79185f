package com.telbevo.probus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;


import com.telbevo.probus.base.BaseAdapter;
import com.telbevo.probus.utils.DialogHelper;
import com.telbevo.probus.view.activity.ApproveActivity;
import com.telbevo.probus.view.activity.LeaveDetailActivity;
import com.telbevo.probus.view.activity.MainActivity;
import com.telbevo.probus.view.activity.ManagerDeptActivity;
import com.telbevo.probus.view.activity.ReimbursementDetailActivity;
import com.telbevo.probus.view.fragment.LeaveTodoFragment;
import com.telbevo.probus.view.fragment.ReimburseTodoFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Helpers for the office jobs (approvers, leave, reimbursement, notices, salary): screens, lists, pickers, forms. */
public abstract class OfficeTest extends AppTest {

    /** Seed departments in the approver picker: 0 通勤车队 (王建国 manager01, 陈敏 manager03), 1 包车车队 (刘芳 manager02). */
    protected static final int COMMUTE = 0, CHARTER = 1;

    /** As the system does soon after finish(): destroys the finished screens (their bus subscriptions end there). */
    protected static void reap() {
        screens.removeIf(c -> c.get().isFinishing() && c.pause().stop().destroy() != null);
    }

    /** A tap, after which lastToast() tells only of what the tap led to. */
    protected static void tap(View v) {
        reap();
        ShadowToast.reset();
        AppTest.tap(v);
    }

    protected static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }


    protected static <T extends Activity> T follow(Class<T> expected) throws Exception {
        return open(expected, next());
    }

    /** Starts the screen with a copy of the app's intent, its extras parcelled as the system passes them. */
    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, parcelled(intent));
    }

    protected static Intent parcelled(Intent intent) {
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
    }

    /** Logs in (a manager by account, a driver by phone), then taps the workbench tile; returns the screen it opens. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T tile(String who, int tile) throws Exception {
        if (who.startsWith("manager")) loginManager(who);
        else loginDriver(who);
        tap(follow(MainActivity.class), tile);
        Intent i = next();
        return open((Class<T>) Class.forName(i.getComponent().getClassName()), i);
    }

    protected static void type(View v, int id, String text) {
        ((TextView) v.findViewById(id)).setText(text);
    }

    /** The row view at a position, once the list shows it. */
    protected static View row(Activity a, int recyclerId, int pos) throws Exception {
        RecyclerView rv = a.findViewById(recyclerId);
        waitFor(() -> rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    protected static int rows(Activity a, int recyclerId) {
        RecyclerView rv = a.findViewById(recyclerId);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The page (fragment) of that class within the screen, at any depth. */
    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F page(Activity a, Class<F> cls) {
        List<Fragment> all = new ArrayList<>(((FragmentActivity) a).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (cls.isInstance(all.get(i))) return (F) all.get(i);
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Row pos of a list page, once that many items have loaded. */
    protected static View item(Fragment f, int pos) throws Exception {
        RecyclerView rv = f.getView().findViewById(R.id.base_recycler);
        waitFor(() -> ((BaseAdapter<?>) rv.getAdapter()).getBeans().size() > pos && rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Taps a tab of the manager's inbox: 0 我发起的, 1 待我审核, 2 我已审核, 3 抄送给我. */
    protected static void tab(Activity a, int t) {
        ((TabLayout) a.findViewById(R.id.tab_tab)).getTabAt(t).select();
    }

    /** Answers the time picker now showing: its wheels (year, month, ...) turned by the given steps, then confirmed. */
    protected static void pickTime(int... steps) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        List<NumberPicker> wheels = new ArrayList<>();
        collect(d.getWindow().getDecorView(), wheels);
        for (int i = 0; i < steps.length; i++) {
            NumberPicker w = wheels.get(i);
            for (int s = 0; s < Math.abs(steps[i]); s++) {
                ReflectionHelpers.callInstanceMethod(NumberPicker.class, w, "setValueInternal",
                        ClassParameter.from(int.class, w.getValue() + Integer.signum(steps[i])), ClassParameter.from(boolean.class, true));
            }
        }
        d.findViewById(android.R.id.button1).performClick();
    }

    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The app's shared dialog (DialogHelper) now showing. */
    protected static AlertDialog alert() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return (AlertDialog) d;
    }

    protected static String alertText() {
        return ((TextView) alert().findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps an item of the single-choice dialog now showing. */
    protected static void choose(int item) {
        alert().getListView().performItemClick(null, item, item);
    }

    /** Taps a button (DialogInterface.BUTTON_POSITIVE, ...) of the dialog now showing. */
    protected static void answer(int button) {
        alert().getButton(button).performClick();
    }

    /**
     * Taps the add tile of a form's photo grid; grants the permissions the app asks for, as the user does; picks one
     * small image in the system picker the app opens; waits for the upload.
     */
    protected static void addPhoto(Activity a, int recyclerId) throws Exception {
        int before = rows(a, recyclerId);
        tap(row(a, recyclerId, before - 1).findViewById(R.id.item_notice));
        ShadowActivity.PermissionsRequest ask = shadowOf(a).getLastRequestedPermission();
        if (ask != null) {
            next(); // the system's permission dialog
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
            a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[ask.requestedPermissions.length]);
        }
        Intent picker = next();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File f = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        waitFor(() -> rows(a, recyclerId) == before + 1);
    }

    /** Adds a whole department (picker row) as approvers or copies, through the form's add button. */
    protected static void pickDept(Activity form, int addId, int deptRow) throws Exception {
        tap(form, addId);
        ManagerDeptActivity dept = follow(ManagerDeptActivity.class);
        tap(row(dept, R.id.list_recycler, deptRow).findViewById(R.id.manager_all_select));
        tap(dept, R.id.manager_sure);
        waitFor(dept::isFinishing);
    }

    /** Fills the leave form: the first type, from now to a year on, a reason, a department as approvers. */
    protected static void fillLeave(Activity leave, String reason, int deptRow) throws Exception {
        tap(leave, R.id.leave_type);
        choose(0);
        tap(leave, R.id.leave_start_time);
        pickTime();
        tap(leave, R.id.leave_end_time);
        pickTime(1);
        type(leave, R.id.leave_reason, reason);
        pickDept(leave, R.id.leave_reviewer_add, deptRow);
    }

    /** Fills the reimbursement form's first detail row and chooses a department as approvers. */
    protected static void fillReimburse(Activity r, String amount, String kind, int deptRow) throws Exception {
        View row = row(r, R.id.reimburse_detail_recycler, 0);
        type(row, R.id.detail_amount, amount);
        type(row, R.id.detail_type, kind);
        pickDept(r, R.id.reimburse_reviewer_add, deptRow);
    }

    /** A manager opens the request on top of his to-approve tab and agrees or refuses it with an opinion. */
    protected static void decide(String manager, boolean leave, boolean agree, String opinion) throws Exception {
        Activity a = tile(manager, leave ? R.id.table_leave : R.id.table_reimbursement);
        tap(a, leave ? R.id.leave_navigation_list : R.id.reimbursement_navigation_list);
        tab(a, 1);
        tap(item(leave ? page(a, LeaveTodoFragment.class) : page(a, ReimburseTodoFragment.class), 0));
        Activity d = leave ? follow(LeaveDetailActivity.class) : follow(ReimbursementDetailActivity.class);
        int button = leave ? (agree ? R.id.leave_agree : R.id.leave_refuse) : (agree ? R.id.reimbursement_agree : R.id.reimbursement_refuse);
        waitFor(() -> d.findViewById(button).isShown());
        tap(d, button);
        ApproveActivity approve = follow(ApproveActivity.class);
        type(approve, R.id.approve_opinion, opinion);
        tap(approve, R.id.approve_button);
        waitFor(() -> "审批完成".equals(lastToast()) && d.isFinishing());
    }
}
