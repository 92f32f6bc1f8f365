/*
 * Declares the contract for the class-enrollment screen: a presenter interface of cart, order,
 * payment, teacher and subscription requests, and a view interface the presenter calls back with
 * each result. Cart and order replies reach the view through typed setters, while the subscribe
 * and cancel calls hand their result straight to a caller-supplied observer.
 */
package com.dradevia.genearchDev.contract;

import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.base.IBasePresenter;
import com.dradevia.genearch.base.IBaseView;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.PayTips;
import com.dradevia.genearchDev.skyResponse.BaseSkyResponse;
import com.dradevia.genearchDev.skyResponse.cart.AddCartResponse;
import com.dradevia.genearchDev.skyResponse.cart.CartResponse;
import com.dradevia.genearchDev.skyResponse.cart.DeleteCartResponse;
import com.dradevia.genearchDev.skyResponse.cart.SelectCartItemResponse;
import com.dradevia.genearchDev.skyResponse.cclass.NewCClassResponse;

import java.util.HashMap;

/**
 * 报班界面
 */

public class ClassSelectContract {

    /**
     * Requests that load data, change the cart or create and pay for orders; results for most of
     * them come back through iView setters.
     */
    public interface iPresenter extends IBasePresenter {

        void getData(String... args);
        void getCartList();
        void getTeachers(String city);
        void addCart(long entity_id);
        void updateIsSelected(Long id, boolean isSelect);
        void updateAllCartType(String... ids);
        void orderCreate(String cartIds,String couponNo);
        void deleteAllCart(String cartIds);
        void getPayInfo(String order_id, String entityIds);

        void getClassEnrollList(HashMap<String, String> map);

        /**
         * The caller passes the observer itself, so this outcome goes to that observer rather than
         * to an iView method.
         */
        void subscribClass(long school_teacher_lessons_id, String subType, CustomObserver<BaseSkyResponse> baseSkyResponseCustomObserver);

        void cancelSubscribClass(long school_teacher_lessons_id, String subType, CustomObserver<BaseSkyResponse> baseSkyResponseCustomObserver);
    }

    public interface iView extends IBaseView {
        void setCartList(CartResponse list);
        void setAddCart(AddCartResponse response);
        void setUpdateSelect(SelectCartItemResponse entityIds);
        void setOrderCreate(BaseSkyResponse response);
        void setDeleteAllCart(DeleteCartResponse response);
        void setPayInfo(BaseResponse<PayTips> response);

        void setClassEnrollList(NewCClassResponse response);
        /**
         * Both completion and failure carry an int type, so one view can tell apart replies that
         * share these two callbacks.
         */
        void onNetComplete(int mType);
        void onNetError(Throwable e, int mType);

    }
}
