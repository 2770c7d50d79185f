/*
 * Declares the backend's HTTP endpoints as Retrofit method signatures. On each method, the
 * annotation names the verb and relative path. The parameter annotations decide where each
 * argument goes: query string, path segment, header, multipart part, or a request body serialized
 * by the converter installed on the Retrofit instance. Every call returns an RxJava Observable
 * whose payload is wrapped in Response, and paged results are further wrapped in ListResponse.
 * Nearly every method needs the session token as an explicit "token" header argument; only
 * getSmsCode, driverLogin, managerLogin and getAreas send none. Nothing is stored here, so each
 * request is built entirely from the arguments of that call.
 */
package com.telbevo.probus.api;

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

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Package-private, so only types in com.telbevo.probus.api can name this interface directly.
 */
interface ServerApi {

    /**
     * GET and POST both use api/driver/userInfo, and the verb alone separates this call from
     * updateDriverInfo. Each QueryMap entry becomes a query parameter, and Retrofit rejects a null
     * key or value with an exception before sending.
     */
    @GET("api/driver/userInfo")
    Observable<Response<DriverBean>> getDriverInfo(@Header("token") String token, @QueryMap HashMap<String, Object> params);

    @POST("api/sms/get")
    Observable<Response<Object>> getSmsCode(@QueryMap HashMap<String, Object> params);

    /**
     * The arguments go in the query string even though this is a POST. A null loginType is dropped
     * from the URL instead of being sent empty.
     */
    @POST("api/driver/login")
    Observable<Response<DriverBean>> driverLogin(@Query("phone") String phone, @Query("code") String code, @Query("loginType") Integer loginType);

    @POST("api/manager/login")
    Observable<Response<DriverBean>> managerLogin(@Query("phone") String phone, @Query("password") String password, @Query("loginType") Integer loginType);

    @POST("api/setPushId")
    Observable<Response<Object>> setPushId(@Header("token") String token, @QueryMap HashMap<String, Object> param);

    @POST("api/driver/checkPhone")
    Observable<Response<Boolean>> checkPhone(@Header("token") String token, @Query("phone") String phone);

    /**
     * The boxed Long ids let a caller pass null for either one, and that parameter is then left
     * out of the query.
     */
    @POST("api/driver/company")
    Observable<Response<Boolean>> attachCompany(@Header("token") String token, @Query("companyDeptId") Long companyDeptId, @Query("companyDriverId") Long companyDriverId);

    @POST("api/driver/changePhone")
    Observable<Response<Object>> changePhone(@Header("token") String token, @Query("phone") String phone, @Query("code") String code);

    @POST("api/driver/changeCity")
    Observable<Response<Object>> changeCity(@Header("token") String token, @Query("cityId") Long cityId);

    /**
     * Same path as attachCompany: GET here yields a DriverBean, while POST on that path yields a
     * Boolean.
     */
    @GET("api/driver/company")
    Observable<Response<DriverBean>> getValidCompany(@Header("token") String token);

    @POST("api/driver/userInfo")
    Observable<Response<Object>> updateDriverInfo(@Header("token") String token, @QueryMap HashMap<String, Object> params);

    @POST("api/driver/license")
    Observable<Response<Object>> updateLicense(@Header("token") String token, @QueryMap HashMap<String, Object> params);

    /**
     * The type is a primitive int, so it is always sent and can never be omitted as the boxed
     * query values can.
     */
    @GET("api/driver/licenseInfo")
    Observable<Response<LicenseBean>> getDriverLicense(@Header("token") String token, @Query("type") int licenseType);

    /**
     * The page of items sits inside ListResponse, which sits inside Response. Paging and filter
     * keys are whatever the caller puts in params.
     */
    @GET("api/dailyCheck/page")
    Observable<Response<ListResponse<DailyCheckBean>>> getPageDailyCheck(@Header("token") String token, @QueryMap HashMap<String, Object> params);

    @POST("api/dailyCheck/changeVehicle")
    Observable<Response<Long>> changeVehicle(@Header("token") String token, @QueryMap HashMap<String, Object> params);

    @POST("api/dailyCheck")
    Observable<Response<Integer>> addDailyCheck(@Header("token") String token, @QueryMap HashMap<String, Object> params);

    @POST("api/useCar/check")
    Observable<Response<Object>> checkReleaseUseCar(@Header("token") String token, @QueryMap HashMap<String, Object> params);

