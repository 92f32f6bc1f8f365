/*
 * Declares the course and cart screen as a pair of interfaces: a presenter that issues each
 * request and a view that receives each reply. Most presenter requests have a view setter of
 * similar name, for example getClassInfo with setClassInfo and getCartList with setCartList.
 * Completion and failure of any request reach the view through two shared callbacks that carry an
 * int request type. updateIsSelected differs because the caller passes its own CustomObserver for
 * the reply.
 */
package com.dradevia.genearch.contract;

import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.base.IBasePresenter;
import com.dradevia.genearch.base.IBaseView;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.ClassInfo;
import com.dradevia.genearchDev.response.PayTips;
import com.dradevia.genearchDev.skyResponse.BaseSkyResponse;
import com.dradevia.genearchDev.skyResponse.cart.AddCartResponse;
import com.dradevia.genearchDev.skyResponse.cart.CartResponse;
import com.dradevia.genearchDev.skyResponse.cart.DeleteCartResponse;
import com.dradevia.genearchDev.skyResponse.cart.SelectCartItemResponse;

/**
 * Holds only the two nested interfaces, so a screen implements iView and its presenter implements
 * iPresenter.
 */
public class CourseContract {

    public interface iView extends IBaseView {
        /**
         * The requestType tells the view which request finished, letting one callback serve every
         * call.
         */
        void onHttpCommlete(int requestType);

        /**
         * Receives the same requestType as onHttpCommlete, so the view can undo loading state for
         * the request that failed.
         */
        void onHttpError(Throwable e, int requestType);

        void setDeleteAllCart(DeleteCartResponse data);

        void setClassInfo(ClassInfo data);

        /**
         * Takes the same BaseSkyResponse type as cancelSubscribClass, so the view tells the two
         * results apart only by which method is called.
         */
        void subscribClass(BaseSkyResponse data);

        void cancelSubscribClass(BaseSkyResponse data);

        void setAddCart(AddCartResponse data);

        void setCartList(CartResponse data);

        /**
         * Pairs with updateIsSelected.
         */
        void setUpdateSelect(SelectCartItemResponse data);

        void setOrderCreate(BaseSkyResponse data);

        /**
         * Pairs with getPayInfo; the reply is wrapped in BaseResponse rather than a sky response
         * type.
         */
        void setPayInfo(BaseResponse<PayTips> data);
    }

    /**
     * updateAllCartType takes varargs ids, so it accepts zero, one or many cart entries.
     */
    public interface iPresenter extends IBasePresenter {
        /**
         * 删除所有购物车.
         */
        void deleteAllCart(String list);

        /**
         * 课程信息.
         */
        void getClassInfo(String classId);

        /**
         * 学生订阅课程.
         */
        void subscribClass(long classId, String studentId);

        /**
         * 学生取消订阅课程.
         */
        void cancelSubscribClass(long classId, String studentId);

        /**
         * 添加购物车.
         *
         * @param classId
         *         课程id
         */
        void addCart(long classId);

        /**
         * 获取购物车列表.
         */
        void getCartList();

        /**
         * 更新购物车当前课程选择状态.
         */
        void updateIsSelected(Long classId, boolean isSelected, CustomObserver<SelectCartItemResponse> customObserver);

        /**
         * 提交订单生成预览订单.
         */
        void orderCreate(String cartItemIds, String addressId);

        /**
         * 获取支付信息.
         */
        void getPayInfo(String orderId, String payType);

        /**
         * 更新购物车课程的付款方式.
         */
        void updateAllCartType(String... ids);
    }
}
