/*
 * Runs each bus-circle job from a logged-in driver, through the app's own views: posts made by
 * helpers such as carPoole, useCar and recruit are listed, filtered, opened, called, published or
 * closed. Each of those helpers returns the new post's id. List checks compare that id with the
 * ids a tab's fragment shows. Status checks read the post back through ServerApiWrapper with
 * blockingFirst. Forms and detail screens are reached by waiting for the intent the app starts and
 * starting that screen with it, so extras such as the notification flag arrive as the app set
 * them. filterByCity holds the filter flow that the four list jobs share.
 */
package com.telbevo.probus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.base.BaseMvpRecyclerFragment;
import com.telbevo.probus.view.activity.CarPooleDetailActivity;
import com.telbevo.probus.view.activity.CarPooleReleaseActivity;
import com.telbevo.probus.view.activity.JobDetailActivity;
import com.telbevo.probus.view.activity.JobReleaseActivity;
import com.telbevo.probus.view.activity.MainActivity;
import com.telbevo.probus.view.activity.MineReleaseActivity;
import com.telbevo.probus.view.activity.RecruitmentDetailActivity;
import com.telbevo.probus.view.activity.RecruitmentFilterActivity;
import com.telbevo.probus.view.activity.RecruitmentReleaseActivity;
import com.telbevo.probus.view.activity.TaskActivity;
import com.telbevo.probus.view.activity.UseCarDetailActivity;
import com.telbevo.probus.view.activity.UseCarReleaseActivity;
import com.telbevo.probus.view.fragment.CarPooleFragment;
import com.telbevo.probus.view.fragment.JobFragment;
import com.telbevo.probus.view.fragment.RecruitmentFragment;
import com.telbevo.probus.view.fragment.UseCarFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

/** The bus-circle jobs of shared/notes/jobs.md (BC, CP, UC, RC, JS), each from login as a user goes. */
public class BusCircleJobsTest extends BusCircleTest {

    @Test
    public void bc01_disclaimerOpensAndCloses() throws Exception {
        MainActivity main = busCircle(DRIVER).get();
        // The warning icon opens a dialog, and the dialog's own OK button closes it.
        tap(main, R.id.group_warning_img);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        tap(warning.findViewById(R.id.warning_ok));
        assertFalse(warning.isShowing());
    }

    @Test
    public void bc02_myPostsOpenFromMine() throws Exception {
        MainActivity main = busCircle(DRIVER).get();
        // The request is posted under the driver's own phone, so it is listed in that driver's
        // posts.
        long mine = useCar("我的发布起点", "我的发布终点", DRIVER);
        tap(main, R.id.navigation_mine);
        tap(main, R.id.mine_publish);
        MineReleaseActivity posts = follow(MineReleaseActivity.class);
        // The post is reached from the posts screen through the same use-car fragment and page
        // index 1 that the main screen's tabs use.
        UseCarDetailActivity detail = open(posts, UseCarFragment.class, 1, mine, UseCarDetailActivity.class);
        waitFor(() -> "我的发布起点".equals(text(detail, R.id.detail_origin)));
        // The complete button shows for a post whose phone is the viewer's own.
        assertTrue(detail.findViewById(R.id.detail_complete).isShown());
    }

    @Test
    public void bc03_pushOpensPostAndTellsOfNewTask() throws Exception {
        ActivityController<MainActivity> main = busCircle(DRIVER);
        long id = carPoole("推送起点", "推送终点", DRIVER);
        // An opened-notification broadcast whose JSON carries kind and id makes the app start that
        // post's detail screen with FromNotification set.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"kind\":\"carPoole\",\"id\":" + id + "}");
        Intent opened = next();
        assertTrue(opened.getBooleanExtra("FromNotification", false));
        CarPooleDetailActivity detail = start(CarPooleDetailActivity.class, opened);
        waitFor(() -> "推送起点".equals(text(detail, R.id.detail_origin)));
        // Going back from the detail screen opened by the notification makes the app start the
        // main screen.
        detail.onBackPressed();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());

