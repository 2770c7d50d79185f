/*
 * Drives the app's screens as a user would, against the stub server, and checks toasts, stored
 * prefs, server request counts and what each screen shows. Each test builds its own account state
 * with AccountBase helpers such as loginDriver, newDriver and api, then starts from the splash,
 * the login screen or a tab. It moves through screens with follow. Asynchronous work is awaited
 * with waitFor and idle. clearStarted empties the recorded started activities before a fresh
 * start.
 */
package com.telbevo.probus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.activity.AutDriverActivity;
import com.telbevo.probus.view.activity.AutResultActivity;
import com.telbevo.probus.view.activity.AutVehicleActivity;
import com.telbevo.probus.view.activity.ChangePhoneActivity;
import com.telbevo.probus.view.activity.CityActivity;
import com.telbevo.probus.view.activity.CompanyActivity;
import com.telbevo.probus.view.activity.InfoActivity;
import com.telbevo.probus.view.activity.JobFilterActivity;
import com.telbevo.probus.view.activity.LicenseActivity;
import com.telbevo.probus.view.activity.LoginActivity;
import com.telbevo.probus.view.activity.MainActivity;
import com.telbevo.probus.view.activity.SplashActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The account jobs ACC-01 to ACC-12, each from where the user starts it. */
public class AccountJobsTest extends AccountBase {

    /**
     * One splash is run for two sessions: an account that has a city lands on main, and a
     * brand-new one lands on the city choice.
     */
    @Test
    public void acc01_aStoredSessionOpensMainOrTheCityChoice() throws Exception {
        loginDriver(DRIVER);
        clearStarted();
        start(SplashActivity.class);
        follow(MainActivity.class);
        loginDriver(newPhone()); // a new account has no city yet
        clearStarted();
        start(SplashActivity.class);
        follow(CityActivity.class);
    }

    @Test
    public void acc01_anUnknownTokenLeadsBackToLogin() throws Exception {
        // A token the server does not know, which the splash has to clear before it sends the user
        // to login.
        SpUtils.put("token", "0123456789abcdef");
        start(SplashActivity.class);
        follow(LoginActivity.class);
        assertEquals("登录已失效，请重新登录", lastToast());
        assertEquals("", SpUtils.get("token", ""));
    }

    @Test
    public void acc02_driverLogsInWithPhoneAndSmsCode() throws Exception {
        start(SplashActivity.class);
        LoginActivity login = follow(LoginActivity.class);
        type(login, R.id.login_phone, DRIVER);
        // The code stored for the number before sending is read with 1, the same argument used for
        // the login code below, so the inequality shows a new code was issued.
        String earlier = smsCode(DRIVER, 1);
        tap(login, R.id.login_code_btn);
        waitFor(() -> "验证码已发送".equals(lastToast()));
        assertNotEquals(earlier, smsCode(DRIVER, 1));
        View codeBtn = login.findViewById(R.id.login_code_btn);
        // One second into the countdown the button reads 58 seconds and no longer takes clicks.
        idle(1000);
        assertEquals("58秒", text(login, R.id.login_code_btn));
        assertFalse(codeBtn.isClickable());
        // Advances the clock a minute at a time, at most 100 times, until the countdown ends and
        // the button is clickable again.
        for (int i = 0; i < 100 && !codeBtn.isClickable(); i++) idle(60_000);
        assertEquals("获取验证码", text(login, R.id.login_code_btn));

        type(login, R.id.login_code, smsCode(DRIVER, 1));
        // Counted before login so that push id registration is checked as exactly one more
        // request.
        int pushIds = count("POST api/setPushId");
        tap(login, R.id.login_btn);
        waitFor(login::isFinishing);
        assertEquals("登录成功", lastToast());
        assertEquals(DRIVER, SpUtils.getDriver().phone);
        assertEquals(pushIds + 1, count("POST api/setPushId"));
        follow(MainActivity.class);
    }

