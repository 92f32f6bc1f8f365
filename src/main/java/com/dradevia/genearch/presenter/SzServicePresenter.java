/*
 * Runs the service screen. Building the presenter starts the question list load and pushes the
 * consultation and partner sections from the app structure. getQuestionList builds an initial bean
 * from JSON cached under the request path. It passes that bean to cacheStartObservable together
 * with the network request. SaveCacheObserver takes the same path as its key.
 */
package com.dradevia.genearch.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dradevia.genearch.base.BasePresenter;
import com.dradevia.genearch.base.SaveCacheObserver;
import com.dradevia.genearch.bean.QuestionListBean;
import com.dradevia.genearch.contract.SzServiceContract;
import com.dradevia.genearch.model.SzServiceModel;
import com.dradevia.genearchDev.SkyApplication;

public class SzServicePresenter extends BasePresenter<SzServiceContract.iView> implements SzServiceContract.iPresenter{

    private SzServiceModel model = new SzServiceModel();

    public SzServicePresenter(SzServiceContract.iView view) {
        super(view);
        // Runs in the constructor, so the app structure must already be loaded.
        getQuestionList();
        view.setAction(SkyApplication.getInstance().getAppStructureResponse().getData().getConsultation());
        view.setPartner(SkyApplication.getInstance().getAppStructureResponse().getData().getPartner());//设置合作伙伴模块
    }

    @Override
    public void getQuestionList() {
        QuestionListBean bean;
        // An empty or missing cache falls back to a freshly built bean. Otherwise the cached JSON
        // is parsed with Gson.
        if (TextUtils.isEmpty(getCache("/article/questionList.jhtml"))){
            bean = new QuestionListBean();
        }else {
            bean = new Gson().fromJson(getCache("/article/questionList.jhtml"),QuestionListBean.class);
        }
        cacheStartObservable(model.getQuestionList(),bean)
                .subscribe(new SaveCacheObserver<QuestionListBean>("/article/questionList.jhtml") {
                    @Override
                    public void onNext(QuestionListBean questionListBean) {
                        super.onNext(questionListBean);
                        // A bean whose page is null is not pushed to the view.
                        if (questionListBean.getPage()!=null){
                            mView.setQuestionList(questionListBean);
                        }
                    }

                    // Errors are ignored, and since super is not called, the base error handling
                    // of SaveCacheObserver is skipped too.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
