/*
 * Declares the HTTP endpoints the app calls, as a Retrofit service interface. Each method maps to
 * one relative path, and its annotations decide the verb and whether arguments travel as a query
 * string, url-encoded form fields or multipart parts. Most methods wrap the payload in
 * BaseResponse<T> and return it as an RxJava 1 Observable. A few return a bare response type, and
 * getJS returns a plain Call of the raw ResponseBody. Several endpoints are declared more than
 * once: with and without file parts, or with a map in place of named arguments, so callers pick
 * the variant that matches what they have.
 */
package com.dradevia.genearchDev.service;

import com.dradevia.genearch.bean.DescriptionInfoBean;
import com.dradevia.genearchDev.response.AppInfo;
import com.dradevia.genearchDev.response.AppVersionInfo;
import com.dradevia.genearchDev.response.Base;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.CheckStudent;
import com.dradevia.genearchDev.response.Citys;
import com.dradevia.genearchDev.response.ConsultBean;
import com.dradevia.genearchDev.response.DetailStudent;
import com.dradevia.genearchDev.response.EMGroupUser;
import com.dradevia.genearchDev.response.ManualConsultation;
import com.dradevia.genearchDev.response.MyClassResponse;
import com.dradevia.genearchDev.response.MyCourseCalendarResponse;
import com.dradevia.genearchDev.response.NoticeDeatailNumber;
import com.dradevia.genearchDev.response.Notices;
import com.dradevia.genearchDev.response.PayTips;
import com.dradevia.genearchDev.response.ReviewInfoDetailBean;
import com.dradevia.genearchDev.response.SaveVideoInfo;
import com.dradevia.genearchDev.response.ServerInfoBean;
import com.dradevia.genearchDev.response.ServerStarInfoBean;
import com.dradevia.genearchDev.response.ShareInfoBean;
import com.dradevia.genearchDev.response.SkyMsgWrap;
import com.dradevia.genearchDev.response.StudentListInfo;
import com.dradevia.genearchDev.response.StudentSocre;
import com.dradevia.genearchDev.response.StudentVideoInfoBean;
import com.dradevia.genearchDev.response.activity.ActivityResponse;
import com.dradevia.genearchDev.response.complain.ComplainTypeResponse;
import com.dradevia.genearchDev.response.courseInfo.City;
import com.dradevia.genearchDev.response.courseInfo.CourseInfo;
import com.dradevia.genearchDev.response.courseInfo.Grade;
import com.dradevia.genearchDev.response.courseInfo.Region;
import com.dradevia.genearchDev.response.courseInfo.School;
import com.dradevia.genearchDev.response.courseInfo.SchoolListBean;
import com.dradevia.genearchDev.response.login.ChangeHxPasswordBean;
import com.dradevia.genearchDev.response.login.Register;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.response.login.User;
import com.dradevia.genearchDev.response.login.Validation;
import com.dradevia.genearchDev.response.msg.Contacts;
import com.dradevia.genearchDev.response.settings.AppStructureResponse;
import com.dradevia.genearchDev.skyResponse.ActivityTitles;
import com.dradevia.genearchDev.skyResponse.MuteStatus;
import com.dradevia.genearchDev.skyResponse.NoticeBean;
import com.dradevia.genearchDev.skyResponse.Poster;
import com.dradevia.genearchDev.skyResponse.Score;
import com.dradevia.genearchDev.video.CancelPayBean;
import com.dradevia.genearchDev.video.CourseBean;
import com.dradevia.genearchDev.video.CourseInfoBean;
import com.dradevia.genearchDev.video.MyCourseBean;
import com.dradevia.genearchDev.video.PaymentInfoBean;
import com.dradevia.genearchDev.video.SignUpBean;
import com.dradevia.genearchDev.video.StartViewVideoBean;
import com.dradevia.genearchDev.video.UpdateRecordBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * The unqualified Observable used on some methods is the imported rx.Observable, so both spellings
 * are one type. With Retrofit's RxJava adapter a request is sent only when the Observable is
 * subscribed, and each new subscription sends it again.
 */
public interface SkyApi {

    /********************************************
     *        注册模块
     ********************************************/
    // 注册
    @Multipart
    @POST("appUser/register")
    rx.Observable<BaseResponse<Register>> register(@PartMap Map<String, RequestBody> params);
    // 注册验证码
    @FormUrlEncoded
    @POST("appUser/registerEmsValidation")
    Observable<BaseResponse<Validation>> emsValidation(@Field("tel") String tel);



