/*
 * Fetches one page of activity information for a type. A page with entries goes to the view, and
 * any other response tells the view there is no more data.
 */
package com.dradevia.genearch.presenter;

import com.dradevia.genearch.base.BasePresenter;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.bean.ActivityInfoListBean;
import com.dradevia.genearch.contract.SzListContract;
import com.dradevia.genearch.model.SzListModel;
import com.dradevia.genearchDev.response.BaseResponse;

public class SzListPresenter extends BasePresenter<SzListContract.iView> implements SzListContract.iPresenter{

    private SzListModel model = new SzListModel();

    public SzListPresenter(SzListContract.iView view) {
        super(view);
    }

    @Override
    public void getActivityInfoList(String informTypeId,String page) {
        // The type id and the page are passed to the model as strings, unchanged.
        setRxAttributes(model.getActivityInfoList(informTypeId,page))
                .subscribe(new CustomObserver<ActivityInfoListBean>() {
                    @Override
                    public void onNext(ActivityInfoListBean activityInfoListBean) {
                        super.onNext(activityInfoListBean);
                        // If any check fails (non-success code, null data, or a null or empty
                        // list), setNoMoreData runs, so a server-side error looks like the end of
                        // the list. Network errors reach only the base observer, not either view
                        // method.
                        if (activityInfoListBean.getCode()==BaseResponse.SUCCESS.intValue() && activityInfoListBean.getData()!=null && activityInfoListBean.getData().getInformationList()!=null && activityInfoListBean.getData().getInformationList().size()!=0){
                            mView.setActivityInfoList(activityInfoListBean);
                        }else {
                            mView.setNoMoreData();
                        }
                    }
                });
    }

}
