/*
 * Drives the account and settings screens through their own views, entering bad input one step at
 * a time and asserting the toast each check gives, so each check is shown to fire before the next
 * one. The screens are opened with start or follow. type sets a field's text and tap clicks a
 * view. count reads how many times a request reached the stub server, so a test can show that a
 * refused form sent nothing. Steps that need a server answer wait on the main looper for the
 * expected toast or dialog. They then check that the screen stayed open and nothing was stored.
 */
package com.telbevo.probus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.activity.AutDriverActivity;
import com.telbevo.probus.view.activity.AutResultActivity;
import com.telbevo.probus.view.activity.AutVehicleActivity;
import com.telbevo.probus.view.activity.ChangePhoneActivity;
import com.telbevo.probus.view.activity.CityActivity;
import com.telbevo.probus.view.activity.CompanyActivity;
import com.telbevo.probus.view.activity.LoginActivity;
import com.telbevo.probus.view.activity.MainActivity;
import com.telbevo.probus.view.activity.SettingActivity;
import com.telbevo.probus.view.adapter.PickCityAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The input checks and error paths that the account and settings jobs rest on, each with what the user is shown. */
public class AccountRulesTest extends AccountBase {

    /** Taps the view and asserts the toast it gives. */
    static void toastOn(android.app.Activity a, int id, String toast) {
        // The toast is read straight after the click, so this helper only suits checks that toast
        // inside the click itself; refusals that wait on the server are asserted with waitFor
        // instead.
        tap(a, id);
        assertEquals(toast, lastToast());
    }