    /********************************************
     *        登录模块
     ********************************************/
    // 登录
    @FormUrlEncoded
    @POST("appUser/userLogin")
    rx.Observable<BaseResponse<User>> login(@FieldMap(encoded = true) Map<String, Object> params);
    // 登录
    @Multipart
    @POST("appUser/userLogin")
    rx.Observable<BaseResponse<User>> loginByEMS(@PartMap Map<String, RequestBody> params);

    // 登录
    @FormUrlEncoded
    @POST("appUser/loginT")
    rx.Observable<BaseResponse<User>> loginT(@Field("tel") String tel,@Field("token") String type);
    // 登录验证码
    @FormUrlEncoded
    @POST("appUser/emsValidation")
    Observable<BaseResponse<Validation>> emsLoginValidation(@Field("tel") String tel);
    // 退出登录
    @GET("appUser/logout")
    rx.Observable<BaseResponse<String>> logout();

    /********************************************
     *        获取城市列表
     ********************************************/
    @GET("appUser/cityList")
    rx.Observable<BaseResponse<List<Citys>>> getcitysList();

    /********************************************
     *        获取活动模块数据
     ********************************************/
    // 获取活动分类标签列表
    @POST("appManager/getActivityTypeInfoList")
    rx.Observable<BaseResponse<List<ActivityTitles>>> getActivityTypeInfoList();
    // 获取活动列表
    @GET("appManager/activityList")
    rx.Observable<BaseResponse<ActivityResponse>> getActivities(@Query("typeId") int typeId,
                                                                @Query("pageNo") String pageNo);

    /********************************************
     *        获取轮播图
     ********************************************/
    @GET("appManager/getActivityCarouselList")
    rx.Observable<BaseResponse<List<ActivityResponse.InformationBean>>> getBanners();

    /*********************************************
     *         查看列表视频模块
     *******************************************/
    @FormUrlEncoded
    @POST("appTeachVideo/getTeachVideo")
    rx.Observable<BaseResponse<List<StudentVideoInfoBean>>> getSrudentVideo(
            @Field("studentId") String studentId
    );

    /*********************************************
     *         通知模块
     *******************************************/
    @FormUrlEncoded
    @POST("appManager/notificationList")
    rx.Observable<BaseResponse<SkyMsgWrap>> notificationList(
            @Field("type") int currPage,
            @Field("time") String time,
            @Field("tel") String tel
    );
    /**
     * The IDs go in the query string of a PUT, with no form or multipart body. The BaseResponse is
     * raw, so callers get its data untyped.
     */
    @PUT("appManager/modifyReadStatus")
    rx.Observable<BaseResponse> modifyReadStatus(@Query("notificationKeyIDs") String notificationKeyIDs);
    // 轮播通知列表
    @GET("appManager/getNotificationRotationList")
    rx.Observable<BaseResponse<List<NoticeBean>>> getNotifications();
    /*********************************************
     * 添加、修改学生信息模块
     * ********************************************/
    // 添加学生
    @Multipart
    @POST("appStudent/addStudent")
    Observable<BaseResponse<List<Student>>> addStudent(@PartMap Map<String, RequestBody> params,
                                                       @Part MultipartBody.Part file);
    /**
     * Same endpoint and return type as the overload above, but without a file part, so only the
     * text parts in params are sent. Retrofit still builds a multipart body from the map, and a
     * null key or value in the map makes it throw.
     */
    @Multipart
    @POST("appStudent/addStudent")
    Observable<BaseResponse<List<Student>>> addStudent(@PartMap Map<String, RequestBody> params);

    // 修改学生
    @Multipart
    @POST("appStudent/updateStudent")
    Observable<BaseResponse<Base>> upDateStudent(@PartMap Map<String, RequestBody> params,
                                                       @Part MultipartBody.Part file);
    /**
     * Text-only variant of upDateStudent: the same multipart request to appStudent/updateStudent
     * with no file part added.
     */
    @Multipart
    @POST("appStudent/updateStudent")
    Observable<BaseResponse<Base>> upDateStudent(@PartMap Map<String, RequestBody> params);

    /*********************************************
     *    获取用户列表/用户详情
     *******************************************/
    @FormUrlEncoded
    @POST("appStudent/getStudentList")
    rx.Observable<BaseResponse<StudentListInfo>> getStudentList(
        @Field("tel") String tel);

