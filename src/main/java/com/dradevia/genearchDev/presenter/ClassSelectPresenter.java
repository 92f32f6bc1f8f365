/*
 * Drives the course-selection fragment: each method calls one ClassSelectModel method, passes the
 * Observable through setRxAttributes and subscribes with a CustomObserver that hands the result to
 * mView. Failures reach the view as onNetError with an int code for the request: 1 for the
 * enrollment list and the cart list, 2 for add to cart, 3 for delete and 4 for selection changes.
 * orderCreate reports completion with code 5 and, on success, opens the order screen itself. The
 * subscribe and cancel calls take an observer from the caller instead of building one.
 */
package com.dradevia.genearchDev.presenter;

import android.content.Intent;

import com.dradevia.genearch.base.BasePresenter;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearchDev.activitys.cclass.CClassOrderActivity;
import com.dradevia.genearchDev.bean.UpdateClassCountBean;
import com.dradevia.genearchDev.contract.ClassSelectContract;
import com.dradevia.genearchDev.fragments.cclass.CClassFragment;
import com.dradevia.genearchDev.model.ClassSelectModel;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.PayTips;
import com.dradevia.genearchDev.skyResponse.BaseSkyResponse;
import com.dradevia.genearchDev.skyResponse.cart.AddCartResponse;
import com.dradevia.genearchDev.skyResponse.cart.CartResponse;
import com.dradevia.genearchDev.skyResponse.cart.DeleteCartResponse;
import com.dradevia.genearchDev.skyResponse.cart.SelectCartItemResponse;
import com.dradevia.genearchDev.skyResponse.cclass.NewCClassResponse;
import com.dradevia.genearchDev.utils.ToastUtils;

import java.util.HashMap;

