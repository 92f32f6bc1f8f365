/*
 * Provides the data calls for course selection as RxJava Observables. Course enrollment and cart
 * calls go to getHttpMmService, class subscription calls to getHttpMiService, and pay info to
 * getHttpService; each method passes its arguments straight through. getCourseTeacher reads a JSON
 * file from app assets instead of the network and parses it on the subscriber's side.
 */
package com.dradevia.genearchDev.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.dradevia.genearch.base.BaseModel;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearchDev.bean.UpdateClassCountBean;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.PayTips;
import com.dradevia.genearchDev.response.courseInfo.CourseInfo;
import com.dradevia.genearchDev.skyResponse.BaseSkyResponse;
import com.dradevia.genearchDev.skyResponse.cart.AddCartResponse;
import com.dradevia.genearchDev.skyResponse.cart.CartResponse;
import com.dradevia.genearchDev.skyResponse.cart.DeleteCartResponse;
import com.dradevia.genearchDev.skyResponse.cart.SelectCartItemResponse;
import com.dradevia.genearchDev.skyResponse.cclass.NewCClassResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;

public class ClassSelectModel extends BaseModel {


    public ClassSelectModel() {
        super();
    }

    public Observable<NewCClassResponse> getCClassEnroll(HashMap<String, String> map) {
        return getHttpMmService().getCClassEnroll(map);
    }

    public Observable<CartResponse> getCartList() {
        return getHttpMmService().getCartList();
    }

    public Observable<AddCartResponse> addCart(Long itemId) {
        return getHttpMmService().addCart(itemId);
    }

    public Observable<DeleteCartResponse> deleteAllCart(String ids) {
        return getHttpMmService().deleteAllCart(ids);
    }

    public Observable<SelectCartItemResponse> updateIsSelected(Long itemId, boolean isSelected) {
        return getHttpMmService().updateIsSelected(itemId, isSelected);
    }

    public Observable<BaseSkyResponse> orderCreate(String ids, String invoice) {
        return getHttpMmService().orderCreate(ids, invoice);
    }

    /**
     * Unlike the cart calls, subscribing to a class and cancelling it use the getHttpMiService
     * client.
     */
    public Observable<BaseSkyResponse> subscribClass(long classId,String userId){
        return getHttpMiService().subscribClass(classId,userId);
    }
    public Observable<BaseSkyResponse> cancelSubscribClass(long classId,String userId){
        return getHttpMiService().cancelSubscribClass(classId,userId);
    }

    public Observable<BaseResponse<PayTips>> getPayInfo(String orderNo, String type) {
        return getHttpService().getPayInfo(orderNo, type);
    }

    public Observable<UpdateClassCountBean> updateClassCount(String ids, String count) {
        return getHttpMmService().updateClassCount(ids, count);
    }


    /**
     * Observable.create defers the work, so the asset file at path is read again on each
     * subscription, on whatever scheduler the subscriber uses. Null or empty text ends the stream
     * with an error; otherwise one parsed response is emitted, then completion.
     */
    public Observable<BaseResponse<CourseInfo>> getCourseTeacher(String path){
        return Observable.create(new ObservableOnSubscribe<BaseResponse<CourseInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResponse<CourseInfo>> emitter) throws Exception {
                String json = MinUtils.readAssetsConifgAsTxt(path);
                if (TextUtils.isEmpty(json)){
                    emitter.onError(new Throwable("没有数据"));
                }else {
                    // The anonymous TypeToken subclass keeps the full generic type
                    // BaseResponse<CourseInfo>, so Gson builds CourseInfo objects rather than
                    // plain maps.
                    BaseResponse<CourseInfo> response = GsonUtils.fromJson(json,new TypeToken<BaseResponse<CourseInfo>>(){}.getType());
                    emitter.onNext(response);
                    emitter.onComplete();
                }
            }
        });
    }

}
