/*
 * Hosts the order page, where two tabs switch between an unpaid-orders and a paid-orders child
 * fragment in one container. The fragment is registered with EventBus from onCreate to onDestroy.
 * A true RESULT_PAY event switches to the paid tab, a false one clears the stored order, and
 * CLOSE_MY_ORDER_ACTIVITY finishes the host activity. onCreateView binds the views and sets up the
 * student avatar, then initSub picks the starting tab from the arguments.
 */
package com.dradevia.genearchDev.fragments.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradevia.genearch.dialog.ShareDialog;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.task.ActionSkyLoginTask;
import com.dradevia.genearchDev.widget.NavigationBar;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的订单
 */

public class MyOrderFragment extends BaseFragment {

    @BindView(R.id.rl_sub_content)
    RelativeLayout mRlSubContent;
    @BindView(R.id.nav_bar)
    NavigationBar mNavBar;
    @BindView(R.id.tv_unpaid)
    TextView mTvUnpaid;
    @BindView(R.id.tv_paid)
    TextView mTvPaid;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.rl_container)
    RelativeLayout mRlContainer;
    private Unbinder bind;
    /**
     * Each child is created the first time its tab is chosen and then kept. The fragments list
     * holds the children already added, so that hindFragment can hide all of them.
     */
    private MyOrderUnpaidFragment fragment1;
    private MyOrderPaidFragment fragment2;
    private List<Fragment> fragments = new ArrayList<>();
    private List<RelativeLayout> rlItems = new ArrayList<>();
    private ShareDialog mShareDialog;
    private ImageView mIvShare;

    @Override
    protected boolean translucentFull() {
        return true;
    }

    /**
     * The null check skips the tab switch once onDestroyView has unbound the views, because events
     * can still arrive until onDestroy unregisters the fragment.
     */
    @Subscriber(tag = "RESULT_PAY")
    public void receiverPayResult(boolean result){
        if (result){
            if (mTvPaid != null) {
                setSelect(1);
            }
        }else {
            //清空订单
            SkyApplication.getInstance().setOrder(null);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // If no login user is loaded yet, a login task for the current student runs on the app
        // executor. Any exception here is only printed.
        try {
            if (SkyApplication.getInstance().getLoginUser() == null) {
                ActionSkyLoginTask task = new ActionSkyLoginTask(getContext(), SkyApplication.getInstance().getLoginStudent(), false);
                SkyApplication.getInstance().getExecutorService().execute(task);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected View onCreateView() {
        View rootView = LayoutInflater.from(getContext()).inflate(
                R.layout.fragment_list_t, null);
        // initSub and the avatar run after binding because they use the bound views and mIvShare.
        bind = ButterKnife.bind(this, rootView);
        mIvShare = (ImageView) rootView.findViewById(R.id.iv_share);
        // The avatar switcher is set up only when a login user exists and has more than one
        // student. With one student it is hidden, and with no login user it is left unchanged.
        if (SkyApplication.getInstance().getLoginUser() != null) {
            if (SkyApplication.getInstance().getLoginUser().getStudentList().size() > 1) {
                mNavBar.setAvatarType(NavigationBar.TYPE_LEFT);
                mNavBar.loadAvatar(SkyApplication.getInstance().getLoginStudent().getPhoto());
                mNavBar.setChangeStudentCallback(new ActionSkyLoginTask.ChangeStudentCallback() {
                    @Override
                    public void onChangeSuccess(Student student) {
                        mNavBar.loadAvatar(student.getPhoto());
                        // Makes the chosen student current without a server request, then posts 1
                        // under the tags SP_MESSAGE_READED and ADD_STUDENT_SUCCESS for other
                        // subscribers.
                        SkyApplication.getInstance().setCurrentStuNoRequest(student);
                        EventBus.getDefault().post(1,"SP_MESSAGE_READED");
                        EventBus.getDefault().post(1,"ADD_STUDENT_SUCCESS");
                    }

                    @Override
                    public void onChangeFailure() {

                    }
                });
            } else {
                mNavBar.setAvatarType(NavigationBar.TYPE_NONE);
            }
        }

        initSub();
        return rootView;
    }


    protected  void initSub(){
        // The arguments must be set. BOOL_PAY_SUCCESS set to true opens the paid tab, and an
        // absent or false value opens the unpaid tab.
        Bundle arguments = getArguments();
        if (arguments.getBoolean("BOOL_PAY_SUCCESS",false)){
            setSelect(1);
        }else {
            setSelect(0);
        }
        mNavBar.setOnNavBackListener(new NavigationBar.OnNavBackListener() {
            @Override
            public void onNavBackClick() {
                popBackStack();
            }
        });
        mShareDialog = SkyApplication.getInstance().getShareInfo(getActivity(), Router.KEY_MY_ORDER);
        mIvShare.setVisibility(mShareDialog == null ? View.GONE : View.VISIBLE);
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareDialog != null) {
                    mShareDialog.showDialog();
                }
            }
        });
    }

    /**
     * Hides every child added so far, then adds the chosen child on first use or shows it again,
     * and marks its tab. Indices other than 0 and 1 leave all children hidden.
     * commitAllowingStateLoss lets this run after the state has been saved, for example from an
     * event while stopped, but then the change is not saved.
     */
    private void setSelect(int index) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hindFragment(transaction);

        switch (index) {
            case 0:
                if (fragment1 == null) {
                    fragment1 = new MyOrderUnpaidFragment();
                    fragments.add(fragment1);
                    transaction.add(R.id.rl_sub_content, fragment1);
                } else {
                    transaction.show(fragment1);
                }
                selectItem(0);
                break;
            case 1:
                if (fragment2 == null) {
                    fragment2 = new MyOrderPaidFragment();
                    fragments.add(fragment2);
                    transaction.add(R.id.rl_sub_content, fragment2);
                } else {
                    transaction.show(fragment2);
                }
                selectItem(1);
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    public void hindFragment(FragmentTransaction fragmentTransaction) {
        for (int i = 0; i < fragments.size(); i++) {
            fragmentTransaction.hide(fragments.get(i));
        }
    }

    /**
     * Any nonzero index selects the paid tab.
     */
    public void selectItem(int index) {
        if (index == 0) {
            mTvUnpaid.setSelected(true);
            mTvPaid.setSelected(false);
        } else {
            mTvUnpaid.setSelected(false);
            mTvPaid.setSelected(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null; a second unbind call on the same binding throws.
        bind.unbind();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscriber(tag = "CLOSE_MY_ORDER_ACTIVITY")
    public void receiverCloseSignal(int close) {
        // Any payload closes the host activity; the int value is not read.
        getActivity().finish();
    }

    @OnClick({R.id.tv_unpaid, R.id.tv_paid})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_unpaid:
                setSelect(0);
                break;
            case R.id.tv_paid:
                setSelect(1);
                break;
        }
    }
}