    @POST("api/order/departureValid")
    Observable<Response<Boolean>> departureValid(@Header("token") String token, @QueryMap HashMap<String, Object> params);

    /**
     * The id replaces {id} in the path, so an id of 7 requests api/carPoole/7. A null id makes
     * Retrofit throw instead of building the request.
     */
    @GET("api/carPoole/{id}")
    Observable<Response<CarPooleBean>> getCarPooleById(@Header("token") String token, @Path("id") Long id);

    @GET("api/useCar/{id}")
    Observable<Response<UseCarBean>> getUseCarById(@Header("token") String token, @Path("id") Long id);

    @GET("api/order/schedule/{id}")
    Observable<Response<TaskBean>> getScheduleDetail(@Header("token") String token, @Path("id") Long id);


    @GET("api/recruitment/{id}")
    Observable<Response<RecruitmentJobBean>> getRecruitmentOrJobById(@Header("token") String token, @Path("id") Long id);

    @POST("api/carPoole/check")
    Observable<Response<Object>> checkReleaseCarPoole(@Header("token") String token, @QueryMap HashMap<String, Object> params);

    @POST("api/carPoole")
    Observable<Response<Long>> releaseCarPoole(@Header("token") String token, @QueryMap HashMap<String, Object> params);

    @POST("api/useCar")
    Observable<Response<Long>> releaseUseCar(@Header("token") String token, @QueryMap HashMap<String, Object> params);

    /**
     * A PUT with only query parameters: the status change is described entirely by params, with no
     * request body.
     */
    @PUT("api/carPoole/status")
    Observable<Response<Object>> updateCarPooleStatus(@Header("token") String token, @QueryMap HashMap<String, Object> params);


    @PUT("api/useCar/status")
    Observable<Response<Object>> updateUseCarStatus(@Header("token") String token, @QueryMap HashMap<String, Object> params);

    @POST("api/recruitment/check")
    Observable<Response<Object>> checkReleaseRecruitmentOrJob(@Header("token") String token, @QueryMap HashMap<String, Object> params);

    /**
     * The created record is answered as a Long, like releaseCarPoole and releaseUseCar.
     */
    @POST("api/recruitment")
    Observable<Response<Long>> releaseRecruitmentOrJob(@Header("token") String token, @QueryMap HashMap<String, Object> params);

    @PUT("api/recruitment/status")
    Observable<Response<Object>> updateRecruitmentOrJobStatus(@Header("token") String token, @QueryMap HashMap<String, Object> params);

    @GET("api/order")
    Observable<Response<ListResponse<TaskBean>>> getPageTask(@Header("token") String token, @QueryMap HashMap<String, Object> params);

    @GET("api/recruitment")
    Observable<Response<ListResponse<RecruitmentJobBean>>> getPageRecruitmentOrJob(@Header("token") String token, @QueryMap HashMap<String, Object> params);

    @GET("api/useCar")
    Observable<Response<ListResponse<UseCarBean>>> getPageUseCar(@Header("token") String token, @QueryMap HashMap<String, Object> params);

    @GET("api/carPoole")
    Observable<Response<ListResponse<CarPooleBean>>> getPageCarPoole(@Header("token") String token, @QueryMap HashMap<String, Object> params);

    /**
     * Each map key names a multipart part, and its RequestBody becomes that part's content.
     * imageType stays in the query string, and the response carries a list of UploadImageBean.
     */
    @Multipart
    @POST("api/filesUpload")
    Observable<Response<List<UploadImageBean>>> uploadMultipleTypeFile(@Header("token") String token, @PartMap Map<String, RequestBody> paramsList, @Query("imageType") Integer imageType);


    /**
     * Builds the same multipart request as uploadMultipleTypeFile, but the response holds a single
     * UploadImageBean.
     */
    @Multipart
    @POST("api/fileUpload")
    Observable<Response<UploadImageBean>> uploadFile(@Header("token") String token, @PartMap Map<String, RequestBody> payload, @Query("imageType") Integer imageType);

    @POST("api/order/form")
    Observable<Response<FormResultBean>> uploadOrderForm(@Header("token") String token, @QueryMap HashMap<String, Object> params);

    @POST("api/order/confirm")
    Observable<Response<Integer>> confirmTask(@Header("token") String token, @QueryMap HashMap<String, Object> params);