    /**
     * Looks the student up by studentCode sent as a form field, whereas getStudentInfo below
     * identifies the student by an int studentId in the query string.
     */
    @FormUrlEncoded
    @POST("appStudent/getStudentAndTarget")
    rx.Observable<BaseResponse<DetailStudent>> getDetailStudent(
        @Field("studentCode") String studentCode);

    // 获取学生测试信息
    @GET("appStudent/getStudentTestInfo")
    rx.Observable<BaseResponse<StudentSocre>> getStudentInfo(@Query("studentId") int studentId);

    /*********************************************
     *          获取课程列表
     *******************************************/
    // 获取课程列表
    @FormUrlEncoded
    @POST("appCourse/getCourseList")
    rx.Observable<BaseResponse<CourseBean>> getCourse(
            @Field("currPage") Integer currentPage,
            @Field("pageSize") Integer pageSize,
            @Field("studentCode") String studentCode,
            @Field("periodCount") String periodCount,
            @Field("gradeCode") String gradeCode,
            @Field("subjectCode") String subjectCode,
            @Field("cateCode") String cateCode
    );

    @FormUrlEncoded
    @POST("appCourse/getCourseList")
    rx.Observable<BaseResponse<CourseBean>> getCourse1(
            @Field("currPage") Integer currentPage,
            @Field("pageSize") Integer pageSize,
            @Field("studentCode") String studentCode
    );

    /**
     * Third variant of the course list: the caller builds every field into the map and the request
     * goes out as multipart instead of url-encoded form data. Map keys become part names, so they
     * must match the field names the other two variants use.
     */
    @Multipart
    @POST("appCourse/getCourseList")
    rx.Observable<BaseResponse<CourseBean>> getCourse2(
            @PartMap Map<String, RequestBody> params
    );

    /**
     * The primitive int is always sent, so the request reads appStudent/courseInformation?cityId=3
     * for a cityId of 3, and there is no way to leave cityId out.
     */
    @GET("appStudent/courseInformation")
    rx.Observable<BaseResponse<CourseInfo>>
    courseInformation(@Query("cityId") int cityId);

    /*********************************************
     *         获取、查询学生信息
     *******************************************/
    // 获取城市列表
    @GET("appStudent/cityList")
    rx.Observable<BaseResponse<List<City>>> cityList();
    // 查询学生
    @GET("appStudent/checkStudent")
    rx.Observable<BaseResponse<List<CheckStudent>>>
    checkStudent(@Query("studentName") String studentName);
    // 获取年级列表
    @GET("appStudent/gradeList")
    rx.Observable<BaseResponse<List<Grade>>> gradeList();
    // 获取校区列表
    @GET("appStudent/schoolList")
    rx.Observable<BaseResponse<List<School>>>
    schoolList(@Query("gradeCode") String gradeCode, @Query("cityId") int cityId);

    /*********************************************
     *          查询班次
     *******************************************/
    // 查询班次
    @FormUrlEncoded
    @POST("appStudent/courseList")
    rx.Observable<MyClassResponse> getMyClass(
        @Field("studentId") String studentId
    );
    /*********************************************
     *          获取成绩列表
     *******************************************/
    // 查询成绩
    @FormUrlEncoded
    @POST("appScore/list")
    rx.Observable<BaseResponse<Score>> getScore(
            @Field("pageNo") int currPage
    );
    /*********************************************
     *          获取考勤记录
     *******************************************/
    // 获取考勤记录列表
    @FormUrlEncoded
    @POST("appStudent/attendanceList")
    rx.Observable<MyCourseCalendarResponse> getMyClassCalendar(
            @Field("studentId") String studentId,
            @Field("courseId") String courseId,
            @Field("beginDate") String beginDate,
            @Field("endDate") String endDate
    );
    /*********************************************
     *     获取考勤记录（新接口）
     *******************************************/
    // 获取考勤记录列表
    @FormUrlEncoded
    @POST("appStudent/attendanceListNew")
    rx.Observable<MyCourseCalendarResponse> getMyClassCalendarNew(
            @Field("studentId") String studentId,
            @Field("courseId") String courseId,
            @Field("beginDate") String beginDate,
            @Field("endDate") String endDate
    );
    /**********************************************
     *       上传录音
     **********************************************/
    @Multipart
    @POST("appLessonTask/uploadAudioTask")
    Observable<BaseResponse> updateRecording(@PartMap Map<String, RequestBody> params,
                                             @Part MultipartBody.Part file);
    /********************************************
     *        获取我的课程
     ********************************************/
    @FormUrlEncoded
    @POST("appOrder/getMyCourse")
    Observable<BaseResponse<List<MyCourseBean>>> getMyCourse(
            @Field("studentCode") String studentCode,
            @Field("type") Integer type
    );

