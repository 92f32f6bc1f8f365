/*
 * Presenter for CoureseFragment built on the same ClassSelectModel as the course-selection
 * presenter. getData sends a class count update and ignores the result. updateAllCartType sends
 * the update, then asks the fragment to reload its cart details. getCClassEnroll fetches the
 * enrollment list but passes nothing to the view.
 */
package com.dradevia.genearchDev.presenter;

import com.dradevia.genearch.base.BasePresenter;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearchDev.bean.UpdateClassCountBean;
import com.dradevia.genearchDev.contract.CourseFragmentContract;
import com.dradevia.genearchDev.fragments.CoureseFragment;
import com.dradevia.genearchDev.model.ClassSelectModel;
import com.dradevia.genearchDev.skyResponse.cclass.NewCClassResponse;

import java.util.HashMap;

public class CourseFragmentPresenter extends BasePresenter<CourseFragmentContract.iView>
        implements CourseFragmentContract.iPresenter{

    /**
     * Protected, so subclasses can make their own calls through the same model.
     */
    protected ClassSelectModel iModel;

    public CourseFragmentPresenter(CoureseFragment view){
        super(view);
        iModel = new ClassSelectModel();
    }

    public void getData(String... params) {
        // Needs at least two params, ids and count; fewer throws ArrayIndexOutOfBoundsException.
        setRxAttributes(iModel.updateClassCount(params[0], params[1])).subscribe(new CustomObserver<UpdateClassCountBean>() {
            @Override
            public void onNext(UpdateClassCountBean updateClassCountBean) {
                super.onNext(updateClassCountBean);
            }
        });
    }


    @Override
    public void updateAllCartType(String... params) {
        // params[0] is the course ids, params[1] the cart item ids and params[2] their new count
        // type; the cart is reloaded afterwards, so the next settle sees the change.
        setRxAttributes(iModel.updateClassCount(params[1], params[2])).subscribe(new CustomObserver<UpdateClassCountBean>() {
            @Override
            public void onNext(UpdateClassCountBean updateClassCountBean) {
                super.onNext(updateClassCountBean);
                ((CoureseFragment) mView).getCartDetails();
            }
        });
    }

    @Override
    public void getCClassEnroll(HashMap<String, String> param) {
        // Both the response and any error go only to the CustomObserver base; the view is never
        // called.
        setRxAttributes(iModel.getCClassEnroll(param)).subscribe(new CustomObserver<NewCClassResponse>() {
            @Override
            public void onNext(NewCClassResponse response) {
                super.onNext(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
