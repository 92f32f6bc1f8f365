/*
 * Declares a presenter that fetches a score from a given url and a view that receives the raw
 * OkHttp body or an error.
 */
package com.dradevia.genearch.contract;

import com.dradevia.genearch.base.IBasePresenter;
import com.dradevia.genearch.base.IBaseView;

import okhttp3.ResponseBody;

public class SzBackContract {

    public interface iPresenter extends IBasePresenter{
        void getScore(String url);
    }

    public interface iView extends IBaseView{
        /**
         * An OkHttp ResponseBody can be read only once, so the view should read it once and keep
         * the result.
         */
        void setScore(ResponseBody response);

        void onError(Throwable throwable);
    }
}