    /*********************************************
     *       根据课程 Id 查询课程详情
     *******************************************/
    @FormUrlEncoded
    @POST("appCourse/getCourseAllInfo")
    Observable<BaseResponse<CourseInfoBean>> getCourseInfo(
            @Field("courseId") Integer courseId,
            @Field("studentCode") String studentCode
    );

    /*********************************************
     *       获取支付信息
     *******************************************/
    @FormUrlEncoded
    @POST("appStudent/getPaymentInfo")
    Observable<BaseResponse<PayTips>> getPayInfo(
            @Field("studentCode") String studentCode,
            @Field("courseId") String courseId
    );
    /**
     * Not the same as getPayInfo above: that one posts to appStudent/getPaymentInfo with a String
     * courseId, while this one posts to appOrder/getPaymentInfo and returns PaymentInfoBean. Every
     * argument here is boxed, so a null orderType, courseId or lessonId is left out of the form
     * body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("appOrder/getPaymentInfo")
    Observable<BaseResponse<PaymentInfoBean>> getPaymentInfo(
            @Field("orderType") Integer type,
            @Field("studentCode") String studentCode,
            @Field("courseId") Integer courseId,
            @Field("lessonId") Integer lessonId
    );
    @FormUrlEncoded
    @POST("appOrder/createOrder")
    Observable<BaseResponse<SignUpBean>> createOrder(
            @Field("paymentPluginId") String paymentPluginId,
            @Field("orderType") Integer orderType,
            @Field("studentCode") String studentCode,
            @Field("productId") Integer productId
    );

    /*********************************************
     *        请求主站获取js文件
     *******************************************/
    @GET("js/appWebView.js")
    retrofit2.Call<ResponseBody> getJS();
    /**********************************************
     *         环信验证模块
     *********************************************/
    // 修改/上传环信通信密码
    @FormUrlEncoded
    @POST("appUser/changeHxPassword")
    rx.Observable<BaseResponse<ChangeHxPasswordBean>>
    changeHxPassword(@Field("hxusername") String hxusername);
    /**********************************************
     *        六宫格模块
     *********************************************/
    // 获取APP结构
    @GET("appStructure/structure")
    rx.Observable<BaseResponse<AppStructureResponse>> appStructure();
    /**********************************************
     *        升学通信录获取联系人
     **********************************************/
    @GET("appChat/chatRelation.jhtml")
    rx.Observable<BaseResponse<Contacts>>
    chatRelation(@Query("tel") String tel);
    /**********************************************
     *              小管家
     *********************************************/
    @FormUrlEncoded
    @POST("appChat/consult")
    rx.Observable<BaseResponse<ConsultBean>>
    appChatConsult(@Field("tel") String tel);
    /**********************************************
     *              群成员
     *********************************************/
    @FormUrlEncoded
    @POST("appChat/groupUser")
    rx.Observable<BaseResponse<List<EMGroupUser>>>
    appChatGroupUser(@Field("groupId") String groupId,
                     @Field("pageNo") int pageNo,
                     @Field("pageSize") int pageSize);

    /**********************************************
     *              群成员禁言
     *********************************************/
    @FormUrlEncoded
    @POST("appChat/getGroupUserBannedStatus")
    rx.Observable<BaseResponse<MuteStatus>>
    muteGroupStatus(@Field("hxgroupId") String hxgroupId,
                     @Field("hxusername") String hxusername);


    /**********************************************
     *             人工辅导
     *********************************************/
    @POST("appChat/manualConsultation")
    rx.Observable<BaseResponse<ManualConsultation>>
    manualConsultation();
    /**********************************************
     *              群组通知
     *********************************************/
    @GET("appGroupNotice/getNoticeList")
    rx.Observable<BaseResponse<Notices>>
    getNotices(@Query("groupId") long groupId,
                          @Query("currPage") int currPage,
                          @Query("pageSize") int pageSize
    );

