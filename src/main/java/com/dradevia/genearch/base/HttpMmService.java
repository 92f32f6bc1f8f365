/*
 * Declares the Retrofit endpoints for classes, teachers, cart, orders, payments, coupons, reviews,
 * class changes, enrollment, subscriptions and login. Paths here have no leading slash, so
 * Retrofit appends them to the base URL's path. addEnroll names an absolute URL, and the methods
 * taking @Url use the caller's string as the whole target; both bypass the base. Every method but
 * addinfobean returns a cold RxJava Observable that sends its request once per subscription and
 * can go through BasePresenter.setRxAttributes. addinfobean returns a Call that sends nothing
 * until execute or enqueue.
 */
package com.dradevia.genearch.base;

import com.dradevia.CommentInfoBean;
import com.dradevia.TeacherInfoBean;
import com.dradevia.genearchDev.CanReviewBean;
import com.dradevia.genearchDev.bean.UpdateClassCountBean;
import com.dradevia.genearchDev.response.ClassInfo;
import com.dradevia.genearchDev.response.Hades;
import com.dradevia.genearchDev.response.MyCoupon;
import com.dradevia.genearchDev.response.WaitCoupon;
import com.dradevia.genearchDev.skyResponse.BaseSkyResponse;
import com.dradevia.genearchDev.skyResponse.LoginResponse;
import com.dradevia.genearchDev.skyResponse.TeacherResponse;
import com.dradevia.genearchDev.skyResponse.cart.AddCartResponse;
import com.dradevia.genearchDev.skyResponse.cart.CartResponse;
import com.dradevia.genearchDev.skyResponse.cart.DeleteCartResponse;
import com.dradevia.genearchDev.skyResponse.cart.SelectCartItemResponse;
import com.dradevia.genearchDev.skyResponse.cclass.CClassResponse;
import com.dradevia.genearchDev.skyResponse.cclass.NewCClassResponse;
import com.dradevia.genearchDev.skyResponse.changeClass.ChangeClassResponse;
import com.dradevia.genearchDev.skyResponse.changeClass.ChangeableClassResponse;
import com.dradevia.genearchDev.skyResponse.order.OrderListResponse;
import com.dradevia.genearchDev.skyResponse.order.OrderResponse;
import com.dradevia.genearchDev.skyResponse.order.PaymentDetailsResponse;
import com.dradevia.genearchDev.skyResponse.order.PaymentResponse;
import com.dradevia.genearchDev.skyResponse.review.ReviewlistResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface HttpMmService {

  /**
   * 班级列表
   */
  @GET("class/list.jhtml")
  Observable<CClassResponse> getCClass(@QueryMap HashMap<String, String> params);


  /**
   * 预报名班级列表
   */
  @GET("classEnroll/list.jhtml")
  Observable<NewCClassResponse> getCClassEnroll(@QueryMap HashMap<String, String> params);


  /**
   * 班级课程详情
   */
  @GET("class/info.jhtml")
  Observable<ClassInfo> getClassInfo(@Query("id") String id);

  /**
   * 讲师列表
   */
  @GET("teacher/list.jhtml")
  Observable<TeacherResponse> getTeachers(@QueryMap HashMap<String, String> params);


  /***
   * 调课获取条件
   */
  @GET("member/change_class/index.jhtml")
  Observable<ChangeClassResponse> changeClassList();


  /***
   * 调课
   */
  @FormUrlEncoded
  @POST("member/change_class/change.jhtml")
  Observable<BaseSkyResponse> changeClass(@Field("id") String id, @Field("newId") String newId);

  /***
   * 调出列表
   */
  @GET("member/change_class/change_list.jhtml")
  Observable<ChangeableClassResponse> change_list(@QueryMap HashMap<String, String> params);

  /**
   * 查询是否已经支付
   */
  @FormUrlEncoded
  @POST("member/order/check_payment_new.jhtml")
  Observable<com.dradevia.genearchDev.response.BaseResponse<Boolean>> checkPaymentNew(@Field("sn") String sn);

  /**
   * 加入购物车
   *
   * @param id （班级id）
   */
  @FormUrlEncoded
  @POST("member/cart/add.jhtml")
  Observable<AddCartResponse> addCart(@Field("id") Long id);


  /**
   * 购物车列表
   */
  @GET("member/cart/list.jhtml")
  Observable<CartResponse> getCartList();

  /**
   * 删除购物车课程
   */
  @FormUrlEncoded
  @POST("member/cart/delete.jhtml")
  Observable<DeleteCartResponse> deleteCart(@Field("id") Long id, @Field("ids") String ids);

  /**
   * 删除购物车全部课程
   *
   * @param ids（需要删除的cartItem的id“,”分割，示例："2,3,4"）
   */
  @FormUrlEncoded
  @POST("member/cart/delete.jhtml")
  Observable<DeleteCartResponse> deleteAllCart(@Field("ids") String ids);

  /**
   * 选择/取消商品
   */
  @FormUrlEncoded
  @POST("member/cart/updateIsSelected.jhtml")
  Observable<SelectCartItemResponse> updateIsSelected(@Field("id") Long id, @Field("isSelected") boolean isSelected);

  /***
   * 创建订单
   */
  @FormUrlEncoded
  @POST("member/order/create.jhtml")
  Observable<BaseSkyResponse> orderCreate(@Field("cartToken") String cartToken, @Field("paymentMethodName") String paymentMethodName);

  /***
   * 订单列表
   */
  @GET("member/order/list.jhtml")
  Observable<OrderListResponse> orderList(@Query("pageNumber") Integer pageNumber, @Query("paymentStatus") String paymentStatus);

  /**
   * orderPayment and orderView issue the same GET with the same sn; only the declared type
   * differs. The converter maps the response body onto PaymentResponse here, and each method makes
   * its own separate request.
   */
  @GET("member/order/payment.jhtml")
  Observable<PaymentResponse> orderPayment(@Query("sn") String sn);

  /**
   * Same request as orderPayment, read instead as OrderResponse, so the choice between the two
   * depends on which fields the caller needs.
   */
  @GET("member/order/payment.jhtml")
  Observable<OrderResponse> orderView(@Query("sn") String sn);

  /***
   * 支付
   */
  @FormUrlEncoded
  @POST("payment/submit.jhtml")
  Observable<PaymentDetailsResponse> payment(@Field("sn") String sn, @Field("paymentPluginId") String paymentPluginId);

  /***
   * 取消订单
   */
  @FormUrlEncoded
  @POST("member/order/cancel.jhtml")
  Observable<BaseSkyResponse> orderCancel(@Field("sn") String sn);

  /***
   * 评价列表
   */
  @GET("review/index.jhtml")
  Observable<ReviewlistResponse> reviewlist();

  /***
   * 首次评价
   */
  @FormUrlEncoded
  @POST("review/save.jhtml")
  Observable<BaseSkyResponse> reviewSave(@Field("id") Long id, @Field("score") Integer score,
                                         @Field("content") String content, @Field("isAnonymity") Boolean isAnonymity,
                                         @Field("suitableTeach") String suitableTeach, @Field("idealTeacher") String idealTeacher);

  /***
   * 追评
   */
  @FormUrlEncoded
  @POST("review/save.jhtml")
  Observable<BaseSkyResponse> reviewSave(@Field("id") Long id, @Field("addContent") String addContent);


  /***
   * 请求面批优惠券
   */
  @GET
  Observable<WaitCoupon> couponCodeWaitsList(@Url String url, @Query("sn") String sn);

  /***
   * 请求可用面批优惠券
   */
  @GET
  Observable<MyCoupon> couponCodeList(@Url String url, @Query("sn") String sn);

  /***
   * 请求使用面批优惠券
   */
  @FormUrlEncoded
  @POST
  Observable<BaseSkyResponse> couponCodeWaitsList(@Url String url, @Field("id") int id, @Field("sn") String sn);

  /***
   * 成绩单
   */
  @GET
  Observable<ResponseBody> scoresIndex(@Url String url);

  /***
   * 讲师信息
   */
  @GET("review/list_ajax.jhtml?pageSize=20")
  Observable<CommentInfoBean> getComment(@Query("teacherId") String teacherId, @Query("pageNumber") String pageNumber, @Query("pageSize") String pageSize);

  /***
   * 讲师简介
   */
  @GET("teacher/getInfo.jhtml")
  Observable<TeacherInfoBean> getTeacherInfos(@Query("teacherId") String teacherId);

  /***
   * me 老师
   */
  @GET("review/index.jhtml")
  Observable<BaseSkyResponse> getMyTeachers();


  /***
   * 保存评论
   */
  @FormUrlEncoded
  @POST("review/save.jhtml")
  Observable<BaseSkyResponse> getsave(@Field("teacherId") int teacherId,
                                      @Field("score") int score,
                                      @Field("content") String content,
                                      @Field("isAnonymity") boolean isAnonymity
  );

  /**
   * Sends the teacher id as a string query value, whereas getsave posts its teacherId as an int
   * form field.
   */
  @GET("review/isCanReview.jhtml")
  Observable<CanReviewBean> getReview(@Query("teacherId") String teacherId);


  /***
   * 预报名
   */
  @GET("http://mis.school.example/app/enroll/add.jhtml")
  @Headers("Content-Type:Application/jsonp")
  Observable<ResponseBody> addEnroll(@Query("subject") String subject, @Query("dept") String dept,
                                     @Query("consult") String consult, @Query("callback") String callback,
                                     @Query("code") String code, @Query("type") int type);

  /***
   * hades
   */
  @GET("app/enroll/hades.jhtml")
  Observable<Hades> getHades(@Query("studentCode") String studentCode);


  /***
   * 预约班级
   */
  @GET("app/subscribe/add.jhtml")
  Call<ResponseBody> addinfobean(@Query("courseId") int courseId, @Query("studentCode") String studentCode);

  /***
   * 预约班级
   */
  @GET("app/subscribe/add.jhtml")
  Observable<BaseSkyResponse> subscribClass(@Query("courseId") long courseId, @Query("studentCode") String studentCode);

  /***
   * 取消预约班级
   */
  @GET("app/subscribe/cancelSubscribeApp.jhtml")
  Observable<BaseSkyResponse> cancelSubscribClass(@Query("courseId") long courseId, @Query("studentCode") String studentCode);

  /**
   * Form POST of ids and type exactly as the caller formats them. Both are plain strings, so
   * encoding any list or enum is the caller's job, and a null value leaves its field out.
   */
  @FormUrlEncoded
  @POST("member/cart/updateClassCount.jhtml")
  Observable<UpdateClassCountBean> updateClassCount(@Field("ids") String ids, @Field("type") String type);

  /**
   * The password argument goes out under the form field enPassword, because the annotation, not
   * the Java parameter name, decides the wire name. The reply is parsed as LoginResponse.
   */
  @FormUrlEncoded
  @POST("login/submit.jhtml")
  Observable<LoginResponse> loginSubmit(@Field("username") String username,
                                        @Field("enPassword") String password);

}
