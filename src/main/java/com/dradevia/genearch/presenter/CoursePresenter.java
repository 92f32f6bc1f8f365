/*
 * Presents course and cart data by sending each request through a model observable, wrapping it
 * with the inherited setRxAttributes and subscribing a CustomObserver that forwards the payload to
 * the shared mView. Course details come from CourseModel. Cart, order, class subscription and
 * payment calls go through ClassSelectModel. Most callbacks tag their completion or error with a
 * small integer so one view can tell which request ended in the shared onHttpCommlete or
 * onHttpError. A cart count update chains into a fresh cart list load.
 */
package com.dradevia.genearch.presenter;

import com.dradevia.genearch.base.BasePresenter;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.contract.CourseContract;
import com.dradevia.genearch.model.CourseModel;
import com.dradevia.genearchDev.bean.UpdateClassCountBean;
import com.dradevia.genearchDev.model.ClassSelectModel;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.ClassInfo;
import com.dradevia.genearchDev.response.PayTips;
import com.dradevia.genearchDev.skyResponse.BaseSkyResponse;
import com.dradevia.genearchDev.skyResponse.cart.AddCartResponse;
import com.dradevia.genearchDev.skyResponse.cart.CartResponse;
import com.dradevia.genearchDev.skyResponse.cart.DeleteCartResponse;
import com.dradevia.genearchDev.skyResponse.cart.SelectCartItemResponse;

public class CoursePresenter extends BasePresenter<CourseContract.iView> implements CourseContract.iPresenter {

    /**
     * Both models are created with the presenter and live as long as it does. Every method below
     * uses the second model except getClassInfo.
     */
    private CourseModel model = new CourseModel();
    private ClassSelectModel classSelectModel = new ClassSelectModel();

    /**
     * The view goes to BasePresenter, and every callback below reaches it through the inherited
     * mView.
     */
    public CoursePresenter(CourseContract.iView iView) {
        super(iView);
    }

    @Override
    public void getClassInfo(String ids) {
        // The payload goes to setClassInfo, and completion is reported with tag 1. Errors are left
        // to CustomObserver's own handling, because no onError override here calls onHttpError.
        setRxAttributes(model.getClassInfo(ids)).
                subscribe(new CustomObserver<ClassInfo>() {
                    @Override
                    public void onNext(ClassInfo classInfo) {
                        super.onNext(classInfo);
                        mView.setClassInfo(classInfo);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.onHttpCommlete(1);
                    }
                });
    }

    @Override
    public void getCartList() {
        // Completion is reported with tag 2, which keeps it apart from getClassInfo's tag 1.
        // updateAllCartType also calls this, so after a count change the view sees another
        // setCartList and another tag 2.
        setRxAttributes(classSelectModel.getCartList()).
                subscribe(new CustomObserver<CartResponse>() {
                    @Override
                    public void onNext(CartResponse cartResponse) {
                        super.onNext(cartResponse);
                        mView.setCartList(cartResponse);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.onHttpCommlete(2);
                    }
                });
    }

    @Override
    public void addCart(long classId) {
        // There is no onComplete override, so the view only hears of success through setAddCart or
        // of failure through onHttpError with tag 99.
        setRxAttributes(classSelectModel.addCart(classId)).
                subscribe(new CustomObserver<AddCartResponse>() {
                    @Override
                    public void onNext(AddCartResponse addCartResponse) {
                        super.onNext(addCartResponse);
                        mView.setAddCart(addCartResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onHttpError(e, 99);
                    }
                });
    }

    @Override
    public void deleteAllCart(String ids) {
        // The ids are sent as one string in a single request, and a failure reaches the view with
        // tag 88.
        setRxAttributes(classSelectModel.deleteAllCart(ids)).
                subscribe(new CustomObserver<DeleteCartResponse>() {
                    @Override
                    public void onNext(DeleteCartResponse deleteCartResponse) {
                        super.onNext(deleteCartResponse);
                        mView.setDeleteAllCart(deleteCartResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onHttpError(e, 88);
                    }
                });
    }

    @Override
    public void updateIsSelected(Long id, boolean isSelect, CustomObserver<SelectCartItemResponse> co) {
        // The caller supplies the observer, so success and error handling belong entirely to the
        // caller. The presenter only applies setRxAttributes and subscribes.
        setRxAttributes(classSelectModel.updateIsSelected(id, isSelect))
                .subscribe(co);
    }

    @Override
    public void orderCreate(String ids, String studentId) {
        // The BaseSkyResponse goes to setOrderCreate without its code being checked, so the view
        // must judge success itself. Transport errors carry tag 77.
        setRxAttributes(classSelectModel.orderCreate(ids, studentId)).
                subscribe(new CustomObserver<BaseSkyResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onHttpError(e, 77);
                    }

                    @Override
                    public void onNext(BaseSkyResponse baseSkyResponse) {
                        super.onNext(baseSkyResponse);
                        mView.setOrderCreate(baseSkyResponse);
                    }
                });
    }

    @Override
    public void subscribClass(long classId, String studentCode) {
        // Subscribing and cancelling share onHttpError, so their tags 55 and 66 are the only way
        // the view can tell the two failures apart.
        setRxAttributes(classSelectModel.subscribClass(classId, studentCode)).
                subscribe(new CustomObserver<BaseSkyResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onHttpError(e, 55);
                    }

                    @Override
                    public void onNext(BaseSkyResponse baseSkyResponse) {
                        super.onNext(baseSkyResponse);
                        mView.subscribClass(baseSkyResponse);
                    }
                });
    }

    @Override
    public void cancelSubscribClass(long classId, String studentCode) {
        setRxAttributes(classSelectModel.cancelSubscribClass(classId, studentCode)).
                subscribe(new CustomObserver<BaseSkyResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onHttpError(e, 66);
                    }

                    @Override
                    public void onNext(BaseSkyResponse baseSkyResponse) {
                        super.onNext(baseSkyResponse);
                        mView.cancelSubscribClass(baseSkyResponse);
                    }
                });
    }

    @Override
    public void getPayInfo(String orderCode, String payType) {
        // No onError override is present, so payment-info failures never reach onHttpError with a
        // tag.
        setRxAttributes(classSelectModel.getPayInfo(orderCode, payType)).
                subscribe(new CustomObserver<BaseResponse<PayTips>>() {
                    @Override
                    public void onNext(BaseResponse<PayTips> payTipsBaseResponse) {
                        super.onNext(payTipsBaseResponse);
                        // A token-expired response is dropped before setPayInfo. Every other code,
                        // including failures, is passed to the view unchanged.
                        if (payTipsBaseResponse.getCode() == BaseResponse.TOKEN_EXPIRED.intValue()) return;
                        mView.setPayInfo(payTipsBaseResponse);
                    }
                });
    }

    /**
     * params must hold at least three entries. params[1] and params[2] are read before any request
     * starts, so a shorter array throws ArrayIndexOutOfBoundsException. params[0] is never read
     * here.
     */
    @Override
    public void updateAllCartType(String... params) {
        // params[0] is the course ids, params[1] the cart item ids and params[2] their new count
        // type; the cart is reloaded afterwards, so the next settle sees the change.
        setRxAttributes(classSelectModel.updateClassCount(params[1], params[2])).
                subscribe(new CustomObserver<UpdateClassCountBean>() {
                    @Override
                    public void onNext(UpdateClassCountBean updateClassCountBean) {
                        super.onNext(updateClassCountBean);
                        // The reload happens only after a successful count update. If the update
                        // fails, the cart list is not refreshed.
                        getCartList();
                    }
                });
    }
}
