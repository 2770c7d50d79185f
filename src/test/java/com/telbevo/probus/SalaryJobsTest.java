/*
 * Checks the payslip screens against two seeded months counted back from today, so expected titles
 * come from monthsAgo rather than fixed dates. latest opens the salary tile for an account and
 * waits until the screen settles on either a payslip or the empty layout. That lets one helper
 * serve both the paid driver and a manager without payslips. The history test follows the
 * calendar: which rows and totals it expects depends on whether both seeded months fall in the
 * same year.
 */
package com.telbevo.probus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telbevo.probus.view.activity.SalaryDetailActivity;
import com.telbevo.probus.view.activity.SalaryHistoryActivity;

import java.util.Calendar;

import org.junit.Test;

/** SAL-01..02 from the login through the workbench, against the stub server (seed: the driver's last two months). */
public class SalaryJobsTest extends OfficeTest {

    /** The seed's payslip of some months ago: {year, month}. */
    static int[] monthsAgo(int n) {
        // Calendar.add rolls the year over, and MONTH is zero-based, hence the +1. In January,
        // monthsAgo(1) gives the previous year and 12.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -n);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1};
    }

    static SalaryDetailActivity latest(String who) throws Exception {
        SalaryDetailActivity s = tile(who, R.id.table_salary);
        // Either layout counts as loaded; the caller asserts which one it expects.
        waitFor(() -> s.findViewById(R.id.salary_layout).isShown() || s.findViewById(R.id.empty_layout).isShown());
        return s;
    }

    @Test
    public void latestPayslip() throws Exception { // SAL-01
        SalaryDetailActivity s = latest(DRIVER);
        int[] last = monthsAgo(1);
        assertEquals(last[0] + "年" + last[1] + "月薪资", text(s, R.id.salary_detail_year_month));
        assertTrue(text(s, R.id.salary_detail_send_time).startsWith("发送于"));
        // Row 4 of the detail list is the net pay line.
        assertEquals("实发工资", text(row(s, R.id.salary_detail_recycler, 4), R.id.item_title));
        assertEquals("5980.00", text(row(s, R.id.salary_detail_recycler, 4), R.id.item_content));
        assertTrue(latest("manager03").findViewById(R.id.empty_layout).isShown());
    }

    @Test
    public void salaryHistoryByYear() throws Exception { // SAL-02
        SalaryDetailActivity s = latest(DRIVER);
        tap(s, R.id.salary_detail_history);
        SalaryHistoryActivity h = follow(SalaryHistoryActivity.class);
        int[] last = monthsAgo(1), before = monthsAgo(2);
        // The history shows one year at a time, so both months are listed only if they share a
        // year. In February, last is January and before is the previous December, leaving one row
        // and 5980.00. Otherwise the year total is 11510.00 for two months.
        boolean both = last[0] == before[0];
        waitFor(() -> rows(h, R.id.salary_history_recycler) == (both ? 2 : 1));
        assertEquals(last[0] + "年", text(h, R.id.salary_history_year));
        assertEquals(both ? "11510.00" : "5980.00", text(h, R.id.salary_history_year_total));
        // With two rows, the earlier month is at row 1; with one row, only row 0 exists.
        tap(row(h, R.id.salary_history_recycler, both ? 1 : 0));
        SalaryDetailActivity month = follow(SalaryDetailActivity.class);
        int[] shown = both ? before : last;
        assertEquals(shown[0] + "年" + shown[1] + "月薪资", text(month, R.id.salary_detail_year_month));
        tap(h, R.id.salary_history_year);
        // Moving the year back five leaves no payslips, so the none view shows and the label reads
        // five years less.
        pickTime(-5);
        waitFor(() -> h.findViewById(R.id.salary_none).isShown());
        assertEquals((last[0] - 5) + "年", text(h, R.id.salary_history_year));
    }
}
