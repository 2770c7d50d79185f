/*
 * Wraps the app's calls to its backend. Each public method builds the request parameters and, in
 * most cases, reads the stored login token. It then calls the matching method on the service
 * returned by the inherited getServerApi() and returns an RxJava Observable of the useful part of
 * the reply. Methods with several fields start from getBaseMap(), which adds the API and
 * app-version keys; every paged query asks for 10 items. Every reply passes through one inner
 * mapping function, which turns a non-200 code into ExceptionHandle.ServerException, and then
 * through HttpResponseFunc, which sends any error through ExceptionHandle.handleException. One
 * shared instance is reached through getInstance().
 */
package com.telbevo.probus.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telbevo.probus.MyApplication;
import com.telbevo.probus.api.util.ExceptionHandle;
import com.telbevo.probus.bean.CarLocationBean;
import com.telbevo.probus.bean.CarPooleBean;
import com.telbevo.probus.bean.CityBean;
import com.telbevo.probus.bean.DailyCheckBean;
import com.telbevo.probus.bean.DriverBean;
import com.telbevo.probus.bean.FormResultBean;
import com.telbevo.probus.bean.LeaveDetailBean;
import com.telbevo.probus.bean.LeaveSubmitBean;
import com.telbevo.probus.bean.LicenseBean;
import com.telbevo.probus.bean.ListResponse;
import com.telbevo.probus.bean.LocationBean;
import com.telbevo.probus.bean.ManagerDeptTreeBean;
import com.telbevo.probus.bean.NoticeBean;
import com.telbevo.probus.bean.RecruitmentJobBean;
import com.telbevo.probus.bean.ReimburseSubmitBean;
import com.telbevo.probus.bean.ReimbursementDetailBean;
import com.telbevo.probus.bean.Response;
import com.telbevo.probus.bean.ReviewListBean;
import com.telbevo.probus.bean.SalaryBean;
import com.telbevo.probus.bean.TaskBean;
import com.telbevo.probus.bean.TaskDailyBean;
import com.telbevo.probus.bean.UploadImageBean;
import com.telbevo.probus.bean.UseCarBean;
import com.telbevo.probus.utils.AppUtil;
import com.telbevo.probus.utils.SpUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ServerApiWrapper extends RetrofitUtil {

    /**
     * Shared instance: null until the first getInstance() call creates it, then returned unchanged
     * on every later call.
     */
    private static ServerApiWrapper mServerApiWrapper;

    /**
     * Private so that code outside the class obtains the wrapper only through getInstance().
     */
    private ServerApiWrapper() {
    }

    /**
     * Lazy creation. The first call builds the wrapper and later calls return that same object, so
     * all callers share one wrapper and one inherited service accessor.
     */
    public static ServerApiWrapper getInstance() {
        if (mServerApiWrapper == null) {
            mServerApiWrapper = new ServerApiWrapper();
        }
        return mServerApiWrapper;
    }


    /**
     * Reads no stored token, so it can be called before any has been saved. The base map gains the
     * phone number and the caller's type code. Because ServerResponseMsgFunc is used, subscribers
     * receive the server's message text rather than a data payload.
     */
    public Observable<Object> getSmsCode(String mobile, int type) {
        HashMap<String, Object> map = getBaseMap();
        map.put("phone", mobile);
        map.put("type", type);
        return getServerApi().getSmsCode(map)
                .map(new ServerResponseMsgFunc<>())
                .onErrorResumeNext(new HttpResponseFunc());

    }


    /**
     * 基本的请求参数
     */
    private HashMap<String, Object> getBaseMap() {
        // A fresh map is built on every call, so keys one request adds never appear in another.
        // The version code and name come from AppUtil with the application context, so each
        // request reports the installed build.
        HashMap<String, Object> baseMap = new HashMap<>();
        baseMap.put("apiv", "1");
        baseMap.put("appType", 1);
        baseMap.put("appc", AppUtil.getVersionCode(MyApplication.getContext()));
        baseMap.put("appn", AppUtil.getVersionName(MyApplication.getContext()));
        return baseMap;
    }

    /**
     * 登录
     */

    public Observable<DriverBean> driverLogin(String account, String password) {
        // Sends no stored token, so it works before login has saved one. On a 200 reply the data
        // part is emitted as a DriverBean; any other code becomes an error.
        return getServerApi().driverLogin(account, password, 1)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 校验手机号码
     */
    public Observable<Boolean> checkPhone(String newPhone) {
        // SpUtils.get returns an Object, which is cast to String. The token is read at the moment
        // this method runs, so a token saved after login is picked up by every later call; an
        // empty string goes out when none is stored.
        return getServerApi().checkPhone((String) SpUtils.get("token", ""), newPhone)
                .map(new ServerResponseFunc<Boolean>())
                .onErrorResumeNext(new HttpResponseFunc());

    }


    /**
     * 更换手机号码
     */
    public Observable<Object> changePhone(String oldPhone, String newPhone) {
        // ServerResponseMsgFunc makes the Observable emit the reply's message, not its data, so
        // callers usually show it or treat emission as success.
        return getServerApi().changePhone((String) SpUtils.get("token", ""), oldPhone, newPhone)
                .map(new ServerResponseMsgFunc<Object>())
                .onErrorResumeNext(new HttpResponseFunc());

    }


    /**
     * 获取个人可挂靠公司列表
     */
    public Observable<DriverBean> getValidCompany() {
        // Only the token is sent; the reply's data is parsed as a DriverBean.
        return getServerApi().getValidCompany((String) SpUtils.get("token", ""))
                .map(new ServerResponseFunc<DriverBean>())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 挂靠公司
     */
    public Observable<Boolean> attachCompany(Long companyId, Long deptId) {
        // Both ids are boxed Longs and are handed to the service as given, including null.
        return getServerApi().attachCompany((String) SpUtils.get("token", ""), companyId, deptId)
                .map(new ServerResponseFunc<Boolean>())
                .onErrorResumeNext(new HttpResponseFunc());

    }


    /**
     * 获取可选地区
     */
    public Observable<List<CityBean>> getAreas() {
        // One of the few calls without a token, so the area list can load on screens shown before
        // login.
        return getServerApi().getAreas()
                .map(new ServerResponseFunc<List<CityBean>>())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 获取个人信息
     */
    public Observable<DriverBean> getDriverInfo() {
        // The base map travels with the token, so the server also receives the API and app-version
        // keys on this lookup.
        return getServerApi().getDriverInfo((String) SpUtils.get("token", ""), getBaseMap())
                .map(new ServerResponseFunc<DriverBean>())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 更改所在地
     */
    public Observable<Object> changeCity(Long cityId) {
        return getServerApi().changeCity((String) SpUtils.get("token", ""), cityId)
                .map(new ServerResponseMsgFunc<Object>())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 修改个人信息
     */
    public Observable<Object> updateDriverInfo(String realName, Long birthday, Integer gender, String headPortrait) {
        // Partial update: a key is added only when its argument is non-null. For example, passing
        // only headPortrait sends the four base keys plus headPortrait, and the other fields are
        // left out of the request entirely.
        HashMap<String, Object> map = getBaseMap();
        if (realName != null) {
            map.put("realName", realName);
        }
        if (birthday != null) {
            map.put("birthday", birthday);
        }
        if (gender != null) {
            map.put("gender", gender);
        }
        if (headPortrait != null) {
            map.put("headPortrait", headPortrait);
        }
        return getServerApi().updateDriverInfo((String) SpUtils.get("token", ""), map)
                .map(new ServerResponseMsgFunc<Object>())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 上传个人驾驶证
     */
    public Observable<Object> updateDriverLicense(String imgUrl, String number, int licenseType, Long date) {
        // Shares the updateLicense endpoint with updateVehicleLicense; the type key set below (1
        // here) tells the two uploads apart. The image URL goes under dlp and the number under
        // dln.
        HashMap<String, Object> map = getBaseMap();
        map.put("dln", number);
        map.put("dlp", imgUrl);
        map.put("licenseType", licenseType);
        map.put("initialLicenseDate", date);
        //类型 1司机照 2车牌照
        map.put("type", 1);
        return getServerApi().updateLicense((String) SpUtils.get("token", ""), map)
                .map(new ServerResponseMsgFunc<Object>())
                .onErrorResumeNext(new HttpResponseFunc());

    }


    /**
     * 上传车行驶证
     */
    public Observable<Object> updateVehicleLicense(String imgUrl, String number, String numberPlate) {
        // Same endpoint as updateDriverLicense but with type 2. It sends numberPlate instead of
        // licenseType and initialLicenseDate.
        HashMap<String, Object> map = getBaseMap();
        map.put("dln", number);
        map.put("dlp", imgUrl);
        map.put("numberPlate", numberPlate);
        //类型 1司机照 2车牌照
        map.put("type", 2);
        return getServerApi().updateLicense((String) SpUtils.get("token", ""), map)
                .map(new ServerResponseMsgFunc<Object>())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 上传多个文件
     */
    public Observable<List<UploadImageBean>> uploadMultipleTypeFile(List<String> paths, int type) {
        // The map key encodes the part name and file name together. A HashMap is used, so two
        // paths whose files have the same name produce the same key, and only the last of them is
        // sent.
        Map<String, RequestBody> params = new HashMap<>();//网络传输参数
        // With an empty list the loop is skipped and an empty part map is passed, so the request
        // still goes out with only the token and type.
        if (paths.size() > 0) {
            for (String path : paths) {
                File file = new File(path);
                // The key closes the part name after "file" and opens a filename attribute, so the
                // file's own name travels with each part. Every file is labelled image/jpg
                // whatever its real format.
                params.put("file\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
            }
        }
        return getServerApi().uploadMultipleTypeFile((String) SpUtils.get("token", ""), params, type)
                .map(new ServerResponseFunc<List<UploadImageBean>>())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 上传单个文件
     */
    public Observable<UploadImageBean> uploadFile(File file, int type) {
        Map<String, RequestBody> params = new HashMap<>();//网络传输参数
        // Same key scheme as the multi-file upload but labelled image/png. The reply's data is a
        // single UploadImageBean instead of a list.
        params.put("file\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        return getServerApi().uploadFile((String) SpUtils.get("token", ""), params, type)
                .map(new ServerResponseFunc<UploadImageBean>())
                .onErrorResumeNext(new HttpResponseFunc());

    }


    /**
     * 获取个人驾驶证，车行驶证信息
     */
    public Observable<LicenseBean> getDriverLicense(int type) {
        return getServerApi().getDriverLicense((String) SpUtils.get("token", ""), type)
                .map(new ServerResponseFunc<LicenseBean>())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 设置推送Id
     */

    public Observable<Object> setPushId(String pushId) {
        // Registers the device push id. The server's message is emitted on success.
        HashMap<String, Object> map = getBaseMap();
        map.put("pushId", pushId);
        return getServerApi().setPushId((String) SpUtils.get("token", ""), map)
                .map(new ServerResponseMsgFunc<Object>())
                .onErrorResumeNext(new HttpResponseFunc());

    }


    /**
     * 查询司机招聘/求职列表
     */

    public Observable<ListResponse<RecruitmentJobBean>> getPageRecruitmentOrJob(Long area, int pageNum, int type, String licenseType, String experience,
                                                                                int mode) {
        // areaId is added only when an area is chosen, so a null area leaves the query unfiltered
        // by region on the client side.
        HashMap<String, Object> baseMap = getBaseMap();
        if (area != null) {
            baseMap.put("areaId", area);
        }
        baseMap.put("pageNum", pageNum);
        baseMap.put("pageSize", 10);
        // TextUtils.isEmpty treats null and "" alike, so either value leaves the licence filter
        // out.
        if (!TextUtils.isEmpty(licenseType)) {
            baseMap.put("licenseType", licenseType);
        }
        if (!TextUtils.isEmpty(experience)) {
            // The experience filter is sent under the key beenDrivings; the release methods below
            // use beenDriving.
            baseMap.put("beenDrivings", experience);
        }
        //身份 1公司 2个人
        baseMap.put("origin", mode);
        //    类型 1招聘 2求聘
        baseMap.put("type", type);
        return getServerApi().getPageRecruitmentOrJob((String) SpUtils.get("token", ""), baseMap)
                .map(new ServerResponseFunc<ListResponse<RecruitmentJobBean>>())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 发布招聘、求职
     */

    public Observable<Long> releaseRecruitmentOrJob(RecruitmentJobBean bean) {
        // Copies the bean field by field into the base map. Null getters still produce a key with
        // a null value, except salary and validity, which are guarded.
        HashMap<String, Object> baseMap = getBaseMap();
        baseMap.put("areaId", bean.getAreaId());
        baseMap.put("licenseType", bean.getLicenseType());
        baseMap.put("beenDriving", bean.getBeenDriving());
        baseMap.put("businessType", bean.getBusinessType());
        baseMap.put("age", bean.getAge());
        // A salary that is null or empty is omitted rather than sent blank.
        if (!TextUtils.isEmpty(bean.getSalary())) {
            baseMap.put("salary", bean.getSalary());
        }
        baseMap.put("name", bean.getName());
        baseMap.put("gender", bean.getGender());
        baseMap.put("phone", bean.getPhone());
        baseMap.put("remark", bean.getRemark());
        baseMap.put("type", bean.getType());
        // The validity value is sent under the name validityDate.
        if (bean.getValidity() != null) {
            baseMap.put("validityDate", bean.getValidity());
        }
        return getServerApi().releaseRecruitmentOrJob((String) SpUtils.get("token", ""), baseMap)
                .map(new ServerResponseFunc<Long>())
                .onErrorResumeNext(new HttpResponseFunc());

    }
    /**
     * 发布检查-招聘、求职
     */

    public Observable<Object> checkReleaseRecruitmentOrJob(RecruitmentJobBean bean) {
        // Builds exactly the same fields as releaseRecruitmentOrJob but calls the check endpoint
        // and emits the server's message. The two key sets have to be changed together, or the
        // check would validate something different from what is then released.
        HashMap<String, Object> baseMap = getBaseMap();
        baseMap.put("areaId", bean.getAreaId());
        baseMap.put("licenseType", bean.getLicenseType());
        baseMap.put("beenDriving", bean.getBeenDriving());
        baseMap.put("businessType", bean.getBusinessType());
        baseMap.put("age", bean.getAge());
        if (!TextUtils.isEmpty(bean.getSalary())) {
            baseMap.put("salary", bean.getSalary());
        }
        baseMap.put("name", bean.getName());
        baseMap.put("gender", bean.getGender());
        baseMap.put("phone", bean.getPhone());
        baseMap.put("remark", bean.getRemark());
        baseMap.put("type", bean.getType());
        if (bean.getValidity() != null) {
            baseMap.put("validityDate", bean.getValidity());
        }
        return getServerApi().checkReleaseRecruitmentOrJob((String) SpUtils.get("token", ""), baseMap)
                .map(new ServerResponseMsgFunc<Object>())
                .onErrorResumeNext(new HttpResponseFunc());

    }


    /**
     * 根据ID获取招聘、求职详情
     */

    public Observable<RecruitmentJobBean> getRecruitmentOrJobById(Long id) {
        // The boxed id is passed straight through; the reply is parsed as a RecruitmentJobBean.
        return getServerApi().getRecruitmentOrJobById((String) SpUtils.get("token", ""), id)
                .map(new ServerResponseFunc<RecruitmentJobBean>())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 修改招聘求职状态
     */

    public Observable<Object> updateRecruitmentOrJobStatus(long id, int status) {
        // The id and status are sent as form fields on top of the base keys rather than as
        // separate arguments.
        HashMap<String, Object> map = getBaseMap();
        map.put("id", id);
        map.put("status", status);
        return getServerApi().updateRecruitmentOrJobStatus((String) SpUtils.get("token", ""), map)
                .map(new ServerResponseMsgFunc<Object>())
                .onErrorResumeNext(new HttpResponseFunc());

    }


    /**
     * 查询用车信息列表
     */

    public Observable<ListResponse<UseCarBean>> getPageUseCar(int pageNum, String startPoint, String endPoint,
                                                              Long beginTime, Long endTime, int mode) {
        // Start and end points are sent only when non-empty, and the time bounds only when
        // non-null. For example, pageNum 2 with only beginTime set sends pageNum, pageSize 10,
        // beginTime and origin.
        HashMap<String, Object> map = getBaseMap();
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        if (!TextUtils.isEmpty(startPoint)) {
            map.put("startPoint", startPoint);
        }
        if (!TextUtils.isEmpty(endPoint)) {
            map.put("endPoint", endPoint);
        }
        if (beginTime != null) {
            map.put("beginTime", beginTime);
        }
        if (endTime != null) {
            map.put("endTime", endTime);
        }
        //身份 1公司 2个人
        map.put("origin", mode);
        return getServerApi().getPageUseCar((String) SpUtils.get("token", ""), map)
                .map(new ServerResponseFunc<ListResponse<UseCarBean>>())
                .onErrorResumeNext(new HttpResponseFunc());

    }


    /**
     * 发布用车
     */

    public Observable<Long> releaseUseCar(UseCarBean bean) {

        // The route is described by a name, code, longitude and latitude for each end. The
        // departure time is sent under the key time.
        HashMap<String, Object> map = getBaseMap();

        map.put("origin", bean.getOrigin());
        map.put("originCode", bean.getOriginCode());
        map.put("originLongitude", bean.getOriginLongitude());
        map.put("originLatitude", bean.getOriginLatitude());
        map.put("destination", bean.getDestination());
        map.put("destinationCode", bean.getDestinationCode());
        map.put("destinationLongitude", bean.getDestinationLongitude());
        map.put("destinationLatitude", bean.getDestinationLatitude());
        map.put("time", bean.getDepartureTime());
        map.put("numberOfPeople", bean.getNumberOfPeople());
        // Price is optional and is dropped when null; the other fields are always put, even when
        // their value is null.
        if (bean.getPrice() != null) {
            map.put("price", bean.getPrice());
        }
        map.put("contact", bean.getContact());
        map.put("phone", bean.getPhone());
        map.put("remark", bean.getRemark());

        return getServerApi().releaseUseCar((String) SpUtils.get("token", ""), map)
                .map(new ServerResponseFunc<Long>())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 发布检测-用车
     */
    public Observable<Object> checkReleaseUseCar(UseCarBean bean) {

        // Mirror of releaseUseCar aimed at the check endpoint, so both methods must keep the same
        // keys. It emits the server's message instead of an id.
        HashMap<String, Object> map = getBaseMap();

        map.put("origin", bean.getOrigin());
        map.put("originCode", bean.getOriginCode());
        map.put("originLongitude", bean.getOriginLongitude());
        map.put("originLatitude", bean.getOriginLatitude());
        map.put("destination", bean.getDestination());
        map.put("destinationCode", bean.getDestinationCode());
        map.put("destinationLongitude", bean.getDestinationLongitude());
        map.put("destinationLatitude", bean.getDestinationLatitude());
        map.put("time", bean.getDepartureTime());
        map.put("numberOfPeople", bean.getNumberOfPeople());
        if (bean.getPrice() != null) {
            map.put("price", bean.getPrice());
        }
        map.put("contact", bean.getContact());
        map.put("phone", bean.getPhone());
        map.put("remark", bean.getRemark());

        return getServerApi().checkReleaseUseCar((String) SpUtils.get("token", ""), map)
                .map(new ServerResponseMsgFunc<Object>())
                .onErrorResumeNext(new HttpResponseFunc());

    }
    /**
     * 根据ID获取用车详情
     */

    public Observable<UseCarBean> getUseCarById(Long id) {
        return getServerApi().getUseCarById((String) SpUtils.get("token", ""), id)
                .map(new ServerResponseFunc<UseCarBean>())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 修改用车状态
     */

    public Observable<Object> updateUseCarStatus(long id, int status) {
        HashMap<String, Object> map = getBaseMap();
        map.put("id", id);
        map.put("status", status);
        return getServerApi().updateUseCarStatus((String) SpUtils.get("token", ""), map)
                .map(new ServerResponseMsgFunc<Object>())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 发布车拼
     */

    public Observable<Long> releaseCarPoole(CarPooleBean bean) {

        // Same route and contact fields as a use-car release, without numberOfPeople and with
        // images and a details list added.
        HashMap<String, Object> map = getBaseMap();

        map.put("origin", bean.getOrigin());
        map.put("originCode", bean.getOriginCode());
        map.put("originLongitude", bean.getOriginLongitude());
        map.put("originLatitude", bean.getOriginLatitude());
        map.put("destination", bean.getDestination());
        map.put("destinationCode", bean.getDestinationCode());
        map.put("destinationLongitude", bean.getDestinationLongitude());
        map.put("destinationLatitude", bean.getDestinationLatitude());
        map.put("time", bean.getDepartureTime());
        if (bean.getPrice() != null) {
            map.put("price", bean.getPrice());
        }
        map.put("contact", bean.getContact());
        map.put("phone", bean.getPhone());
        map.put("remark", bean.getRemark());
        map.put("images", bean.getImages());

        // The details are copied into a new list so that removing an entry below leaves the
        // caller's bean untouched. addAll throws if getDetails() returns null.
        List<CarPooleBean.DetailsBean> detailsBeans = new ArrayList<>();
        detailsBeans.addAll(bean.getDetails());

        //删除第一条
        detailsBeans.remove(0);

        // fastjson turns the remaining details into one JSON string, so the list travels as a
        // single text field.
        map.put("details", JSON.toJSONString(detailsBeans));

        return getServerApi().releaseCarPoole((String) SpUtils.get("token", ""), map)
                .map(new ServerResponseFunc<Long>())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 发布检测-车拼
     */

    public Observable<Object> checkReleaseCarPoole(CarPooleBean bean) {

        // Builds the same payload as releaseCarPoole, including dropping the first detail, but
        // calls the check endpoint and emits the message.
        HashMap<String, Object> map = getBaseMap();

        map.put("origin", bean.getOrigin());
        map.put("originCode", bean.getOriginCode());
        map.put("originLongitude", bean.getOriginLongitude());
        map.put("originLatitude", bean.getOriginLatitude());
        map.put("destination", bean.getDestination());
        map.put("destinationCode", bean.getDestinationCode());
        map.put("destinationLongitude", bean.getDestinationLongitude());
        map.put("destinationLatitude", bean.getDestinationLatitude());
        map.put("time", bean.getDepartureTime());
        if (bean.getPrice() != null) {
            map.put("price", bean.getPrice());
        }
        map.put("contact", bean.getContact());
        map.put("phone", bean.getPhone());
        map.put("remark", bean.getRemark());
        map.put("images", bean.getImages());

        // Same copy as in releaseCarPoole: the bean's own list is not modified. An empty list
        // fails at remove(0) below.
        List<CarPooleBean.DetailsBean> detailsBeans = new ArrayList<>();
        detailsBeans.addAll(bean.getDetails());

        //删除第一条
        detailsBeans.remove(0);

        map.put("details", JSON.toJSONString(detailsBeans));

        return getServerApi().checkReleaseCarPoole((String) SpUtils.get("token", ""), map)
                .map(new ServerResponseMsgFunc<Object>())
                .onErrorResumeNext(new HttpResponseFunc());

    }


    /**
     * 根据ID获取车拼详情
     */

    public Observable<CarPooleBean> getCarPooleById(Long id) {
        return getServerApi().getCarPooleById((String) SpUtils.get("token", ""), id)
                .map(new ServerResponseFunc<CarPooleBean>())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 修改车拼状态
     */

    public Observable<Object> updateCarPooleStatus(long id, int status) {
        // Same shape as the other status updates: id and status in the base map.
        HashMap<String, Object> baseMap = getBaseMap();
        baseMap.put("id", id);
        baseMap.put("status", status);
        return getServerApi().updateCarPooleStatus((String) SpUtils.get("token", ""), baseMap)
                .map(new ServerResponseMsgFunc<Object>())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 查询车拼信息列表
     */

    public Observable<ListResponse<CarPooleBean>> getPageCarPoole(int pageNum, String startPoint, String endPoint,
                                                                  Long beginTime, Long endTime, Integer minPrice, Integer maxPrice, int mode) {
        // Built like getPageUseCar, plus an optional price range. The range is sent under the keys
        // min and max only when each bound is non-null.
        HashMap<String, Object> map = getBaseMap();
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        if (!TextUtils.isEmpty(startPoint)) {
            map.put("startPoint", startPoint);
        }
        if (!TextUtils.isEmpty(endPoint)) {
            map.put("endPoint", endPoint);
        }
        if (beginTime != null) {
            map.put("beginTime", beginTime);
        }
        if (endTime != null) {
            map.put("endTime", endTime);
        }

        // Either bound may be given alone; a minPrice of 0 is still sent because only null is
        // skipped.
        if (minPrice != null) {
            map.put("min", minPrice);
        }
        if (maxPrice != null) {
            map.put("max", maxPrice);
        }

        //身份 1公司 2个人
        map.put("origin", mode);
        return getServerApi().getPageCarPoole((String) SpUtils.get("token", ""), map)
                .map(new ServerResponseFunc<ListResponse<CarPooleBean>>())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 获取车辆每日一检记录
     */

    public Observable<ListResponse<DailyCheckBean>> getPageDailyCheck(int pageNum) {
        // Only paging keys are added, so the server decides which checks belong to the token's
        // owner.
        HashMap<String, Object> map = getBaseMap();
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        return getServerApi().getPageDailyCheck((String) SpUtils.get("token", ""), map)
                .map(new ServerResponseFunc<ListResponse<DailyCheckBean>>())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 添加车辆每日一检
     */

    public Observable<Integer> addDailyCheck(DailyCheckBean bean) {
        // Each inspection item is sent as a boolean from the bean's is-getter, next to the ids,
        // the hygiene photo and the two free-text remarks.
        HashMap<String, Object> map = getBaseMap();
        map.put("deptId", bean.getDeptId());
        map.put("driverId", bean.getDriverId());
        map.put("carId", bean.getCarId());
        map.put("hygienicImg", bean.getHygienicImg());
        map.put("hygienicRemark", bean.getHygienicRemark());
        map.put("steering", bean.isSteering());
        map.put("braking", bean.isBraking());
        map.put("tyre", bean.isTyre());
        map.put("light", bean.isLight());
        map.put("wiper", bean.isWiper());
        map.put("belt", bean.isBelt());
        map.put("hammer", bean.isHammer());
        map.put("door", bean.isDoor());
        map.put("extinguisher", bean.isExtinguisher());
        map.put("topWindow", bean.isTopWindow());
        map.put("monitor", bean.isMonitor());
        map.put("tirePressure", bean.isTirePressure());
        map.put("horn", bean.isHorn());
        map.put("field", bean.isField());
        map.put("dashboard", bean.isDashboard());
        map.put("parkingBrake", bean.isParkingBrake());
        map.put("dangerous", bean.isDangerous());
        map.put("power", bean.isPower());
        map.put("battery", bean.isBattery());
        map.put("baggage", bean.isBaggage());
        map.put("safetyRemark", bean.getSafetyRemark());
        return getServerApi().addDailyCheck((String) SpUtils.get("token", ""), map)
                .map(new ServerResponseFunc<Integer>())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 更换车辆
     */

    public Observable<Long> changeVehicle(String numberPlate) {
        // Sends only the plate number. The reply's data is emitted as a Long.
        HashMap<String, Object> map = getBaseMap();
        map.put("numberPlate", numberPlate);
        return getServerApi().changeVehicle((String) SpUtils.get("token", ""), map)
                .map(new ServerResponseFunc<Long>())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 司机确认接单
     */

    public Observable<Integer> confirmTask(long taskId, int taskType) {
        // The caller's taskId is sent under the key orderId, and taskType under orderType.
        HashMap<String, Object> map = getBaseMap();
        map.put("orderId", taskId);
        //接单类型 1 用车单 2 车拼单
        map.put("orderType", taskType);
        return getServerApi().confirmTask((String) SpUtils.get("token", ""), map)
                .map(new ServerResponseFunc<Integer>())
                .onErrorResumeNext(new HttpResponseFunc());

    }


    /**
     * 获取车辆当前里程
     */

    public Observable<Integer> getCarCurrentKilometer(long carId) {
        // Used to read the mileage before an order form is sent. The reply is an Integer.
        HashMap<String, Object> map = getBaseMap();
        map.put("carId", carId);
        return getServerApi().getCarCurrentKilometer((String) SpUtils.get("token", ""), map)
                .map(new ServerResponseFunc<Integer>())
                .onErrorResumeNext(new HttpResponseFunc());

    }


    /**
     * 上传业务单据 包括 发车 检票 里程上传 完成
     */

    public Observable<FormResultBean> uploadOrderForm(long taskId, long carId, Integer kilometer, String images, int formType, int orderType) {
        // The task id goes out under detailId, which is the same key departureValid uses for its
        // id.
        HashMap<String, Object> map = getBaseMap();
        map.put("detailId", taskId);
        //接单类型 1 用车单 2 车拼单
        map.put("orderType", orderType);
        map.put("carId", carId);
        // Mileage is added only when non-null, so form types that carry no reading can pass null.
        if (kilometer != null) {
            map.put("kilometer", kilometer);
        }
        map.put("img", images);
        //0 发车 1 到达 2 检票 3 里程上传 4 完成

        map.put("formType", formType);
        return getServerApi().uploadOrderForm((String) SpUtils.get("token", ""), map)
                .map(new ServerResponseFunc<FormResultBean>())
                .onErrorResumeNext(new HttpResponseFunc());

    }


    /**
     * 获取任务列表 包括 发车 检票 里程上传 完成
     */

    public Observable<ListResponse<TaskBean>> getPageTask(int pageNum, int taskType) {
        // taskType is sent as given; the comment below lists the filter codes.
        HashMap<String, Object> map = getBaseMap();
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        //任务类型 0 全部任务 1 需要发车 2 需要检票 3 需要里程上传 4 需要完成
        map.put("taskType", taskType);
        return getServerApi().getPageTask((String) SpUtils.get("token", ""), map)
                .map(new ServerResponseFunc<ListResponse<TaskBean>>())
                .onErrorResumeNext(new HttpResponseFunc());

    }


    /**
     * 获取行程详情
     */

    public Observable<TaskBean> getScheduleDetail(long taskId) {
        // Fetches one schedule by id and emits it as a TaskBean.
        return getServerApi().getScheduleDetail((String) SpUtils.get("token", ""), taskId)
                .map(new ServerResponseFunc<TaskBean>())
                .onErrorResumeNext(new HttpResponseFunc());

    }


    /**
     * 获取日历任务列表
     */

    public Observable<List<TaskDailyBean>> getDailyTask(String date) {
        // The date string is sent under the key time and passed through unchanged, so its format
        // must be one the server accepts.
        HashMap<String, Object> map = getBaseMap();
        map.put("time", date);
        return getServerApi().getDailyTask((String) SpUtils.get("token", ""), map)
                .map(new ServerResponseFunc<List<TaskDailyBean>>())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 验证是否可以开始发车
     */

    public Observable<Boolean> departureValid(long detailId, int orderType) {
        // Checks whether departure may start for one order; the Boolean data part is emitted.
        HashMap<String, Object> map = getBaseMap();
        map.put("detailId", detailId);
        map.put("orderType", orderType);
        return getServerApi().departureValid((String) SpUtils.get("token", ""), map)
                .map(new ServerResponseFunc<Boolean>())
                .onErrorResumeNext(new HttpResponseFunc());

    }


    /**
     * 经理登录
     */

    public Observable<DriverBean> managerLogin(String phone, String password) {
        // Like driverLogin, this reads no stored token and emits the reply's data as a DriverBean.
        return getServerApi().managerLogin(phone, password, 1)
                .map(new ServerResponseFunc<DriverBean>())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 获取所有调度员组织树状列表
     */

    public Observable<List<ManagerDeptTreeBean>> getManagers() {
        // Emits the top level of the dispatcher tree as a list of ManagerDeptTreeBean.
        return getServerApi().getManagers((String) SpUtils.get("token", ""))
                .map(new ServerResponseFunc<List<ManagerDeptTreeBean>>())
                .onErrorResumeNext(new HttpResponseFunc());

    }


    /**
     * 获取用户关联的所有车辆
     */

    public Observable<List<CarLocationBean>> getAllCars() {
        // Takes only the token; the list of cars is emitted as is.
        return getServerApi().getAllCars((String) SpUtils.get("token", ""))
                .map(new ServerResponseFunc<List<CarLocationBean>>())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 获取用户关联的所有车辆实时位置信息
     */

    public Observable<List<CarLocationBean>> getCarsLocation() {
        // Same request shape as getAllCars but a different endpoint, which also returns
        // CarLocationBean entries.
        return getServerApi().getCarsLocation((String) SpUtils.get("token", ""))
                .map(new ServerResponseFunc<List<CarLocationBean>>())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 获取车辆实时位置信息
     */

    public Observable<CarLocationBean> getCarRealTimeLocation(String numberPlate) {
        // The plate number selects the car; the single location comes back as a CarLocationBean.
        return getServerApi().getCarRealTimeLocation((String) SpUtils.get("token", ""), numberPlate)
                .map(new ServerResponseFunc<CarLocationBean>())
                .onErrorResumeNext(new HttpResponseFunc());

    }


    /**
     * 获取车辆一段时间内历史位置信息
     */

    public Observable<List<LocationBean>> getCarHistoryLocation(String numberPlate, Long startTime, Long endTime) {
        // The plate and both time bounds are put without null checks, unlike the optional filters
        // elsewhere, so a null bound becomes a null map value.
        HashMap<String, Object> baseMap = getBaseMap();
        baseMap.put("numberPlate", numberPlate);
        baseMap.put("begin", startTime);
        baseMap.put("end", endTime);
        return getServerApi().getCarHistoryLocation((String) SpUtils.get("token", ""), baseMap)
                .map(new ServerResponseFunc<List<LocationBean>>())
                .onErrorResumeNext(new HttpResponseFunc());

    }


    /**
     * 公告列表
     */

    public Observable<ListResponse<NoticeBean>> getNotices(int pageNum, int type) {
        // The type sets noticePublishType; the comment below gives its two codes.
        HashMap<String, Object> map = getBaseMap();
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        //类型 1个人 2公司
        map.put("noticePublishType", type);
        return getServerApi().getNotices((String) SpUtils.get("token", ""), map)
                .map(new ServerResponseFunc<ListResponse<NoticeBean>>())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 发布公告
     */

    public Observable<Integer> publishNotice(String title, String content) {
        // Title and content go in as given; the reply's Integer data is emitted.
        HashMap<String, Object> map = getBaseMap();
        map.put("title", title);
        map.put("content", content);
        return getServerApi().publishNotice((String) SpUtils.get("token", ""), map)
                .map(new ServerResponseFunc<Integer>())
                .onErrorResumeNext(new HttpResponseFunc());

    }


    /**
     * 删除公告
     */

    public Observable<Integer> deleteNotice(long noticeId) {
        // The notice id is passed as its own argument rather than inside a map.
        return getServerApi().deleteNotice((String) SpUtils.get("token", ""), noticeId)
                .map(new ServerResponseFunc<Integer>())
                .onErrorResumeNext(new HttpResponseFunc());

    }


    /**
     * 请假列表
     */

    public Observable<ListResponse<ReviewListBean>> getLeaves(int pageNum,  int searchType) {
        // searchType is sent as given; the list comes back as ReviewListBean pages, the same bean
        // type getReimburses uses.
        HashMap<String, Object> map = getBaseMap();
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        map.put("searchType", searchType);
        return getServerApi().getLeaves((String) SpUtils.get("token", ""), map)
                .map(new ServerResponseFunc<ListResponse<ReviewListBean>>())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 请假详情
     */

    public Observable<LeaveDetailBean> getLeaveDetail(long id) {
        // Fetches one leave record by id as a LeaveDetailBean.
        return getServerApi().getLeaveDetail((String) SpUtils.get("token", ""), id)
                .map(new ServerResponseFunc<LeaveDetailBean>())
                .onErrorResumeNext(new HttpResponseFunc());

    }


    /**
     * 发布请假
     */

    public Observable<Integer> publishLeave(LeaveSubmitBean bean) {
        // The bean itself is handed to the service with no base map, so no version keys are added
        // by this wrapper.
        return getServerApi().publishLeave((String) SpUtils.get("token", ""), bean)
                .map(new ServerResponseFunc<Integer>())
                .onErrorResumeNext(new HttpResponseFunc());

    }


    /**
     * 审批
     */

    public Observable<Integer> reviewerApprove(long id, int status, String opinion) {
        // The record id is sent under the key pId, together with the decision status and the
        // opinion text.
        HashMap<String, Object> map = getBaseMap();
        map.put("pId", id);
        map.put("status", status);
        map.put("opinion", opinion);
        return getServerApi().reviewerApprove((String) SpUtils.get("token", ""), map)
                .map(new ServerResponseFunc<Integer>())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 报销列表
     */

    public Observable<ListResponse<ReviewListBean>> getReimburses(int pageNum, int searchType) {
        // Same paging and searchType keys as getLeaves, sent to the reimbursement list endpoint.
        HashMap<String, Object> map = getBaseMap();
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        map.put("searchType", searchType);
        return getServerApi().getReimburses((String) SpUtils.get("token", ""), map)
                .map(new ServerResponseFunc<ListResponse<ReviewListBean>>())
                .onErrorResumeNext(new HttpResponseFunc());

    }

    /**
     * 报销详情
     */

    public Observable<ReimbursementDetailBean> getReimburseDetail(long id) {
        // Fetches one reimbursement by id as a ReimbursementDetailBean.
        return getServerApi().getReimburseDetail((String) SpUtils.get("token", ""), id)
                .map(new ServerResponseFunc<ReimbursementDetailBean>())
                .onErrorResumeNext(new HttpResponseFunc());

    }


    /**
     * 发布报销
     */

    public Observable<Integer> publishReimburse(ReimburseSubmitBean bean) {
        // Like publishLeave, the bean is passed whole, without getBaseMap().
        return getServerApi().publishReimburse((String) SpUtils.get("token", ""), bean)
                .map(new ServerResponseFunc<Integer>())
                .onErrorResumeNext(new HttpResponseFunc());

    }


    /**
     * 获取首页最新一条工资
     */

    public Observable<SalaryBean> getLastSalary() {
        // Takes only the token and emits the newest salary entry.
        return getServerApi().getLastSalary((String) SpUtils.get("token", ""))
                .map(new ServerResponseFunc<SalaryBean>())
                .onErrorResumeNext(new HttpResponseFunc());

    }


    /**
     * 获取工资列表
     */
    public Observable<List<SalaryBean>> getSalaries(String year, String month) {
        // Year and month are strings and are sent unchanged.
        HashMap<String, Object> map = getBaseMap();
        map.put("year", year);
        map.put("month", month);
        return getServerApi().getSalaries((String) SpUtils.get("token", ""), map)
                .map(new ServerResponseFunc<List<SalaryBean>>())
                .onErrorResumeNext(new HttpResponseFunc());

    }


    private class ServerResponseFunc<T> implements Function<Response<T>, T> {
        @Override
        public T apply(Response<T> response) {
            // Any code other than 200 becomes a ServerException carrying the code and message. For
            // example, a reply with code 500 never reaches onNext; it becomes an error that
            // HttpResponseFunc then passes through ExceptionHandle.
            if (response.code != 200) {
                throw new ExceptionHandle.ServerException(response.code, response.message);
            }
            // On success only the data part is emitted, so callers never see the code or message
            // of a good reply.
            return response.data;
        }
    }

    /**
     * @param <T> 过滤Http返回只返回提示信息
     */
    private class ServerResponseMsgFunc<T> implements Function<com.telbevo.probus.bean.Response<T>, T> {
        @Override
        public T apply(Response<T> response) {
            // Same code check as ServerResponseFunc, so failures look the same to callers of
            // either kind of method.
            if (response.code != 200) {
                throw new ExceptionHandle.ServerException(response.code, response.message);
            }
            // Returns the message in place of the data. Every use here has T as Object, so the
            // unchecked cast has nothing to fail on at that point; a narrower T would defer any
            // mismatch to the subscriber.
            return (T) response.message;
        }
    }

    /**
     * @param <T> 全部
     */
    private class ServerResponseAllFunc<T> implements Function<Response, T> {
        /**
         * Raw-typed variant that keeps the whole reply: after the same code check, the entire
         * Response object is emitted as T.
         */
        @Override
        public T apply(Response response) {
            if (response.code != 200) {
                throw new ExceptionHandle.ServerException(response.code, response.message);
            }
            // The cast is unchecked, so T has to be a type the Response object actually is.
            return (T) response;
        }
    }

    /**
     * @param <T> 统一拦截获取错误
     */
    private class HttpResponseFunc<T> implements Function<Throwable, Observable<T>> {
        /**
         * Installed through onErrorResumeNext after the mapping step. It receives both transport
         * errors and the ServerException thrown above, and passes each through
         * ExceptionHandle.handleException.
         */
        @Override
        public Observable<T> apply(Throwable e) throws Exception {
            // The converted error is re-emitted with Observable.error, so subscribers still end in
            // onError but with whatever ExceptionHandle produces, not the raw throwable.
            return Observable.error(ExceptionHandle.handleException(e));
        }
    }


}