    @Test
    public void acc03_managerLogsInWithAccountAndPassword() throws Exception {
        start(SplashActivity.class);
        LoginActivity login = follow(LoginActivity.class);
        // Switching to the manager tab hides the driver's phone and code inputs.
        tap(login, R.id.login_title_manager);
        assertEquals(View.INVISIBLE, login.findViewById(R.id.login_driver_input_layout).getVisibility());
        type(login, R.id.manager_login_phone, MANAGER);
        type(login, R.id.manager_login_password, PASSWORD);
        tap(login, R.id.login_btn);
        waitFor(login::isFinishing);
        assertEquals("登录成功", lastToast());
        assertTrue(SpUtils.getDriver().platformManager);
        MainActivity main = follow(MainActivity.class);
        waitFor(() -> main.findViewById(R.id.table_monitor) != null); // the manager's workbench
    }

    @Test
    public void acc04_theServiceAgreementOpensFromLogin() throws Exception {
        // Built directly instead of through the splash so the controller can pause and resume it
        // later.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        screens.add(controller);
        LoginActivity login = controller.get();
        assertEquals("登录即同意 《时光巴士服务协议》", text(login, R.id.login_license));
        tap(login, R.id.login_license);
        // The link stays disabled while the agreement screen is open and becomes clickable again
        // once login resumes.
        assertFalse(login.findViewById(R.id.login_license).isClickable());
        LicenseActivity license = follow(LicenseActivity.class);
        tap(license, R.id.license_ok);
        assertTrue(license.isFinishing());
        controller.pause().resume();
        assertTrue(login.findViewById(R.id.login_license).isClickable());
    }

    @Test
    public void acc05_firstLoginSetsTheCityAndMineChangesIt() throws Exception {
        // A new number has no city, so login leads straight to CityActivity with its first-time
        // title.
        loginDriver(newPhone());
        CityActivity city = follow(CityActivity.class);
        assertEquals("选择城市", text(city, R.id.toolbar_title));
        pickCity(city, "深圳");
        assertEquals("选择 深圳 作为所在城市？", dialogText(latestDialog(), android.R.id.message));
        ok();
        waitFor(city::isFinishing);
        assertEquals("更换城市成功", lastToast());
        MainActivity main = follow(MainActivity.class);
        mine(main);
        assertEquals("深圳", text(main, R.id.mine_city_name));

        clearStarted();
        // The same screen, opened from the mine tab, shows a different title and the current city.
        tap(main, R.id.mine_city);
        CityActivity change = follow(CityActivity.class);
        assertEquals("更换城市", text(change, R.id.toolbar_title));
        assertEquals("当前城市:深圳", text(change, R.id.current_city));
        pickCity(change, "广州");
        ok();
        waitFor(change::isFinishing);
        assertNull(shadowOf(change).getNextStartedActivity()); // back to the tab, no second main screen
        mine(main);
        assertEquals("广州", text(main, R.id.mine_city_name));
    }

    @Test
    public void acc05_pickerModeHandsTheCityBackToItsCaller() throws Exception {
        // The origin field starts the city screen for a result. The captured request intent is
        // then used to start CityActivity, so it opens in picker mode.
        JobFilterActivity filter = start(JobFilterActivity.class);
        tap(filter, R.id.filter_origin);
        Intent request = shadowOf(filter).getNextStartedActivityForResult().intent;
        CityActivity city = start(CityActivity.class, request);
        // Counted before picking so the last assertion shows picker mode sends no changeCity.
        int changes = count("POST api/driver/changeCity");
        pickCity(city, "深圳");
        assertEquals("是否选择 深圳 ？", dialogText(latestDialog(), android.R.id.message));
        ok();
        assertTrue(city.isFinishing());
        // The city comes back in the result intent together with result code RESULT_CANCELED, and
        // the filter is fed that same code below.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(city).getResultCode());
        Intent data = shadowOf(city).getResultIntent();
        assertEquals(SHENZHEN, data.getLongExtra("cityId", 0));
        assertEquals(22.543099, data.getDoubleExtra("cityLat", 0), 1e-6);
        // The result is delivered to the filter by hand with the city screen's code and data.
        shadowOf(filter).receiveResult(request, shadowOf(city).getResultCode(), data);
        assertEquals("深圳", text(filter, R.id.filter_origin));
        assertEquals(changes, count("POST api/driver/changeCity"));
    }

