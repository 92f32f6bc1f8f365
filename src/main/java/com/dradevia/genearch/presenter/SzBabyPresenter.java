/*
 * Fills the baby and profile screen only from data SkyApplication already holds, with no network
 * calls. It supplies the logged-in user's students with the checked one first, the "addition"
 * buttons, and the "center" button rows joined into one list. The last two read the app structure
 * response and its data without null checks, so both must be loaded.
 */
package com.dradevia.genearch.presenter;

import com.dradevia.genearch.base.BasePresenter;
import com.dradevia.genearch.contract.SzBabyContract;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.response.settings.AppButtonBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SzBabyPresenter extends BasePresenter<SzBabyContract.iView> implements SzBabyContract.iPresenter {
    public SzBabyPresenter(SzBabyContract.iView view) {
        super(view);
    }

    @Override
    public void getBabyData() {
        if (SkyApplication.getInstance().getLoginUser()!=null){
            if (SkyApplication.getInstance().getLoginUser().getStudentList()!=null){
                // Works on a copy, so the swaps below do not reorder the list held by the login
                // user.
                List<Student> studentList = new ArrayList<>();
                studentList.addAll(SkyApplication.getInstance().getLoginUser().getStudentList());
                // Each checked student is swapped into index 0, so with several checked the last
                // one ends up first. For example, [A, B*, C] becomes [B, A, C] after swap(1, 0).
                for (int i = 0;i < studentList.size();i++){
                    if (studentList.get(i).isChecked()){
                        Collections.swap(studentList,i,0);
                    }
                }
                mView.setBabyData(studentList);
            }
        }
    }

    @Override
    public void getMineData() {
        // A null addition list leaves the view untouched.
        List<AppButtonBean> mineData = SkyApplication.getInstance().getAppStructureResponse().getData().getAddition();
        if (mineData!=null){
            mView.setMineData(mineData);
        }
    }
    @Override
    public void getOtherData() {
        // Center data arrives as rows of buttons, and a null outer list leaves the view untouched.
        List<List<AppButtonBean>> central = SkyApplication.getInstance().getAppStructureResponse().getData().getCenter();
        if (central!=null){
            List<AppButtonBean> centeral = new ArrayList<>();
            // Rows are joined in order, so [[a, b], [c]] becomes [a, b, c]. A null row would make
            // ArrayList.addAll throw a NullPointerException.
            for (List<AppButtonBean> list : central) {
                centeral.addAll(list);
            }
            mView.setOtherData(centeral);
        }
    }
}