    /**********************************************
     *           修改公告状态
     *********************************************/
    @FormUrlEncoded
    @POST("appGroupNotice/updateNoticeReadStatus")
    rx.Observable<BaseResponse<NoticeDeatailNumber>>
    updateNoticeState(@Field("noticeId") int noticeId,
                          @Field("groupUserId") long groupUserId
    );
    /**********************************************
     *           投诉建议
     *********************************************/
    @GET("appManager/complainType")
    rx.Observable<BaseResponse<ComplainTypeResponse>>
    complainType();

    /**
     * Each element of fileList is added as its own part after the parts from params, so an empty
     * list sends only the text parts. That is the same body the overload below produces.
     */
    @Multipart
    @POST("appManager/complain")
    Observable<BaseResponse<String>> complain(@PartMap Map<String, RequestBody> params,
                                                @Part List<MultipartBody.Part> fileList);
    /**
     * Text-only form of complain, for callers that have no files to attach.
     */
    @Multipart
    @POST("appManager/complain")
    Observable<BaseResponse<String>> complain(@PartMap Map<String, RequestBody> params);
    /**********************************************
     *              点赞
     *********************************************/
    @Multipart
    @POST("appManager/praise")
    Observable<BaseResponse<String>> approve(@PartMap Map<String, RequestBody> params,
                                             @Part List<MultipartBody.Part> fileList);
    /**
     * Text-only form of approve. It posts to the same appManager/praise path as the overload
     * above, just with no file parts.
     */
    @Multipart
    @POST("appManager/praise")
    Observable<BaseResponse<String>> approve(@PartMap Map<String, RequestBody> params);
    /**********************************************
     *           获取版本管理信息
     * ******************************************/
    @GET("appManager/getAppVersion")
    rx.Observable<BaseResponse<AppVersionInfo>>
    getAppVersionInfo();


    /**
     * Takes no arguments and sends a plain GET. The Poster it returns is wrapped in BaseResponse
     * like most calls here.
     */
    @GET("appPoster/getPoster")
    rx.Observable<BaseResponse<Poster>> getPoster();

    // 记录海报访问
    @FormUrlEncoded
    @POST("appPoster/saveAccessRecord")
    rx.Observable<BaseResponse> saveAppPosterLog(@Field("appPosterId") int appPosterId,
                                                 @Field("userId") int userId,
                                                 @Field("type") int type,
                                                 @Field("status") int status,
                                                 @Field("isCancel") Integer isCancel);

    /**
     * type is a primitive int and is always put in the query, for example
     * appConfigure/getShareInfo?type=2 for a type of 2.
     */
    @GET("appConfigure/getShareInfo")
    rx.Observable<BaseResponse<ShareInfoBean>> getShareInfo(@Query("type") int type);

    /**
     * Sends one keyword query parameter. A null key makes Retrofit omit it, giving a bare
     * serviceStar/getServerStarInfoList request.
     */
    @GET("serviceStar/getServerStarInfoList")
    rx.Observable<BaseResponse<List<ServerStarInfoBean>>> getServerStarInfoList(@Query("keyword") String key);

    /**
     * Map form of the same endpoint: each entry becomes a query parameter, so a map holding only
     * keyword=x builds the same URL as the overload above. Parameter order follows HashMap
     * iteration, and a null key or value makes Retrofit throw instead of skipping it.
     */
    @GET("serviceStar/getServerStarInfoList")
    rx.Observable<BaseResponse<List<ServerStarInfoBean>>> getServerStarInfoList(@QueryMap HashMap<String,String> map);

    /**
     * The Java parameter key is sent under the query name oaId. For oaId 7, page 1 and size 10 the
     * URL is serviceStar/getAllReviewInfoDetailList?oaId=7&currPage=1&pageSize=10. All three are
     * primitives, so none can be omitted.
     */
    @GET("serviceStar/getAllReviewInfoDetailList")
    rx.Observable<BaseResponse<List<ServerInfoBean>>> getServerInfoList(@Query("oaId") int key,@Query("currPage") int currPage,@Query("pageSize") int pageSize);

    /**
     * Map form of getServerInfoList for callers that need a different set of query parameters.
     * Keys are used verbatim as parameter names, and null entries are rejected rather than
     * skipped.
     */
    @GET("serviceStar/getAllReviewInfoDetailList")
    rx.Observable<BaseResponse<List<ServerInfoBean>>> getServerInfoLists(@QueryMap HashMap<String,String> map);