public class ClassSelectPresenter extends BasePresenter<ClassSelectContract.iView>
        implements ClassSelectContract.iPresenter {

    /**
     * Created once in the constructor and shared by every request this presenter makes.
     */
    private ClassSelectModel model;

    public ClassSelectPresenter(CClassFragment cClassFragment) {
        super(cClassFragment);
        model = new ClassSelectModel();
    }

    @Override
    public void getData(String... parmas) {
        // At least two params are needed, ids then count; fewer throws
        // ArrayIndexOutOfBoundsException. The result only reaches the CustomObserver base and is
        // not passed to the view.
        setRxAttributes(model.updateClassCount(parmas[0], parmas[1])).subscribe(new CustomObserver<UpdateClassCountBean>() {
            @Override
            public void onNext(UpdateClassCountBean updateClassCountBean) {
                super.onNext(updateClassCountBean);
            }
        });
    }

    @Override
    public void getCartList() {
        setRxAttributes(model.getCartList()).subscribe(new CustomObserver<CartResponse>() {
            @Override
            public void onNext(CartResponse response) {
                super.onNext(response);
                mView.setCartList(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The view gets a fixed "no data" Throwable instead of the real error, with the
                // same code 1 as the enrollment list.
                mView.onNetError(new Throwable("无数据"), 1);
            }
        });
    }

    @Override
    public void getClassEnrollList(HashMap<String, String> param) {
        setRxAttributes(model.getCClassEnroll(param)).subscribe(new CustomObserver<NewCClassResponse>() {
            @Override
            public void onNext(NewCClassResponse response) {
                super.onNext(response);
                // A null response or page returns without calling the view; onComplete still
                // follows and reports onNetComplete(1).
                if (response == null || response.getPage() == null) {
                    return;
                }
                // A page with null content is reported as a no-data error with code 1 instead of a
                // list.
                if (response.getPage().getContent() != null) {
                    mView.setClassEnrollList(response);
                }else {
                    mView.onNetError(new Throwable("无数据"),1);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onNetError(e, 1);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Under the Observable contract onComplete does not follow onError, so after a
                // failure the view gets onNetError(e, 1) but no onNetComplete.
                mView.onNetComplete(1);
            }
        });
    }

    @Override
    public void addCart(long classItemId) {
        setRxAttributes(model.addCart(classItemId)).subscribe(new CustomObserver<AddCartResponse>() {
            @Override
            public void onNext(AddCartResponse response) {
                super.onNext(response);
                mView.setAddCart(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onNetError(e, 2);
            }
        });
    }

    @Override
    public void deleteAllCart(String ids) {
        setRxAttributes(model.deleteAllCart(ids)).subscribe(new CustomObserver<DeleteCartResponse>() {
            @Override
            public void onNext(DeleteCartResponse response) {
                super.onNext(response);
                mView.setDeleteAllCart(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onNetError(e, 3);
            }
        });
    }

    @Override
    public void updateIsSelected(Long shoppingCartId, boolean isSelected) {
        setRxAttributes(model.updateIsSelected(shoppingCartId, isSelected)).subscribe(new CustomObserver<SelectCartItemResponse>() {
            @Override
            public void onNext(SelectCartItemResponse response) {
                super.onNext(response);
                mView.setUpdateSelect(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onNetError(e, 4);
            }
        });
    }


    @Override
    public void orderCreate(String ids, String invoice) {
        setRxAttributes(model.orderCreate(ids, invoice)).subscribe(new CustomObserver<BaseSkyResponse>() {
            @Override
            public void onComplete() {
                super.onComplete();
                mView.onNetComplete(5);
            }

            @Override
            public void onNext(BaseSkyResponse response) {
                super.onNext(response);
                if (response == null) {
                    return;
                }
                // The type is compared to "success" ignoring case. On success the response content
                // is passed as the "sn" extra of the order screen; otherwise it is shown as a
                // toast message.
                if ("success".equalsIgnoreCase(response.getType())) {
                    mView.setOrderCreate(response);
                    //跳转订单详情
                    Intent intent = new Intent(mView.getViewActivity(), CClassOrderActivity.class);
                    intent.putExtra("sn",response.getContent());
                    mView.getViewActivity().startActivity(intent);
                } else {
                    ToastUtils.show(response.getContent());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.show("创建订单失败");
            }
        });
    }

    @Override
    public void subscribClass(long classId, String userId,CustomObserver<BaseSkyResponse> observer) {
        // The presenter adds no handling of its own; the result and any error go only to the
        // caller's observer.
        setRxAttributes(model.subscribClass(classId,userId)).subscribe(observer);
    }

    @Override
    public void cancelSubscribClass(long classId, String userId,CustomObserver<BaseSkyResponse> observer) {
        setRxAttributes(model.cancelSubscribClass(classId,userId)).subscribe(observer);
    }

    @Override
    public void getPayInfo(String sns, String type) {
        setRxAttributes(model.getPayInfo(sns, type)).subscribe(new CustomObserver<BaseResponse<PayTips>>() {
            @Override
            public void onNext(BaseResponse<PayTips> payTipsBaseResponse) {
                super.onNext(payTipsBaseResponse);
                // A response whose code equals TOKEN_EXPIRED is dropped here, and setPayInfo is
                // not called.
                if (payTipsBaseResponse.getCode() == BaseResponse.TOKEN_EXPIRED.intValue()) return;
                mView.setPayInfo(payTipsBaseResponse);
            }
        });
    }

    @Override
    public void updateAllCartType(String... params) {
        // params[0] is the course ids, params[1] the cart item ids and params[2] their new count
        // type; the cart is reloaded afterwards, so the next settle sees the change.
        setRxAttributes(model.updateClassCount(params[1], params[2])).subscribe(new CustomObserver<UpdateClassCountBean>() {
            @Override
            public void onNext(UpdateClassCountBean updateClassCountBean) {
                super.onNext(updateClassCountBean);
                // Reloading the cart leads to setCartList, or onNetError with code 1 if the reload
                // fails.
                getCartList();
            }
        });
    }

    @Override
    public void getTeachers(String classId) {

    }
}
