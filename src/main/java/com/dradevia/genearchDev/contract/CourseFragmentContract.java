/*
 * Pairs a presenter that updates cart types by id and fetches class enrollment from a string map
 * with a view that adds nothing to IBaseView.
 */
package com.dradevia.genearchDev.contract;

import com.dradevia.genearch.base.IBasePresenter;
import com.dradevia.genearch.base.IBaseView;

import java.util.HashMap;

public class CourseFragmentContract {

    public interface iPresenter extends IBasePresenter {
        void updateAllCartType(String... ids);
        void getCClassEnroll(HashMap<String, String> map);

    }

    public interface iView extends IBaseView {

    }
}