    /**
     * Fetches one review detail by a required int oaId. The map overload below lets the caller
     * send other or extra query parameters to the same path.
     */
    @GET("serviceStar/getReviewInfoDetailList")
    rx.Observable<BaseResponse<ReviewInfoDetailBean>> getReviewInfoDetailList(@Query("oaId") int oaId);

    /**
     * Same endpoint as getReviewInfoDetailList. Every map entry becomes a query parameter, in
     * HashMap order.
     */
    @GET("serviceStar/getReviewInfoDetailList")
    rx.Observable<BaseResponse<ReviewInfoDetailBean>> getReviewInfoDetailLists(@QueryMap HashMap<String,String> map);

    /**
     * All arguments are boxed, so any null one is dropped from the form body. Values are written
     * with their string form: a satisfactionStatus of 4.5 is sent as 4.5, and 5.0 as 5.0 rather
     * than 5.
     */
    @FormUrlEncoded
    @POST("serviceStar/addReview")
    rx.Observable<BaseResponse<String>> addReview(@Field("oaId") Integer oaId,
                                                  @Field("studentId") Integer studentId,
                                                  @Field("content") String content,
                                                  @Field("studentName") String studentName,
                                                  @Field("satisfactionStatus") Double satisfactionStatus,
                                                  @Field("anonymousStatus") Integer anonymousStatus,
                                                  @Field("type") Integer type);

   // 下载跟读视频接口
    @Multipart
    @POST("appTeachVideo/saveRecord")
    rx.Observable<BaseResponse<SaveVideoInfo>> getSaveVideoInfo(@PartMap Map<String, RequestBody> params);

   // 上传下载视频成功积分接口
    @FormUrlEncoded
    @POST("appConfigure/addIntegral")
    rx.Observable<BaseResponse<SaveVideoInfo>> addIntegral(@Field("studentCode") String studentCode, @Field("orderNum") String orderNum);


    /**
     * Unlike the other list endpoints, this declares ArrayList rather than List as the payload
     * type, so callers receive an ArrayList directly.
     */
    @GET("appStudent/getRegionList")
    rx.Observable<BaseResponse<ArrayList<Region>>> regionList();

    /**
     * Differs from schoolList above in path (getSchoolList) and in taking type and regionId. A
     * null gradeCode is left out of the query, while the two ints are always sent.
     */
    @GET("appStudent/getSchoolList")
    rx.Observable<BaseResponse<List<SchoolListBean>>> getSchoolList(@Query("type") int type,@Query("regionId") int regionId,@Query("gradeCode") String gradeCode);
    /**
     * sn is the only query parameter. If it is null, Retrofit omits it and the GET carries no
     * query string.
     */
    @GET("appOrder/cancelPay")
    rx.Observable<BaseResponse<CancelPayBean>> getcancelPay(@Query("sn") String sn);

    /**
     * Builds exactly the same request and return type as getcitysList, so either method can be
     * used.
     */
    @GET("appUser/cityList")
    rx.Observable<BaseResponse<List<Citys>>> getCityList();



    /**********************************************
     *         查看列表视频详情
     *******************************************/
    @FormUrlEncoded
    @POST("appVideoView/startViewVideo")
    rx.Observable<BaseResponse<StartViewVideoBean>>
    startViewVideo(@Field("videoId") Integer videoId, @Field("studentCode") String studentCode, @Field("maxTime") Double maxTime);
    /**********************************************
     *         查看列表视频完成
     *******************************************/
    @FormUrlEncoded
    @POST("appVideoView/updateRecord")
    rx.Observable<BaseResponse<UpdateRecordBean>>
    updateRecord(@Field("recordId") Integer recordId, @Field("isEnd") Boolean isEnd, @Field("maxTime") Double maxTime);

    //自动打开聊天页面
    @FormUrlEncoded
    @POST("appSolr/search")
    rx.Observable<BaseResponse<String>>
    appSolrSearch(@Field("title") String title, @Field("groupId") String groupId);



    /**
     * Reads the info selected by type, sent as a required query parameter.
     */
    @GET("appManager/getOtherInfo")
    rx.Observable<BaseResponse<AppInfo>> getAppInfo(@Query("type") int type);


    //环信聊天文案
    @GET("appUser/getDescriptionInfo")
    rx.Observable<DescriptionInfoBean> getDescriptionInfo();
}
