/*
 * Declares a second set of Retrofit endpoints for start-up and theme data, carousels, validation
 * by tel, login and registration, contacts, recorded-video records, payment info and posters.
 * These paths begin with a slash, so Retrofit resolves them from the host root and drops any path
 * part of the base URL. getScoreIndex names an absolute URL, and the @Url methods take the
 * caller's whole target. Every method returns a cold RxJava Observable that sends its request on
 * each subscription; presenters can pass it through BasePresenter.setRxAttributes for threading
 * and lifecycle disposal.
 */
package com.dradevia.genearch.base;

import com.dradevia.genearch.bean.ActivityCarouseListBean;
import com.dradevia.genearch.bean.ActivityInfoListBean;
import com.dradevia.genearch.bean.ActivityTypeInfoListBean;
import com.dradevia.genearch.bean.CityListBean;
import com.dradevia.genearch.bean.DescriptionInfoBean;
import com.dradevia.genearch.bean.NotificationRotationListBean;
import com.dradevia.genearch.bean.QuestionListBean;
import com.dradevia.genearch.response.GetStartResponse;
import com.dradevia.genearchDev.response.PayTips;
import com.dradevia.genearchDev.response.SaveVideoInfo;
import com.dradevia.genearchDev.response.SkyMsgWrap;
import com.dradevia.genearchDev.response.StudentVideoInfoBean;
import com.dradevia.genearchDev.response.appmanager.ShareListResponse;
import com.dradevia.genearchDev.response.courseInfo.CourseInfo;
import com.dradevia.genearchDev.response.login.ChangeHxPasswordBean;
import com.dradevia.genearchDev.response.login.Register;
import com.dradevia.genearchDev.response.login.User;
import com.dradevia.genearchDev.response.login.Validation;
import com.dradevia.genearchDev.response.msg.Contacts;
import com.dradevia.genearchDev.response.settings.AppStructureResponse;
import com.dradevia.genearchDev.skyResponse.Poster;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface HttpService {

  /**
   * 学生课程目录
   */
  @GET("/Daemon/appStudent/courseInformation")
  Observable<com.dradevia.genearchDev.response.BaseResponse<CourseInfo>> courseInformation(@Query("cityId") int cityId);

  /**
   * 获取启动页
   */
  @GET("/Daemon/appManager/getStart")
  Observable<GetStartResponse> getStart();

  /**
   * 获取通知轮播列表
   */
  @GET("/Daemon/appManager/getNotificationRotationList")
  Observable<NotificationRotationListBean> getNotificationRotationList();

  /**
   * 获取活动轮播列表
   */
  @GET("/Daemon/appManager/getActivityCarouselList")
  Observable<ActivityCarouseListBean> getActivityCarouseList();

  /**
   * 获取活动类别信息列表
   */
  @POST("/Daemon/appManager/getActivityTypeInfoList")
  Observable<ActivityTypeInfoListBean> getActivityTypeInfoList();

  /**
   * 获取活动信息列表
   */
  @GET("/Daemon/appManager/getActivityInfoList")
  Observable<ActivityInfoListBean> getActivityInfoList(@Query("typeId") String typeId, @Query("pageNo") String pageNo);

  /**
   * 获取APP主题
   */
  @GET("/Daemon/appStructure/structure")
  Observable<com.dradevia.genearchDev.response.BaseResponse<AppStructureResponse>> getAppStructure();

  /**
   * 密码重置
   */
  @FormUrlEncoded
  @POST("/Daemon/appUser/changeHxPassword")
  Observable<com.dradevia.genearchDev.response.BaseResponse<ChangeHxPasswordBean>> changeHxPassword(@Field("hxusername") String hxusername);

  /**
   * emsValidation
   */
  @FormUrlEncoded
  @POST("/Daemon/appUser/emsValidation")
  Observable<com.dradevia.genearchDev.response.BaseResponse<Validation>> emsLoginValidation(@Field("tel") String tel);

  /**
   * registerEmsValidation
   */
  @FormUrlEncoded
  @POST("/Daemon/appUser/registerEmsValidation")
  Observable<com.dradevia.genearchDev.response.BaseResponse<Validation>> emsValidation(@Field("tel") String tel);

  /**
   * 分享列表拉取
   */
  @GET("/Daemon/appManager/getShareList")
  Observable<ShareListResponse> mangerShareList();

  /**
   * 会话列表
   */
  @FormUrlEncoded
  @POST("/Daemon/appManager/notificationList")
  Observable<com.dradevia.genearchDev.response.BaseResponse<SkyMsgWrap>> notificationList(@Field("type") int type, @Field("time") String time, @Field("tel") String tel);

  /**
   * 本地会话列表
   */
  @GET("/Daemon/appChat/chatRelation.jhtml")
  Observable<com.dradevia.genearchDev.response.BaseResponse<Contacts>> chatRelation(@Query("tel") String tel);

  /**
   * Appuser登陆
   */
  @Multipart
  @POST("/Daemon/appUser/userLogin")
  Observable<com.dradevia.genearchDev.response.BaseResponse<User>> login(@PartMap Map<String, RequestBody> map);

  /**
   * 登出
   */
  @GET("/Daemon/appUser/logout")
  Observable<com.dradevia.genearchDev.response.BaseResponse<String>> logout();

  /**
   * 班级介绍
   */
  @GET()
  Observable<ResponseBody> getDataUrl(@Url String url);

  /**
   * 城市列表
   */
  @GET()
  Observable<CityListBean> getCityList(@Url String url);

  /**
   * 说明信息
   */
  @GET("/Daemon/appUser/getDescriptionInfo")
  Observable<DescriptionInfoBean> getDescriptionInfo();

  /**
   * 问卷网接口
   */
  @GET()
  Observable<QuestionListBean> getQuestionList(@Url String url);

  /**
   * 注册接口
   */
  @Multipart
  @POST("/Daemon/appUser/register")
  Observable<com.dradevia.genearchDev.response.BaseResponse<Register>> register(@PartMap Map<String, RequestBody> map);

  /**
   * 录播视频列表
   */
  @FormUrlEncoded
  @POST("/Daemon/appTeachVideo/getTeachVideo")
  Observable<com.dradevia.genearchDev.response.BaseResponse<List<StudentVideoInfoBean>>> getStudentVideo(@Field("studentId") String usrId);

  /**
   * 录播视频保存
   */
  @Multipart
  @POST("/Daemon/appTeachVideo/saveRecord")
  Observable<com.dradevia.genearchDev.response.BaseResponse<SaveVideoInfo>> getSaveVideoInfo(@PartMap Map<String, RequestBody> params);

  /**
   * 分享存档
   */
  @FormUrlEncoded
  @POST("/Daemon/appShare/shareRecord")
  Observable<ResponseBody> shareRecord(@Field("appKey") String appKey, @Field("json") String json);

  /**
   * 录播播放时长统计
   */
  @FormUrlEncoded
  @POST("/Daemon/appTeachVideo/startViewVideo")
  Observable<com.dradevia.genearchDev.response.BaseResponse> teachStartVideo(@Field("teachVideoId") String teachVideoId, @Field("studentId") String studentId, @Field("maxTime") String maxTime);

  /**
   * 录播播放时上传统计
   */
  @FormUrlEncoded
  @POST("/Daemon/appTeachVideo/updateRecord")
  Observable<com.dradevia.genearchDev.response.BaseResponse> teachUpdateRecode(@Field("teachVideoId") String teachVideoId, @Field("studentId") String studentId, @Field("maxTime") String maxTime);

  /**
   * 支付信息
   */
  @FormUrlEncoded
  @POST("/Daemon/appStudent/getPaymentInfo")
  Observable<com.dradevia.genearchDev.response.BaseResponse<PayTips>> getPayInfo(@Field("studentCode") String usrId, @Field("courseId") String classId);

  /**
   * POST请求任意地址
   */
  @POST
  Observable<ResponseBody> postUrl(@Url String url);

  /**
   * 成绩单
   */
  @GET("http://temp.mis.school.example/wx/scores/appIndex.jhtml?")
  Observable<ResponseBody> getScoreIndex(@Query("studentCode") String studentCode, @Query("courseId") String courseId, @Query("classCount") String classCount);

  /**
   * Takes no arguments and asks the converter to build BaseResponse<Poster>, as many calls here
   * name a concrete type argument. teachStartVideo and teachUpdateRecode use the raw BaseResponse
   * instead. The ResponseBody methods hand back the unparsed body, which the caller must close
   * after reading.
   */
  @GET("/Daemon/appPoster/getPoster")
  Observable<com.dradevia.genearchDev.response.BaseResponse<Poster>> getAppPoster();
}