    @Test
    public void driverLoginChecksThePhoneAndTheCode() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // Counts the SMS requests logged so far; the count is compared again at the end to show
        // that none of the refused taps reached the server.
        int sent = count("POST api/sms/get");
        // With the phone empty, the code button refuses before any request.
        toastOn(login, R.id.login_code_btn, "请输入手机号");
        type(login, R.id.login_phone, "1381234");
        // A seven-digit number fails the format check.
        toastOn(login, R.id.login_code_btn, "手机号格式错误");
        type(login, R.id.login_phone, "12812345678");
        // Eleven digits starting with 12 are still rejected, this time from the login button,
        // which gives the same format toast as the code button.
        toastOn(login, R.id.login_btn, "手机号格式错误");
        // newPhone gives a number no test has used yet, so the phone passes and the code check
        // comes next.
        type(login, R.id.login_phone, newPhone());
        toastOn(login, R.id.login_btn, "请输入验证码");
        // A two-digit code padded with spaces is present but badly formed, so the toast is the
        // format one and not the missing-code one.
        type(login, R.id.login_code, " 12 ");
        toastOn(login, R.id.login_btn, "验证码格式错误");
        // GO on the keyboard runs the same checks
        type(login, R.id.login_code, "");
        ((TextView) login.findViewById(R.id.login_code)).onEditorAction(EditorInfo.IME_ACTION_GO);
        // Sending GO from the emptied code field gives the missing-code toast, the same as tapping
        // the button.
        assertEquals("请输入验证码", lastToast());
        // The SMS count has not moved, so none of the refusals above sent a request.
        assertEquals(sent, count("POST api/sms/get"));
        // a code the server never sent
        type(login, R.id.login_code, "123456");
        // This code passes the format check, so the request goes to the stub server, which has
        // sent no code for this phone.
        tap(login, R.id.login_btn);
        // Waits on the main looper until the server's refusal shows as a toast.
        waitFor(() -> "验证码错误".equals(lastToast()));
        // The screen stays open, and the token is still the empty default, so no session was
        // stored.
        assertFalse(login.isFinishing());
        assertEquals("", SpUtils.get("token", ""));
    }

    @Test
    public void managerLoginChecksTheAccountAndPassword() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // Switches the form to manager mode, whose account and password fields are the ones
        // checked below.
        tap(login, R.id.login_title_manager);
        toastOn(login, R.id.login_btn, "请输入账号");
        // A padded account fails the format check before the password is looked at.
        type(login, R.id.manager_login_phone, " abcde ");
        toastOn(login, R.id.login_btn, "格式错误");
        // MANAGER is a seed account, so the account check passes and the password check comes
        // next.
        type(login, R.id.manager_login_phone, MANAGER);
        toastOn(login, R.id.login_btn, "请输入至少8位密码");
        // Seven characters is one short of the minimum, and gives the same toast as an empty
        // password.
        type(login, R.id.manager_login_password, "1234567");
        toastOn(login, R.id.login_btn, "请输入至少8位密码");
        type(login, R.id.manager_login_password, "12345678");
        // Eight characters pass locally, but this is not the seed password PASSWORD, so the server
        // refuses.
        tap(login, R.id.login_btn);
        waitFor(() -> "账号或密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        // back in driver mode, the driver's fields are checked again
        tap(login, R.id.login_title_driver);
        toastOn(login, R.id.login_btn, "请输入手机号");
    }

    @Test
    public void changePhoneChecksTheNumberAndTheCode() throws Exception {
        // A fresh driver has no company binding, so the notice is expected to stay hidden.
        loginDriver(newPhone());
        ChangePhoneActivity change = start(ChangePhoneActivity.class);
        assertFalse(change.findViewById(R.id.change_notice).isShown()); // no company
        toastOn(change, R.id.change_code_btn, "请输入手机号");
        type(change, R.id.change_phone, "1380013800");
        toastOn(change, R.id.change_code_btn, "手机号格式错误");
        // Counted after the bad-format taps, so the comparison below covers only the taken number.
        int sent = count("POST api/sms/get");
        type(change, R.id.change_phone, DRIVER); // taken
        tap(change, R.id.change_code_btn);
        // The server answers that the number is registered, and the SMS count is unchanged, so no
        // code was sent for a taken number.
        waitFor(() -> "新手机号已注册，请更换".equals(lastToast()));
        assertEquals(sent, count("POST api/sms/get"));
        type(change, R.id.change_phone, newPhone());
        toastOn(change, R.id.change_btn, "请输入验证码");
        // Three digits fail the code format.
        type(change, R.id.change_code, "123");
        toastOn(change, R.id.change_btn, "验证码格式错误");
        type(change, R.id.change_code, "123456"); // never sent
        tap(change, R.id.change_btn);
        waitFor(() -> "验证码错误".equals(lastToast()));
        // After the server refuses the code, the button is clickable again, so the user can retry.
        assertTrue(change.findViewById(R.id.change_btn).isClickable());
        assertFalse(change.isFinishing());
    }

    @Test
    public void mineGatesTheLicencesAndTheManagersCity() throws Exception {
        // For the driver newDriver(false) gives, both licence entries answer with the same toast.
        MainActivity main = newDriver(false);
        toastOn(main, R.id.mine_driver, "请先完善个人信息再进行认证");
        toastOn(main, R.id.mine_vehicle, "请先完善个人信息再进行认证");
        loginManager(MANAGER);
        // The main screen is reopened after the manager login and then checked for that account.
        main = reopen();
        // Clearing the queue of started activities lets the null check below show that the city
        // tap opened no screen.
        clearStarted();
        toastOn(main, R.id.mine_city, "管理员账号不能更换城市");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void driverLicenceFormChecksInOrder() throws Exception {
        // Unlike the newDriver(false) case above, this driver reaches the licence form from the
        // same entry.
        MainActivity main = newDriver(true);
        tap(main, R.id.mine_driver);
        AutDriverActivity aut = follow(AutDriverActivity.class);
        // Each submit names the first unmet field, in order: licence type, first date, then the
        // front photo.
        toastOn(aut, R.id.aut_submit, "请选择驾照类型");
        tap(aut, R.id.driver_license_type);
        // The second choice of the type dialog fills the field with A2.
        latestDialog().findViewById(R.id.dialog_chose_two).performClick();
        assertEquals("A2", text(aut, R.id.driver_license_type));
        toastOn(aut, R.id.aut_submit, "请选择初次领证日期");
        tap(aut, R.id.driver_first_date);
        // button1 is the date dialog's positive button, which accepts the date it shows.
        latestDialog().findViewById(android.R.id.button1).performClick();
        toastOn(aut, R.id.aut_submit, "请上传证件正面照片");
        photos(aut, R.id.driver_positive_tv, R.id.driver_positive_img, R.id.driver_negative_tv,
                R.id.driver_negative_img);
        // Deleting the front photo after both sides were filled brings its upload prompt back.
        tap(aut, R.id.driver_positive_delete);
        assertTrue(aut.findViewById(R.id.driver_positive_tv).isShown());
        int sent = count("POST api/driver/license");
        // Without the front photo the submit gives its toast again, and the licence request count
        // is unchanged.
        toastOn(aut, R.id.aut_submit, "请上传证件正面照片");
        assertEquals(sent, count("POST api/driver/license"));
    }

    @Test
    public void vehicleLicenceFormChecksThePlateAndPhotos() throws Exception {
        MainActivity main = newDriver(true);
        tap(main, R.id.mine_vehicle);
        AutVehicleActivity aut = follow(AutVehicleActivity.class);
        toastOn(aut, R.id.aut_submit, "请输入车牌号");
        // Latin letters and digits alone fail the plate format.
        type(aut, R.id.vehicle_plate, "ABC123");
        toastOn(aut, R.id.aut_submit, "车牌号格式错误");
        type(aut, R.id.vehicle_plate, "粤B12345"); // the seed driver's, already passed
        toastOn(aut, R.id.aut_submit, "请上传证件正面照片");
        // Each side is picked through the image chooser and waited on until its preview shows;
        // once the front is in, the back becomes the missing one.
        tap(aut, R.id.vehicle_positive_tv);
        pickImage(aut);
        waitFor(() -> aut.findViewById(R.id.vehicle_positive_img).isShown());
        toastOn(aut, R.id.aut_submit, "请上传证件反面照片");
        tap(aut, R.id.vehicle_negative_tv);
        pickImage(aut);
        waitFor(() -> aut.findViewById(R.id.vehicle_negative_img).isShown());
        // the server refuses a plate that another account has: a dialog offers the hotline
        tap(aut, R.id.aut_submit);
        // Waits for a support AlertDialog in particular, since other dialogs may be the latest one
        // while the request runs.
        waitFor(() -> latestDialog() instanceof android.support.v7.app.AlertDialog && latestDialog().isShowing());
        assertEquals("该车辆已经认证,如有疑问请咨询400-0000-000", dialogText(latestDialog(), android.R.id.message));
        // The call permission is granted, and the started queue cleared, so the next started
        // activity is the one the positive button starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        clearStarted();
        press(DialogInterface.BUTTON_POSITIVE);
        Intent call = shadowOf(aut).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialed number is the message's hotline with its dashes removed: 400-0000-000 becomes
        // tel:4000000000.
        assertEquals("tel:4000000000", call.getDataString());
        // The form stays open behind the call.
        assertFalse(aut.isFinishing());
    }

    @Test
    public void companyShowsNoOfferOrTheCachedBinding() throws Exception {
        loginDriver(newPhone());
        CompanyActivity none = start(CompanyActivity.class);
        // A fresh driver has no binding, so the empty view shows and no attach button is offered.
        waitFor(() -> none.findViewById(R.id.company_none).isShown());
        assertFalse(none.findViewById(R.id.attach_btn).isShown());
        loginDriver(DRIVER);
        // The seed driver has a binding; the request count is taken before the screen opens.
        int asked = count("GET api/driver/company");
        CompanyActivity bound = start(CompanyActivity.class);
        assertTrue(bound.findViewById(R.id.company_layout).isShown());
        assertEquals("鹏城客运有限公司", text(bound, R.id.line_name));
        assertEquals("粤B12345", text(bound, R.id.company_plate));
        // Half a second after opening, the company request count is unchanged, so the line and
        // plate shown came from the cache and not from a new request.
        idle(500);
        assertEquals(asked, count("GET api/driver/company"));
    }

    @Test
    public void cityChoiceSearchesAndCancelChangesNothing() throws Exception {
        loginDriver(newPhone());
        // With firstSetCity set to false, picking a city below brings up a dialog, whose negative
        // button the test presses.
        CityActivity city = start(CityActivity.class, new Intent(RuntimeEnvironment.getApplication(), CityActivity.class)
                .putExtra("firstSetCity", false));
        RecyclerView list = city.findViewById(R.id.rv_city);
        // The full list from the stub server has seven cities.
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        SearchView search = city.findViewById(R.id.et_city_name);
        // A Latin-letter query narrows the list to one city, and the side letter bar hides while
        // the list is filtered.
        search.setQuery("guang", false);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("广州", ((PickCityAdapter) list.getAdapter()).getItem(0).getName());
        assertEquals(View.GONE, city.findViewById(R.id.slideBar).getVisibility());
        // A query in Chinese characters puts the matching city first.
        search.setQuery("深", false);
        waitFor(() -> "深圳".equals(((PickCityAdapter) list.getAdapter()).getItem(0).getName()));
        // Clearing the query brings back all seven.
        search.setQuery("", false);
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        int changes = count("POST api/driver/changeCity");
        pickCity(city, "上海");
        // Cancelling the dialog leaves the screen open and sends no change-city request.
        press(DialogInterface.BUTTON_NEGATIVE);
        idle(500);
        assertFalse(city.isFinishing());
        assertEquals(changes, count("POST api/driver/changeCity"));
    }

    @Test
    public void logoutNeedsTheNetworkAndCancelKeepsTheAccount() throws Exception {
        loginDriver(DRIVER);
        SettingActivity setting = start(SettingActivity.class);
        ConnectivityManager cm = (ConnectivityManager) setting.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back, then the active network is
        // removed.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // The latest dialog is remembered, so the comparison below can show that no confirmation
        // opened.
        android.app.Dialog before = latestDialog();
        toastOn(setting, R.id.setting_logout, "亲,没有网络了！");
        assertEquals(before, latestDialog()); // no confirmation
        shadowOf(cm).setActiveNetworkInfo(network);
        // With the network back, logout opens its confirmation; cancelling it keeps the screen and
        // the stored driver's phone.
        tap(setting, R.id.setting_logout);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(setting.isFinishing());
        assertEquals(DRIVER, SpUtils.getDriver().phone);
    }

}