    @Test
    public void acc06_mineShowsTheAccountOverview() throws Exception {
        loginDriver(DRIVER);
        // reopen goes through the splash with the seeded driver's session and waits for the
        // profile on the mine tab.
        MainActivity main = reopen();
        assertEquals("深圳", text(main, R.id.mine_city_name));
        assertEquals("已绑定", text(main, R.id.mine_company_status));
        assertEquals("张伟", text(main, R.id.mine_phone));
        assertEquals("个人信息已完善", text(main, R.id.mine_full_info));
    }

    @Test
    public void acc07_theProfileIsEditedInInfo() throws Exception {
        // Without the full profile, the mine tab asks for it to be completed.
        MainActivity main = newDriver(false);
        assertEquals("请完善个人信息", text(main, R.id.mine_full_info));
        tap(main, R.id.mine_full_info);
        InfoActivity info = follow(InfoActivity.class);
        assertEquals("未填写", text(info, R.id.info_name));

        tap(info, R.id.info_name_layout);
        // The name dialog's input field is found as the first EditText in the dialog's view tree.
        first(latestDialog().getWindow().getDecorView(), EditText.class).setText("赵六");
        ok();
        waitFor(() -> "赵六".equals(text(info, R.id.info_name)));
        assertEquals("修改成功", lastToast());

        tap(info, R.id.info_gender_layout);
        ListView genders = ((android.support.v7.app.AlertDialog) latestDialog()).getListView();
        // Taps item 1 of the gender list, the one shown as 男.
        genders.performItemClick(genders.getAdapter().getView(1, null, genders), 1, 1);
        waitFor(() -> "男".equals(text(info, R.id.info_gender)));

        tap(info, R.id.info_birth_layout); // the picker opens on today
        // button1 is the positive button, so the preset date is accepted.
        latestDialog().findViewById(android.R.id.button1).performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        waitFor(() -> today.equals(text(info, R.id.info_birth)));

        tap(info, R.id.info_head_layout);
        pickImage(info);
        waitFor(() -> "上传成功".equals(lastToast()));
        // The stored head portrait now points at a file served by the stub server.
        assertTrue(SpUtils.getDriver().headPortrait.startsWith(server.baseUrl() + "files/"));

        mine(main); // the server has the whole profile
        assertEquals("个人信息已完善", text(main, R.id.mine_full_info));
        assertEquals("赵六", text(main, R.id.mine_phone));
    }

    @Test
    public void acc08_thePhoneNumberIsChangedFromTheProfile() throws Exception {
        MainActivity main = newDriver(false);
        tap(main, R.id.mine_phone);
        InfoActivity info = follow(InfoActivity.class);
        tap(info, R.id.info_phone_layout);
        ChangePhoneActivity change = follow(ChangePhoneActivity.class);
        String phone = newPhone();
        type(change, R.id.change_phone, phone);
        tap(change, R.id.change_code_btn);
        waitFor(() -> "验证码已发送".equals(lastToast()));
        idle(1000);
        assertEquals("58秒", text(change, R.id.change_code_btn));
        // The new number's code is read with 3, where the login flow reads with 1.
        type(change, R.id.change_code, smsCode(phone, 3));
        tap(change, R.id.change_btn);
        waitFor(change::isFinishing);
        assertEquals("更换成功", lastToast());
        // The stored driver takes the new number once the change succeeds.
        assertEquals(phone, SpUtils.getDriver().phone);
        mine(main);
        assertEquals(phone, text(main, R.id.mine_phone));
    }

    @Test
    public void acc09_aDriverBindsToTheCompanyThatListsThem() throws Exception {
        loginDriver("13800138002"); // a company driver of the seed without an account
        api("POST", "api/driver/changeCity?cityId=" + SHENZHEN);
        MainActivity main = reopen();
        assertEquals("未绑定", text(main, R.id.mine_company_status));
        tap(main, R.id.mine_company);
        CompanyActivity company = follow(CompanyActivity.class);
        // The attach button only shows once the company lookup has finished.
        waitFor(() -> company.findViewById(R.id.attach_btn).isShown());
        assertEquals("鹏城客运有限公司", text(company, R.id.company_valid));
        tap(company, R.id.attach_btn);
        waitFor(() -> "绑定成功".equals(lastToast()));
        assertTrue(company.findViewById(R.id.company_layout).isShown());
        assertEquals("李强", text(company, R.id.company_driver_name));
        assertEquals("粤B67890", text(company, R.id.company_plate));
        // After binding, the stored driver carries the seeded company's id, 1.
        assertEquals(1, SpUtils.getDriver().companyId);
        mine(main);
        assertEquals("已绑定", text(main, R.id.mine_company_status));
    }

