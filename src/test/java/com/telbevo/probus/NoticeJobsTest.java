/*
 * Drives the notice screen end to end against the stub server, reaching it each time through a
 * fresh login and the workbench tile. The published helper is the shared setup: it logs a manager
 * in, publishes through the publish tab, and returns only once the list has reloaded with that
 * notice on top, so notices from several calls pile up newest first. The refreshing and top
 * helpers read the list page's swipe spinner and first row. The tests check a driver's read-only
 * view, the all/mine switch across pages, the publish form's reset, and deleting from both the
 * detail screen and a list row.
 */
package com.telbevo.probus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.bean.NoticeBean;
import com.telbevo.probus.view.activity.NoticeActivity;
import com.telbevo.probus.view.activity.NoticeDetailActivity;
import com.telbevo.probus.view.fragment.NoticeListFragment;

import org.junit.Test;

/** NT-01..04, each from the login through the workbench, against the stub server. */
public class NoticeJobsTest extends OfficeTest {

    /** A manager publishes a notice from his notice screen; returns the screen, back on its list. */
    static NoticeActivity published(String manager, String title) throws Exception {
        NoticeActivity n = tile(manager, R.id.table_notice);
        // Without this wait the list's first load could finish after the publish and leave the
        // spinner state ambiguous for the final wait.
        waitFor(() -> !refreshing(n)); // the list's first load lands before the next one starts
        tap(n, R.id.notice_navigation_publish);
        type(n, R.id.notice_publish_title, title);
        // The content is the title plus a fixed suffix, which is what the detail screen later
        // shows.
        type(n, R.id.notice_publish_content, title + "，请周知。");
        tap(n, R.id.notice_publish);
        waitFor(() -> "发布成功".equals(lastToast()));
        NoticeListFragment list = page(n, NoticeListFragment.class);
        // Non-empty alone is not enough, because an older notice could already sit at index 0. The
        // title must match the new one once the refresh ends.
        waitFor(() -> !refreshing(n) && !list.mAdapter.getBeans().isEmpty() && title.equals(list.mAdapter.getBeans().get(0).title));
        return n;
    }

    static boolean refreshing(NoticeActivity n) {
        // The spinner of the list page's swipe layout. It is found through page, so it works
        // whatever tab the pager shows.
        return ((SwipeRefreshLayout) page(n, NoticeListFragment.class).getView().findViewById(R.id.base_swipe)).isRefreshing();
    }

    static View top(NoticeActivity n) throws Exception {
        // item waits until row 0 is both loaded and bound before returning it.
        return item(page(n, NoticeListFragment.class), 0);
    }

    @Test
    public void readCompanyNotices() throws Exception { // NT-01
        published("manager02", "停车场维修");
        NoticeActivity n = tile(DRIVER, R.id.table_notice);
        // A driver gets neither the bottom navigation nor the all/mine switch.
        assertFalse(n.findViewById(R.id.notice_nav_view).isShown());
        assertFalse(n.findViewById(R.id.notice_list_all).isShown());
        View top = top(n);
        assertEquals("停车场维修", text(top, R.id.item_notice_title));
        // The list labels the creator with a half-width colon, while the detail screen uses a
        // full-width one.
        assertEquals("发布人:刘芳", text(top, R.id.item_notice_creator));
        // Only managers see the row's delete icon.
        assertFalse(top.findViewById(R.id.item_notice_img).isShown());
        tap(top);
        NoticeDetailActivity d = follow(NoticeDetailActivity.class);
        assertEquals("停车场维修，请周知。", text(d, R.id.notice_detail_content));
        assertEquals("发布人：刘芳", text(d, R.id.notice_detail_creator));
        assertFalse(d.findViewById(R.id.notice_detail_delete).isShown());
    }

    @Test
    public void managerSwitchesAllAndMine() throws Exception { // NT-02
        published("manager02", "安全例会");
        // The second call publishes last, so its notice is row 0 and the first call's is row 1.
        NoticeActivity n = published("manager01", "车辆年检");
        NoticeListFragment list = page(n, NoticeListFragment.class);
        assertEquals("安全例会", text(item(list, 1), R.id.item_notice_title));
        tap(n, R.id.notice_list_self);
        assertEquals("车辆年检", text(item(list, 0), R.id.item_notice_title));
        // The mine filter must hold every loaded bean to the logged-in manager, not just the
        // visible rows.
        for (NoticeBean b : list.mAdapter.getBeans()) assertEquals("王建国", b.createName);
        tap(n, R.id.notice_list_all);
        assertEquals("安全例会", text(item(list, 1), R.id.item_notice_title));

        // Paged on to 全部's second page, 我的 still opens on its own first.
        for (int i = 0; i < 10; i++) ServerApiWrapper.getInstance().publishNotice("通知" + i, "请周知。").blockingFirst();
        // These notices went in through the API rather than the UI, so the list is reloaded by
        // calling its refresh handler directly.
        list.onRefresh();
        waitFor(() -> !refreshing(n) && !list.mAdapter.getBeans().isEmpty() && "通知9".equals(list.mAdapter.getBeans().get(0).title));
        RecyclerView rows = list.getView().findViewById(R.id.base_recycler);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        idle(100);
        long t = SystemClock.uptimeMillis(); // a drag at the end of the list loads the next page
        // A 200-pixel upward drag on the last row is what starts the load of the next page.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        // More than ten beans means a second page was appended to the all list.
        waitFor(() -> list.mAdapter.getBeans().size() > 10 && !refreshing(n));
        tap(n, R.id.notice_list_self);
        waitFor(() -> !refreshing(n));
        // The newest API notice on top shows the mine list reloaded from its own first page, not
        // from the page the all list had reached.
        assertEquals("通知9", text(item(list, 0), R.id.item_notice_title));
    }

    @Test
    public void managerPublishesNotice() throws Exception { // NT-03
        NoticeActivity n = published("manager01", "春节放假安排");
        // After a successful publish the title field is cleared and the pager is back on the list
        // page.
        assertEquals("", text(n, R.id.notice_publish_title));
        assertEquals(0, ((ViewPager) n.findViewById(R.id.notice_container)).getCurrentItem());
        View top = top(n);
        assertEquals("春节放假安排", text(top, R.id.item_notice_title));
        assertTrue(top.findViewById(R.id.item_notice_img).isShown());
    }

    @Test
    public void managerDeletesOwnNotice() throws Exception { // NT-04
        published("manager01", "旧通知");
        NoticeActivity n = published("manager01", "新通知");
        tap(top(n));
        NoticeDetailActivity d = follow(NoticeDetailActivity.class);
        tap(d, R.id.notice_detail_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The detail screen closes itself after the delete succeeds.
        waitFor(() -> "删除成功".equals(lastToast()) && d.isFinishing());
        tap(n, R.id.notice_list_self);
        NoticeListFragment list = page(n, NoticeListFragment.class);
        waitFor(() -> "旧通知".equals(text(item(list, 0), R.id.item_notice_title))); // the "mine" page reloads
        // This deletes through the row's icon instead of the detail screen.
        tap(item(list, 0).findViewById(R.id.item_notice_img));
        assertEquals("删除该条公告？", alertText());
        answer(DialogInterface.BUTTON_POSITIVE);
        // The list may end up empty if that was the manager's last notice, so either outcome
        // counts as deleted.
        waitFor(() -> list.mAdapter.getBeans().isEmpty() || !"旧通知".equals(text(item(list, 0), R.id.item_notice_title)));
    }
}
