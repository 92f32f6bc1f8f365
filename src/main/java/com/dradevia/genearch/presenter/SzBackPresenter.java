/*
 * Fetches the raw body of an arbitrary URL through SzBackModel. It hands the unparsed ResponseBody
 * to the view, or sends the error to the view after the base observer has handled it.
 */
package com.dradevia.genearch.presenter;

import com.dradevia.genearch.base.BasePresenter;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.contract.SzBackContract;
import com.dradevia.genearch.model.SzBackModel;

import okhttp3.ResponseBody;

public class SzBackPresenter extends BasePresenter<SzBackContract.iView> implements SzBackContract.iPresenter {

    private SzBackModel model = new SzBackModel();

    public SzBackPresenter(SzBackContract.iView iView) {
        super(iView);
    }

    @Override
    public void getScore(String url) {
        setRxAttributes(model.getDataUrl(url))
                .subscribe(new CustomObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        // The presenter neither reads nor closes the body, so consuming and
                        // closing it falls to the view.
                        mView.setScore(responseBody);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Base handling runs first, then the view gets the same throwable.
                        mView.onError(e);
                    }
                });
    }
}
