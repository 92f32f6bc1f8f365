/*
 * Declares a paged activity list: the presenter loads one page for an activity type, and the view
 * appends it or learns that no pages remain.
 */
package com.dradevia.genearch.contract;

import com.dradevia.genearch.base.IBasePresenter;
import com.dradevia.genearch.base.IBaseView;
import com.dradevia.genearch.bean.ActivityInfoListBean;

public class SzListContract {

    public interface iPresenter extends IBasePresenter {

        /**
         * Both the type and page number are passed as strings.
         */
        void getActivityInfoList(String activityType,String page);
    }

    public interface iView extends IBaseView {
        void setActivityInfoList(ActivityInfoListBean t);

        /**
         * Ends paging when no more data remains.
         */
        void setNoMoreData();
    }


}
