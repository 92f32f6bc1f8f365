/*
 * Declares a screen whose presenter loads three lists and whose view shows them. Each getter pairs
 * with the setter of the same suffix: getMineData with setMineData, getOtherData with setOtherData
 * and getBabyData with setBabyData.
 */
package com.dradevia.genearch.contract;

import com.dradevia.genearch.base.IBasePresenter;
import com.dradevia.genearch.base.IBaseView;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.response.settings.AppButtonBean;

import java.util.List;

public class SzBabyContract {

    public interface iPresenter extends IBasePresenter{
        void getMineData();

        void getOtherData();

        void getBabyData();
    }

    public interface iView extends IBaseView{

        /**
         * Button entries for the mine section.
         */
        void setMineData(List<AppButtonBean> temporarys);

        void setOtherData(List<AppButtonBean> temporarys);

        /**
         * Takes students rather than button entries.
         */
        void setBabyData(List<Student> temporarys);
    }

}
