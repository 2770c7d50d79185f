package com.telbevo.probus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.activity.AboutActivity;
import com.telbevo.probus.view.activity.LoginActivity;
import com.telbevo.probus.view.activity.MainActivity;
import com.telbevo.probus.view.activity.SettingActivity;

import org.junit.Test;

/** The settings jobs SET-01 to SET-04, from the "mine" tab and the main screen. */
public class SettingJobsTest extends AccountBase {

    static SettingActivity settings(MainActivity main) throws Exception {
        tap(main, R.id.mine_setting);
        return follow(SettingActivity.class);
    }

    @Test
    public void set01_theVersionLineChecksForAnUpdate() throws Exception {
        loginDriver(DRIVER);
        SettingActivity setting = settings(reopen());
        assertEquals("V1.0     检查", text(setting, R.id.setting_version));
        // The tap calls Bugly's Beta.checkUpgrade(), whose upgrade server can't be reached here; on this JVM it stops
        // sooner: Bugly's classes lack the stack maps that the bytecode verifier asks of them.
        VerifyError e = assertThrows(VerifyError.class, () -> tap(setting, R.id.setting_version_layout));
        assertTrue(e.getMessage().contains("com/tencent/bugly/"));
        assertEquals("onViewClicked", e.getStackTrace()[0].getMethodName());
        idle(100); // lets the click debounce end
    }

    @Test
    public void set02_aboutShowsTheHotline() throws Exception {
        loginDriver(DRIVER);
        SettingActivity setting = settings(reopen());
        tap(setting, R.id.setting_about_layout);
        AboutActivity about = follow(AboutActivity.class);
        assertEquals("客服热线：400-000-0000", text(about, R.id.about_phone));
        assertEquals("服务时间：工作日9:00——17:00", text(about, R.id.about_service));
    }

    @Test
    public void set03_logoutClearsTheAccountAndClosesMain() throws Exception {
        loginDriver(DRIVER);
        MainActivity main = reopen();
        SettingActivity setting = settings(main);
        tap(setting, R.id.setting_logout);
        assertEquals("确定退出登录吗？", dialogText(latestDialog(), android.R.id.message));
        ok();
        assertTrue(setting.isFinishing());
        follow(LoginActivity.class);
        waitFor(main::isFinishing);
        assertEquals("", SpUtils.get("token", ""));
        assertNull(SpUtils.getDriver());
    }

    @Test
    public void set04_backTwiceLeavesTheMainScreen() throws Exception {
        loginDriver(DRIVER);
        MainActivity main = reopen();
        back(main);
        Thread.sleep(2100); // a second Back after 2 s only warns again
        back(main);
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }
}
