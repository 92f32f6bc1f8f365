/*
 * The "baby" tab shows the user's linked students, a horizontal "mine" list and a vertical "other"
 * list, each fed by the presenter through setBabyData, setMineData and setOtherData. The three
 * requests run again on every onResume. Tapping the student already checked opens MineActivity.
 * Tapping any other student logs in as that student through SkyApplication, marks it checked,
 * moves it to the top and broadcasts an event over RxBus. The title fades in as the content
 * scrolls.
 */
package com.dradevia.genearch.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradevia.genearch.R;
import com.dradevia.genearch.adapter.SzBabyAdapter;
import com.dradevia.genearch.adapter.SzMineAdapter;
import com.dradevia.genearch.adapter.SzOtherAdapter;
import com.dradevia.genearch.base.BaseFragment;
import com.dradevia.genearch.base.BaseRxEvent;
import com.dradevia.genearch.contract.SkyAppContract;
import com.dradevia.genearch.contract.SzBabyContract;
import com.dradevia.genearch.presenter.SzBabyPresenter;
import com.dradevia.genearch.utils.RxBus;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.activitys.my.MineActivity;
import com.dradevia.genearchDev.activitys.user.SubmitInfoActivity;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SzBabyFragment extends BaseFragment<SzBabyPresenter> implements SzBabyContract.iView {

    //标题
    private TextView mTvTitle;

    //内容
    private NestedScrollView mNsvContent;

    //baby recycler view
    private RecyclerView mRvBaby;
    private SzBabyAdapter mAdapterBaby;
    private List<Student> mListBaby;

    //add baby
    private TextView mTvAddBaby;

    //我的
    private RecyclerView mRvMine;
    private SzMineAdapter mAdapterMine;
    private List<AppButtonBean> mListMine;

    //其它
    private RecyclerView mRvOther;
    private SzOtherAdapter mAdapterOther;
    private List<AppButtonBean> mListOther;


    @Override
    public int setLayoutId() {
        return R.layout.fragment_sz_baby;
    }

    public void findViewById(View view) {
        mTvTitle = view.findViewById(R.id.tv_fragment_sz_title);
        mNsvContent = view.findViewById(R.id.nsv_fragment_content);
        mRvBaby = view.findViewById(R.id.rv_fragment_baby);
        mRvMine = view.findViewById(R.id.rv_fragment_mine);
        mRvOther = view.findViewById(R.id.rv_fragment_other);
        mTvAddBaby = view.findViewById(R.id.tv_fragment_add_baby);
    }


    /**
     * The presenter is created before any data request. The actual data loads come later, from
     * onResume.
     */
    public void setViewData(Bundle savedInstanceState) {
        setViewPaddingTop(R.id.rl_fragment_title);
        mPresenter = new SzBabyPresenter(this);

        //宝贝
        mListBaby = new ArrayList<>();
        mAdapterBaby = new SzBabyAdapter(mListBaby);
        mRvBaby.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvBaby.setAdapter(mAdapterBaby);

        //我的
        mListMine = new ArrayList<>();
        mAdapterMine = new SzMineAdapter(mListMine);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvMine.setLayoutManager(manager);
        mRvMine.setAdapter(mAdapterMine);

        //其它
        mListOther = new ArrayList<>();
        mAdapterOther = new SzOtherAdapter(mListOther);
        mRvOther.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvOther.setAdapter(mAdapterOther);

    }

    @Override
    public void onResume() {
        super.onResume();
        // All three lists reload each time the fragment resumes, for example on return from
        // SubmitInfoActivity after adding a student.
        mPresenter.getBabyData();
        mPresenter.getMineData();
        mPresenter.getOtherData();
    }

    public void getArgumentData(Bundle argument) {

    }

    public void setClickEvent() {

        mAdapterBaby.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The checked flag marks the active student. Tapping it opens that student's page
                // instead of switching.
                if (mAdapterBaby.getData().get(position).isChecked()) {
                    Intent minIntent = new Intent(getActivity(), MineActivity.class);
                    startActivity(minIntent);
                } else {
                    // The loading dialog stays up until loginSubmit reports back. An error closes
                    // it and shows a failure toast.
                    showLoadingDialog("切换中");
                    SkyApplication.getInstance().loginSubmit(mAdapterBaby.getData().get(position), false,
                            new SkyAppContract.LoginCallBack() {
                                @Override
                                public void onError(Throwable t) {
                                    closeLoadingDialog();
                                    ToastUtils.show("切换学生失败");
                                }

                                @Override
                                public void onSuccess() {
                                    closeLoadingDialog();
                                    // getItem(position) is read before the swap below, so the
                                    // stored current student is the tapped one.
                                    SkyApplication.getInstance().setCurrentStuNoRequest(mAdapterBaby.getItem(position));
                                    // Exactly one student ends up checked, the one at the tapped
                                    // position, and all others are cleared.
                                    for (int i = 0;i < mAdapterBaby.getData().size();i++){
                                       boolean isOptClick = position == i;//此处进行当前状态的控制
                                       mAdapterBaby.getData().get(i).setChecked(isOptClick);
                                    }
                                    // The tapped student moves to index 0 and the former first
                                    // item takes its slot. For example, tapping C in A,B,C gives
                                    // C,B,A with only C checked.
                                    Collections.swap(mAdapterBaby.getData(),position,0);
                                    // This animates the tapped row to the top. The full refresh
                                    // posted 500 ms later then redraws every row, so the checked
                                    // flags and the row swapped into the old slot show correctly.
                                    mAdapterBaby.notifyItemMoved(position,0);
                                    //此处进行更新UI界面
                                    mRvBaby.postDelayed(runnable,500);
                                    // Broadcasts a BaseRxEvent with code 6000 and no payload over
                                    // RxBus once the switch has succeeded.
                                    RxBus.getInstance().post(new BaseRxEvent(6000,null));
                                }
                            });
                }
            }
        });

        mAdapterMine.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Router.doJump(getActivity(), mAdapterMine.getData().get(position));
            }
        });

        mAdapterOther.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Router.doJump(getContext(), mAdapterOther.getData().get(position));
            }
        });

        setViewsOnClick(mTvAddBaby);

        // The scroll listener on View needs API 23 or later. On older devices the title alpha is
        // never set by scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTitleAlpha();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setTitleAlpha() {
        // scrollY is the new vertical scroll offset. Alpha rises linearly from 0 at the top to 1 at
        // 150 px; for example, 75 px gives 0.5, and anything beyond 150 stays at 1.
        mNsvContent.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //透明度随滑动距离改变
                if (scrollY <= 0) {
                    mTvTitle.setAlpha(0f);
                } else if (scrollY > 0 && scrollY < 150) {
                    mTvTitle.setAlpha(scrollY * 1.0f / 150);
                } else {
                    mTvTitle.setAlpha(1f);
                }
            }
        });
    }
    /**
     * Closes the loading dialog and rebinds every student row after the move animation of a
     * switch.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            closeLoadingDialog();
            mAdapterBaby.notifyDataSetChanged();
        }
    };


    /**
     * This receives the views registered through setViewsOnClick. Only the add-student text is
     * handled, and it opens SubmitInfoActivity.
     */
    public void setClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_fragment_add_baby: {
                startActivity(new Intent(getActivity(), SubmitInfoActivity.class));
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void setBabyData(List<Student> data) {
        // Each setter replaces its whole list with the presenter's latest data. The lists built in
        // setViewData are used only until the first result arrives.
        mAdapterBaby.setNewData(data);
    }

    @Override
    public void setMineData(List<AppButtonBean> data) {
        mAdapterMine.setNewData(data);
    }

    @Override
    public void setOtherData(List<AppButtonBean> data) {
        mAdapterOther.setNewData(data);
    }

}
