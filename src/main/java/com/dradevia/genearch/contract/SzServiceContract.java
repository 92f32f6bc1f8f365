/*
 * Declares the service screen's presenter and view. The presenter declares only getQuestionList,
 * while the view also accepts partner and action button lists.
 */
package com.dradevia.genearch.contract;

import com.dradevia.genearch.base.IBasePresenter;
import com.dradevia.genearch.base.IBaseView;
import com.dradevia.genearch.bean.QuestionListBean;
import com.dradevia.genearchDev.response.settings.AppButtonBean;

import java.util.List;

public class SzServiceContract {

    public interface iPresenter extends IBasePresenter {

        void getQuestionList();
    }

    public interface iView extends IBaseView {
        void setQuestionList(QuestionListBean t);

        /**
         * No presenter method here feeds this setter.
         */
        void setPartner(List<AppButtonBean> temporarys);

        /**
         * Likewise, this setter has no matching presenter request.
         */
        void setAction(List<AppButtonBean> temporarys);
    }


}