    @Test
    public void acc10_aDriverLicenceIsSubmitted() throws Exception {
        MainActivity main = newDriver(true);
        tap(main, R.id.mine_driver);
        AutDriverActivity aut = follow(AutDriverActivity.class);
        assertEquals("赵六", text(aut, R.id.shift_name));
        // dialog_chose_one is the first of the picker's two choices, which sets A1.
        tap(aut, R.id.driver_license_type);
        latestDialog().findViewById(R.id.dialog_chose_one).performClick();
        assertEquals("A1", text(aut, R.id.driver_license_type));
        tap(aut, R.id.driver_first_date);
        latestDialog().findViewById(android.R.id.button1).performClick();
        // Both sides are picked and uploaded, and photos checks the upload toast.
        photos(aut, R.id.driver_positive_tv, R.id.driver_positive_img, R.id.driver_negative_tv, R.id.driver_negative_img);
        tap(aut, R.id.aut_submit);
        waitFor(aut::isFinishing);
        assertEquals("提交成功", lastToast());
        AutResultActivity result = follow(AutResultActivity.class);
        waitFor(() -> "A1".equals(text(result, R.id.result_license_type)));
        // The status image's resource id shows the licence waiting for review.
        assertEquals(R.mipmap.ic_audit_ing, status(result));
    }

    @Test
    public void acc11_aVehicleLicenceIsSubmitted() throws Exception {
        MainActivity main = newDriver(true);
        tap(main, R.id.mine_vehicle);
        AutVehicleActivity aut = follow(AutVehicleActivity.class);
        // substring(6) keeps everything after the first six characters of the stored phone, so
        // each new account gets its own plate.
        String plate = "粤B" + ((String) SpUtils.get("phone", "")).substring(6);
        type(aut, R.id.vehicle_plate, plate);
        photos(aut, R.id.vehicle_positive_tv, R.id.vehicle_positive_img, R.id.vehicle_negative_tv, R.id.vehicle_negative_img);
        tap(aut, R.id.aut_submit);
        waitFor(aut::isFinishing);
        assertEquals("提交成功", lastToast());
        AutResultActivity result = follow(AutResultActivity.class);
        waitFor(() -> plate.equals(text(result, R.id.vehicle_plate)));
        assertEquals(R.mipmap.ic_audit_ing, status(result));
    }

    @Test
    public void acc12_aRejectedLicenceIsShownAndSubmittedAgain() throws Exception {
        MainActivity main = newDriver(true);
        String plate = "粤B" + ((String) SpUtils.get("phone", "")).substring(6);
        // sent without photos, which the stand-in reviewer rejects once its 5 s have passed
        api("POST", "api/driver/license?type=2&numberPlate=" + enc(plate));
        // A real sleep is used instead of idle because the wait happens on the server, and 200 ms
        // are added past the 5 s noted above.
        Thread.sleep(5200);
        // Reloading the mine tab picks up the rejected state before the vehicle entry is tapped.
        mine(main);
        tap(main, R.id.mine_vehicle);
        AutResultActivity result = follow(AutResultActivity.class);
        // The resubmit button only shows for a rejected licence.
        waitFor(() -> result.findViewById(R.id.result_reAut).isShown());
        assertEquals(R.mipmap.ic_audit_failed, status(result));
        assertEquals("证件照片不完整，请重新上传", text(result, R.id.result_msg));
        assertEquals(plate, text(result, R.id.vehicle_plate));
        tap(result, R.id.result_reAut);
        follow(AutVehicleActivity.class);
        // Choosing to submit again opens the form and closes the result screen.
        assertTrue(result.isFinishing());
    }
}