    /**
     * Takes no parameters beyond the token, like getAllCars, and both answer with a list of
     * CarLocationBean.
     */
    @GET("api/location/realTime")
    Observable<Response<List<CarLocationBean>>> getCarsLocation(@Header("token") String token);

    @GET("api/location/cars")
    Observable<Response<List<CarLocationBean>>> getAllCars(@Header("token") String token);

    @GET("api/order/day")
    Observable<Response<List<TaskDailyBean>>> getDailyTask(@Header("token") String token, @QueryMap HashMap<String, Object> params);

    @GET("api/salary")
    Observable<Response<List<SalaryBean>>> getSalaries(@Header("token") String token, @QueryMap HashMap<String, Object> params);

    @GET("api/notice")
    Observable<Response<ListResponse<NoticeBean>>> getNotices(@Header("token") String token, @QueryMap HashMap<String, Object> params);

    @GET("api/salary/last")
    Observable<Response<SalaryBean>> getLastSalary(@Header("token") String token);


    /**
     * Despite being a POST, this returns a value, an Integer, computed from the params sent in the
     * query.
     */
    @POST("api/order/car/currentKilometer")
    Observable<Response<Integer>> getCarCurrentKilometer(@Header("token") String token, @QueryMap HashMap<String, Object> params);

    /**
     * The plate is percent-encoded into the path segment, so characters outside URL-safe ASCII
     * reach the server escaped.
     */
    @GET("api/location/realTime/{numberPlate}")
    Observable<Response<CarLocationBean>> getCarRealTimeLocation(@Header("token") String token, @Path("numberPlate") String numberPlate);

    @GET("api/location/getHistory")
    Observable<Response<List<LocationBean>>> getCarHistoryLocation(@Header("token") String token, @QueryMap HashMap<String, Object> params);

    @POST("api/reviewer/approve")
    Observable<Response<Integer>> reviewerApprove(@Header("token") String token, @QueryMap HashMap<String, Object> params);

    /**
     * The bean is serialized as the request body by the converter. Unlike most POSTs here, nothing
     * goes in the query string.
     */
    @POST("api/reimburse")
    Observable<Response<Integer>> publishReimburse(@Header("token") String token, @Body ReimburseSubmitBean reimburseSubmitBean);

    /**
     * Sends the LeaveSubmitBean as the request body in the same way publishReimburse sends its
     * bean.
     */
    @POST("api/leave")
    Observable<Response<Integer>> publishLeave(@Header("token") String token, @Body LeaveSubmitBean reimburseSubmitBean);

    /**
     * The primitive long cannot be null, so the {id} segment is always filled.
     */
    @GET("api/reimburse/{id}")
    Observable<Response<ReimbursementDetailBean>> getReimburseDetail(@Header("token") String token, @Path("id") long id);

    @GET("api/leave/{id}")
    Observable<Response<LeaveDetailBean>> getLeaveDetail(@Header("token") String token, @Path("id") long id);

    /**
     * No token header is declared, so the area list can be requested without a session value.
     */
    @GET("api/areas")
    Observable<Response<List<CityBean>>> getAreas();

    /**
     * Answers with ReviewListBean items, the same item type getLeaves uses.
     */
    @GET("api/reimburse")
    Observable<Response<ListResponse<ReviewListBean>>> getReimburses(@Header("token") String token, @QueryMap HashMap<String, Object> params);

    @GET("api/manager")
    Observable<Response<List<ManagerDeptTreeBean>>> getManagers(@Header("token") String token);

    @GET("api/leave")
    Observable<Response<ListResponse<ReviewListBean>>> getLeaves(@Header("token") String token, @QueryMap HashMap<String, Object> params);

    /**
     * api/notice serves listing through getNotices (GET), publishing here (POST with query
     * params), and removal through deleteNotice (DELETE with the id in the path).
     */
    @POST("api/notice")
    Observable<Response<Integer>> publishNotice(@Header("token") String token, @QueryMap HashMap<String, Object> map);

    /**
     * For example, an id of 12 sends DELETE api/notice/12, and the Integer in Response is the
     * server's answer.
     */
    @DELETE("api/notice/{id}")
    Observable<Response<Integer>> deleteNotice(@Header("token") String token, @Path("id") long id);
}