        tap(main.get(), R.id.navigation_working);
        tap(main.get(), R.id.table_task);
        TaskActivity tasks = follow(TaskActivity.class);
        // Just opened, before its first load: a new task's push turns the icon red at once, and the day list loads again.
        assertEquals(R.mipmap.ic_task_type_renwu, TaskJobsTest.iconRes(tasks));
        // Loads are counted before the push; the wait needs at least two more, the first load
        // still due plus the reload the push asks for.
        int loads = count("GET api/order/day");
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"kind\":\"task\"}");
        // The icon is red straight after the push call, with no looper step in between.
        assertEquals(R.mipmap.ic_task_type_renwu_red, TaskJobsTest.iconRes(tasks));
        waitFor(() -> count("GET api/order/day") > loads + 1);
    }

    // Car-pool

    @Test
    public void cp01_carPooleListFilteredByDestinationAndHistory() throws Exception {
        ActivityController<MainActivity> main = busCircle(DRIVER);
        // Both offers leave from the same station and differ only in destination, so the
        // destination filter keeps just one; page 0 is the car-pool tab.
        long in = carPoole("广州南站", "上海虹桥站", DRIVER), out = carPoole("广州南站", "佛山西站", DRIVER);
        filterByCity(main, CarPooleFragment.class, 0, R.id.filter_destination, R.id.filter_destination_history1, "上海", in, out);
        // A row shows the lowest price of the offer's vehicles.
        assertEquals("260元起", text(row(tab(main.get(), CarPooleFragment.class, 0), in), R.id.item_price));
    }

    @Test
    public void cp02_openOfferAndCallPoster() throws Exception {
        loginManager(MANAGER);
        // The offer is posted under a phone other than the driver's, and the call check below
        // expects that phone to be dialed.
        long id = carPoole("科技园", "松山湖", "13900139001");
        MainActivity main = busCircle(DRIVER).get();
        CarPooleDetailActivity detail = open(main, CarPooleFragment.class, 0, id, CarPooleDetailActivity.class);
        waitFor(() -> "科技园".equals(text(detail, R.id.detail_origin)));
        call(detail, "13900139001");
    }

    @Test
    public void cp03_publishCarPoole() throws Exception {
        MainActivity main = busCircle(DRIVER).get();
        // The publish menu item starts the car-pool form.
        shadowOf(main).clickMenuItem(R.id.release_car_poole);
        CarPooleReleaseActivity form = follow(CarPooleReleaseActivity.class);
        tap(form, R.id.release_origin);
        answerMap(form, "深圳北站", "东莞松山湖");
        tap(form, R.id.release_departureTime);
        pickYear(1);
        // The head action opens a vehicle dialog; brand, seats and count are typed and accepted
        // there.
        tap(form, R.id.details_head_action);
        Dialog car = ShadowDialog.getLatestDialog();
        type(car, R.id.car_brand, "宇通");
        type(car, R.id.car_seat, "45");
        type(car, R.id.car_number, "1");
        tap(car.findViewById(R.id.dialog_ok));
        // The first photo asks for the camera and storage permissions; once granted, the gallery opens.
        tap(form, R.id.item_notice);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission result is delivered by hand with request code 1 and both grants, after
        // which the app starts the gallery.
        form.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The gallery intent the app started is answered with a picture URI, and the photo then
        // shows in the form.
        shadowOf(form).receiveResult(next(), Activity.RESULT_OK, new Intent().setData(picture()));
        waitFor(() -> form.findViewById(R.id.item_img).isShown());
        tap(form, R.id.release_release);
        waitFor(() -> "发布成功".equals(lastToast()));
        // A successful publish opens the new offer's detail, which shows the places chosen and a
        // photo list.
        CarPooleDetailActivity detail = follow(CarPooleDetailActivity.class);
        waitFor(() -> "深圳北站".equals(text(detail, R.id.detail_origin)));
        assertEquals("东莞松山湖", text(detail, R.id.detail_destination));
        assertTrue(detail.findViewById(R.id.detail_img_recycler).isShown());
    }

    @Test
    public void cp04_completeMyOffer() throws Exception {
        MainActivity main = busCircle(DRIVER).get();
        long id = carPoole("完成起点", "完成终点", DRIVER);
        changeStatus(open(main, CarPooleFragment.class, 0, id, CarPooleDetailActivity.class), R.id.detail_complete);
        // After the complete button the server reports status 3 for the offer; the cancel jobs
        // below expect 4 instead.
        assertEquals(3, ServerApiWrapper.getInstance().getCarPooleById(id).blockingFirst().getStatus());
    }

    // Use-car

    @Test
    public void uc01_useCarListFilteredByOriginAndHistory() throws Exception {
        ActivityController<MainActivity> main = busCircle(DRIVER);
        // Both requests share a destination and differ in origin, so the origin filter keeps one;
        // page 1 is the use-car tab.
        long in = useCar("东莞东站", "深圳湾", DRIVER), out = useCar("佛山西站", "深圳湾", DRIVER);
        filterByCity(main, UseCarFragment.class, 1, R.id.filter_origin, R.id.filter_origin_history1, "东莞", in, out);
    }

    @Test
    public void uc02_openRequestAndCallPoster() throws Exception {
        loginManager(MANAGER);
        long id = useCar("福田口岸", "惠州西湖", "13900139001");
        MainActivity main = busCircle(DRIVER).get();
        UseCarDetailActivity detail = open(main, UseCarFragment.class, 1, id, UseCarDetailActivity.class);
        waitFor(() -> "福田口岸".equals(text(detail, R.id.detail_origin)));
        // The detail's people text includes the count the request was posted with.
        assertTrue(text(detail, R.id.detail_people).contains("20"));
        call(detail, "13900139001");
    }

    @Test
    public void uc03_publishUseCar() throws Exception {
        MainActivity main = busCircle(DRIVER).get();
        shadowOf(main).clickMenuItem(R.id.release_use_car);
        UseCarReleaseActivity form = follow(UseCarReleaseActivity.class);
        // On this form the add-number view starts the place choice that answerMap answers.
        tap(form, R.id.daily_check_add_number);
        answerMap(form, "南山科技园", "广州白云机场");
        tap(form, R.id.release_departureTime);
        pickYear(1);
        type(form, R.id.release_people_number, "3");
        tap(form, R.id.release_release);
        waitFor(() -> "发布成功".equals(lastToast()));
        UseCarDetailActivity detail = follow(UseCarDetailActivity.class);
        waitFor(() -> "南山科技园".equals(text(detail, R.id.detail_origin)));
        assertEquals("广州白云机场", text(detail, R.id.detail_destination));
    }

    @Test
    public void uc04_cancelMyRequest() throws Exception {
        MainActivity main = busCircle(DRIVER).get();
        long id = useCar("取消起点", "取消终点", DRIVER);
        // After the cancel button the server reports status 4 for the request.
        changeStatus(open(main, UseCarFragment.class, 1, id, UseCarDetailActivity.class), R.id.detail_cancel);
        assertEquals(4, ServerApiWrapper.getInstance().getUseCarById(id).blockingFirst().getStatus());
    }

    // Recruitment

    @Test
    public void rc01_recruitmentListFilteredByCityAndHistory() throws Exception {
        ActivityController<MainActivity> main = busCircle(DRIVER);
        // Both ads are recruitment posts by the driver made with different second arguments, so
        // the Beijing filter keeps only one; page 2 is the recruitment tab.
        long in = recruit(1, 1, DRIVER), out = recruit(1, 2, DRIVER);
        filterByCity(main, RecruitmentFragment.class, 2, R.id.filter_origin, R.id.filter_origin_history1, "北京", in, out);
        // A driving-years chip lists the posts that show its own label.
        RecruitmentFragment page = tab(main.get(), RecruitmentFragment.class, 2);
        tap(main.get(), R.id.group_filter_img);
        // The filter screen is started with the intent the app built.
        RecruitmentFilterActivity filter = start(RecruitmentFilterActivity.class, next());
        tap(filter, R.id.filter_been_driving_2);
        tap(filter, R.id.filter_submit);
        // The main screen is paused and resumed as a return from the filter screen would, and the
        // list is then read.
        main.pause().resume();
        assertTrue(listed(page).contains(in));
        // The row's driving-years text equals the chip's own label.
        assertEquals(text(filter, R.id.filter_been_driving_2), text(row(page, in), R.id.item_driving));
    }

    @Test
    public void rc02_openAdAndCall() throws Exception {
        loginManager(MANAGER);
        long id = recruit(1, 5, "13900139001");
        MainActivity main = busCircle(DRIVER).get();
        RecruitmentDetailActivity detail = open(main, RecruitmentFragment.class, 2, id, RecruitmentDetailActivity.class);
        waitFor(() -> "东莞".equals(text(detail, R.id.detail_city)));
        call(detail, "13900139001");
    }

    @Test
    public void rc03_publishRecruitment() throws Exception {
        MainActivity main = busCircle(DRIVER).get();
        shadowOf(main).clickMenuItem(R.id.release_recruitment);
        RecruitmentReleaseActivity form = follow(RecruitmentReleaseActivity.class);
        // The city is chosen through the form's city view.
        pickCity(form, R.id.release_city, "长沙");
        check(form, R.id.release_license_type_A2);
        check(form, R.id.release_business_2);
        tap(form, R.id.release_age);
        // choose(0) takes the first age range, which the detail shows as 18-25.
        choose(0);
        tap(form, R.id.release_release);
        waitFor(() -> "发布成功".equals(lastToast()));
        RecruitmentDetailActivity detail = follow(RecruitmentDetailActivity.class);
        waitFor(() -> "长沙".equals(text(detail, R.id.detail_city)));
        assertEquals("A2", text(detail, R.id.detail_license_type));
        assertEquals("18-25岁", text(detail, R.id.detail_age));
    }

    @Test
    public void rc04_completeMyAd() throws Exception {
        MainActivity main = busCircle(DRIVER).get();
        long id = recruit(1, 3, DRIVER);
        changeStatus(open(main, RecruitmentFragment.class, 2, id, RecruitmentDetailActivity.class), R.id.detail_complete);
        assertEquals(3, ServerApiWrapper.getInstance().getRecruitmentOrJobById(id).blockingFirst().getStatus());
    }

    // Job-seeking

    @Test
    public void js01_jobListFilteredByCityAndHistory() throws Exception {
        ActivityController<MainActivity> main = busCircle(DRIVER);
        long in = recruit(2, 3, DRIVER), out = recruit(2, 2, DRIVER);
        filterByCity(main, JobFragment.class, 3, R.id.filter_origin, R.id.filter_origin_history1, "广州", in, out);
    }

    @Test
    public void js02_openPostAndCall() throws Exception {
        loginManager(MANAGER);
        long id = recruit(2, 5, "13900139001");
        MainActivity main = busCircle(DRIVER).get();
        JobDetailActivity detail = open(main, JobFragment.class, 3, id, JobDetailActivity.class);
        waitFor(() -> "男".equals(text(detail, R.id.detail_gender)));
        call(detail, "13900139001");
    }

    @Test
    public void js03_publishJobSeeking() throws Exception {
        MainActivity main = busCircle(DRIVER).get();
        shadowOf(main).clickMenuItem(R.id.release_job);
        JobReleaseActivity form = follow(JobReleaseActivity.class);
        pickCity(form, R.id.release_city, "佛山");
        check(form, R.id.release_license_type_A1);
        tap(form, R.id.release_driving);
        // choose(2) takes the third driving-years option and the later choose(1) the second age
        // range, shown on the detail as 3-5 years and 26-30.
        choose(2);
        check(form, R.id.release_business_1);
        tap(form, R.id.release_age);
        choose(1);
        tap(form, R.id.release_release);
        waitFor(() -> "发布成功".equals(lastToast()));
        JobDetailActivity detail = follow(JobDetailActivity.class);
        waitFor(() -> "佛山".equals(text(detail, R.id.detail_city)));
        assertEquals("3-5年", text(detail, R.id.detail_driving));
        assertEquals("26-30岁", text(detail, R.id.detail_age));
        assertEquals("男", text(detail, R.id.detail_gender));
    }

    @Test
    public void js04_cancelMyPost() throws Exception {
        MainActivity main = busCircle(DRIVER).get();
        long id = recruit(2, 1, DRIVER);
        // The job post is cancelled from its detail and then read back with status 4, the same as
        // a cancelled use-car request.
        changeStatus(open(main, JobFragment.class, 3, id, JobDetailActivity.class), R.id.detail_cancel);
        assertEquals(4, ServerApiWrapper.getInstance().getRecruitmentOrJobById(id).blockingFirst().getStatus());
    }

    /**
     * Filters a tab's list by a city: only the post "in" stays. Leaving the tab drops the filter (both show again) but
     * keeps the city in the filter's history, whose chip filters the same way.
     */
    @SuppressWarnings("unchecked")
    static void filterByCity(ActivityController<MainActivity> main, Class<? extends BaseMvpRecyclerFragment> cls, int position,
                             int cityView, int historyView, String city, long in, long out) throws Exception {
        // The fragment at the given page, which is read again after each filter round.
        BaseMvpRecyclerFragment<?, ?, ?> page = tab(main.get(), cls, position);
        // A first listing, then a refresh, so the list holds both posts even though they were made
        // after the screen opened.
        listed(page);
        page.onRefresh();
        assertTrue(listed(page).contains(out));
        // In round 0 the city is picked on the filter screen; in round 1 it must show as the first
        // history chip, and tapping that chip has to filter the same way.
        for (int round = 0; round < 2; round++) {
            tap(main.get(), R.id.group_filter_img);
            Intent asked = next();
            // The filter screen's class comes from the intent, so the same steps serve each tab's
            // own filter screen.
            Activity filter = start((Class<Activity>) Class.forName(asked.getComponent().getClassName()), asked);
            if (round == 0) {
                pickCity(filter, cityView, city);
            } else {
                assertEquals(city, text(filter, historyView));
                tap(filter, historyView);
            }
            assertEquals(city, text(filter, cityView));
            tap(filter, R.id.filter_submit);
            assertTrue(filter.isFinishing());
            // The main screen is paused and resumed as a return from the filter screen would,
            // before the list is read.
            main.pause().resume();
            List<Long> ids = listed(page);
            assertTrue(ids.contains(in) && !ids.contains(out));
            // Moving to a neighbouring page and back drops the filter: page 0 goes to page 1, and
            // any other page to the one before it, for example 2 to 1.
            tab(main.get(), cls, position == 0 ? 1 : position - 1);
            page = tab(main.get(), cls, position);
            // Once back on the page, the post the filter hid is listed again.
            assertTrue(listed(page).contains(out));
        }
    }
}
