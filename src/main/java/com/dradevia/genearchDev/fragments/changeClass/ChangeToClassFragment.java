/*
 * Lists the classes a student can move into for one course, lets the user narrow them by campus,
 * time and the rl_xiaozhang toggle, and submits the move. initViews reads the course id and the
 * current ChangeClassListBean from the arguments, builds a FilterModel, and sets up the adapter
 * over mBeans. getDataFromServer then fills mBeans page by page from change_list, using the
 * filter's parameters. Each filter row edits the shared FilterModel and reloads from page one when
 * the choice has changed. Confirming the dialog behind an enabled row button posts changeClass and
 * pops the fragment on success.
 */
package com.dradevia.genearchDev.fragments.changeClass;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.base.HttpMmService;
import com.dradevia.genearch.utils.RestUtils;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.fragments.cclass.ChangeClassSchoolFilterPopWindow;
import com.dradevia.genearchDev.fragments.cclass.FilterModel;
import com.dradevia.genearchDev.fragments.cclass.RecyclerViewDivider;
import com.dradevia.genearchDev.fragments.my.BaseListFragment;
import com.dradevia.genearchDev.response.courseInfo.SchoolBean;
import com.dradevia.genearchDev.skyResponse.BaseSkyResponse;
import com.dradevia.genearchDev.skyResponse.ResponseType;
import com.dradevia.genearchDev.skyResponse.cclass.CClassBean;
import com.dradevia.genearchDev.skyResponse.changeClass.ChangeClassListBean;
import com.dradevia.genearchDev.skyResponse.changeClass.ChangeableClassResponse;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.widget.ChangeClassRemindDialog;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 可转入班级
 */
public class ChangeToClassFragment extends BaseListFragment {

    @BindView(R.id.rl_campus)
    RelativeLayout mRlCampus;
    @BindView(R.id.rl_time)
    RelativeLayout mRlTime;
    @BindView(R.id.rl_xiaozhang)
    RelativeLayout mRlXiaozhang;
    @BindView(R.id.ll_filter)
    LinearLayout mLlFilter;
    @BindView(R.id.tv_divider)
    TextView mTvDivider;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    /**
     * Holds the result of ButterKnife.bind in onCreateView; the bound view fields above are set
     * only by that call.
     */
    private Unbinder bind;
    /**
     * Shared with mCommonAdapter by reference, so adding to it and then calling
     * notifyDataSetChanged is how rows appear.
     */
    private List<CClassBean> mBeans = new ArrayList<>();
    private CommonAdapter<CClassBean> mCommonAdapter;
    /**
     * Holds the next value the rl_xiaozhang row writes into setRecommend; it starts true, so the
     * first tap turns the filter on.
     */
    private boolean flag = true;

    @Override
    protected View onCreateView() {
        View view = super.onCreateView();
        bind = ButterKnife.bind(this, view);
        // getDataFromServer reads mFilterModel and mCommonAdapter, so initViews must already have
        // set them up; firstIn true shows the loading dialog for this first page.
        getDataFromServer(false, true);
        return view;
    }

    private ChangeClassListBean mChangeClassListBean;
    private FilterModel mFilterModel;
    private long courseId;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        mNavBar.setText("可转入班级");
        // The fragment must be started with a Bundle carrying courseId and a serialized
        // ChangeClassListBean, because getArguments() is dereferenced directly.
        courseId = getArguments().getLong("courseId");
        mChangeClassListBean = (ChangeClassListBean) getArguments().getSerializable("ChangeClassListBean");
        mFilterModel = new FilterModel();
        mFilterModel.init(2);
        // Ties every later change_list query to this course.
        mFilterModel.setId(courseId);

        mCommonAdapter = new CommonAdapter<CClassBean>(getContext(), R.layout.list_item_change_to_class, mBeans) {

            @Override
            protected void convert(ViewHolder holder, CClassBean bean, int position) {
                // The first course info's teacher supplies the name and avatar; if that lookup
                // throws, the exception is printed and the rest of the row still binds.
                try {
                    holder.setText(R.id.tv_teacher_name, bean.getCourseInfos().get(0).getTeachers().getName());
                    ImageView ivAvatar = holder.getView(R.id.iv_avatar);
                    // The photo value is appended to ServerConfig.BASE_URL_ACTIONSKY_PCI to form
                    // the URL, and the image is circle-cropped.
                    Glide.with(getActivity()).load(ServerConfig.BASE_URL_ACTIONSKY_PCI + bean.getCourseInfos().get(0).getTeachers().getPhoto()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvatar);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                TextView remaining_num = holder.getView(R.id.tv_remaining_num);
                remaining_num.setText(bean.getStock() + "");

                holder.setText(R.id.tv_class_name, BaseFragment.getNonYearStr(bean.getRealName()));

                holder.setText(R.id.tv_class_tag, bean.getName());

                holder.setText(R.id.tv_school_name, bean.getCampus().getName());
                holder.setText(R.id.tv_class_date, bean.getClassDate());
                holder.setText(R.id.tv_class_time, bean.getClassTime());
                // Button text and the hidden tv_wait are reset on every bind, because row views
                // are reused for other items.
                holder.setText(R.id.btn_change, "转入班级");
                holder.setVisible(R.id.tv_wait, false);
                // Only a class with stock above zero gets the white, active button and a click
                // handler; for example, stock 0 falls to the grey branch.
                if (bean.getStock() > 0) {
                    holder.setTextColor(R.id.btn_change, getResources().getColor(R.color.white));
                    holder.setBackgroundRes(R.id.btn_change, R.drawable.shape_change_class_btn_bg);
                    holder.setOnClickListener(R.id.btn_change, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeToClass(bean);
                        }
                    });
                } else {
                    holder.setTextColor(R.id.btn_change, getResources().getColor(R.color.text_color_grey_1));
                    holder.setBackgroundRes(R.id.btn_change, R.drawable.shape_change_class_grey_btn_bg);
                    // The listener is cleared because a reused holder may still carry the handler
                    // of an earlier row that had stock.
                    holder.setOnClickListener(R.id.btn_change, null);
                }
            }
        };
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(mCommonAdapter);
        mRv.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL));

    }

    /**
     * The dialog is built from the student's current class info and the chosen target; nothing is
     * sent until its confirm listener fires.
     */
    private void changeToClass(CClassBean bean) {
        ChangeClassRemindDialog dialog = new ChangeClassRemindDialog(getContext(), mChangeClassListBean, bean);
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("正在提交");
                // Sends the course id and target class id as strings, with the work on the io
                // scheduler and the result delivered on the main thread. The subscription is bound
                // to the activity lifecycle so it is disposed with it.
                RestUtils.getMmInstance().create(HttpMmService.class).changeClass(courseId + "", bean.getId() + "").
                        unsubscribeOn(Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .compose(AndroidLifecycle.<BaseSkyResponse>createLifecycleProvider(getActivity()).bindToLifecycle())
                        .subscribe(new CustomObserver<BaseSkyResponse>() {
                            @Override
                            public void onNext(BaseSkyResponse model) {
                                super.onNext(model);
                                // Success is a case-insensitive match of the response type against
                                // ResponseType.success; any other type shows the server's content
                                // text.
                                if (ResponseType.success.getDesc().equalsIgnoreCase(model.getType())) {
                                    ToastUtils.show("转班成功");
                                    // Leaves this list after a successful move, so it is never
                                    // shown with stale stock.
                                    popBackStack();
                                } else {
                                    ToastUtils.show(model.getContent());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // onError closes the loading dialog itself; onNext does not, and
                                // on the normal path onComplete closes it.
                                closeLoadingDialog();
                                ToastUtils.show("转班异常");
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                closeLoadingDialog();
                            }
                        });
            }
        });
        dialog.show();
    }

    @Override
    public void getDataFromServer(boolean refresh, boolean firstIn) {
        if (refresh) {
            // Re-enables load-more, which setRefreshLayoutState may have turned off after an
            // earlier final page.
            mPageNumber = 1;
            mSmartRefreshLayout.setEnableLoadMore(true);
        }

        HashMap<String, String> map = new HashMap<>();
        // The query map comes entirely from mFilterModel, so filter changes must be written there
        // before this call.
        mFilterModel.fillParamsMapChangeClass(map);
        mFilterModel.setPageNumber(mPageNumber);
        if (firstIn) {
            showLoadingDialog("加载数据中");
        }
        RestUtils.getMmInstance().create(HttpMmService.class).change_list(map).
                unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(AndroidLifecycle.<ChangeableClassResponse>createLifecycleProvider(getActivity()).bindToLifecycle())
                .subscribe(new CustomObserver<ChangeableClassResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (firstIn) {
                            closeLoadingDialog();
                        }
                        // On failure the list is left as it was and only the refresh or load-more
                        // state is ended, with false.
                        setRefreshLayoutState(refresh, false);
                    }

                    @Override
                    public void onNext(ChangeableClassResponse model) {
                        super.onNext(model);

                        if (firstIn) {
                            closeLoadingDialog();
                        }
                        // A null model or null list is handled like a failure, and the list is not
                        // touched.
                        if (model == null || model.getList() == null) {

                            setRefreshLayoutState(refresh, false);
                        } else {


                            // An empty page leaves the page state at the current number, while a
                            // page with items advances it by one; for example, page 2 with items
                            // passes 3 and an empty page 2 passes 2.
                            if (model.getList().size() == 0) {
                                setCurrentPageState(mPageNumber);
                            } else {
                                setCurrentPageState(mPageNumber + 1);
                            }
                            setRefreshLayoutState(refresh, true);
                            // Clearing happens only here, after a successful refresh response, so
                            // a failed refresh keeps the old rows on screen.
                            if (refresh) {
                                mBeans.clear();
                            }
                            mBeans.addAll(model.getList());


                            mCommonAdapter.notifyDataSetChanged();
                            // Checks the whole accumulated list, not just this page, so an empty
                            // later page does not show the empty state.
                            if(mBeans.isEmpty()){
                                rl_no_data.setVisibility(View.VISIBLE);
                            }else {
                                rl_no_data.setVisibility(View.GONE);
                            }
                        }


                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Only delegates to the superclass.
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        // Layout that supplies the filter rows, divider and empty-state view bound above.
        return R.layout.fragment_change_class;
    }

    @OnClick({R.id.rl_campus, R.id.rl_time, R.id.rl_xiaozhang})
    public void onViewClicked(View view) {
        // Handles taps on the three filter rows, which the click listeners in the binding class
        // forward here.
        switch (view.getId()) {
            case R.id.rl_campus:
                showSchool();
                break;
            case R.id.rl_time:
                showTime();
                break;
            case R.id.rl_xiaozhang:
                boolean ytt = !mFilterModel.getRecommend() && mFilterModel.getRecommend();
                // Writes flag into the filter, marks the row selected to match, reloads from page
                // one, then inverts flag so the next tap undoes it.
                if (flag) {
                    mFilterModel.setRecommend(flag);
                    mRlXiaozhang.setSelected(mFilterModel.getRecommend());
                    getDataFromServer(true,true);
                    flag = false;
                } else {
                    mFilterModel.setRecommend(flag);
                    mRlXiaozhang.setSelected(mFilterModel.getRecommend());
                    getDataFromServer(true,true);
                    flag = true;
                }
                Log.d("qwer",ytt +"       ttt   "+mFilterModel.getRecommend());
                break;
        }
    }

    private void showTime() {
        // Captures the old values before the popup opens, because the popup edits mFilterModel
        // directly and the old values are needed to detect a change.
        final String oldClasstimes = mFilterModel.getSelectClasstimes();
        final String oldClassdays = mFilterModel.getSelectClassdays();
        final ChangeClassTimeFilterPopWindow window = new ChangeClassTimeFilterPopWindow(getContext(), mFilterModel);
        window.setOnFilterCompleteListener(new ChangeClassTimeFilterPopWindow.OnFilterCompleteListener() {
            @Override
            public void complete() {
                String selectClasstimes = mFilterModel.getSelectClasstimes();
                String selectClassdays = mFilterModel.getSelectClassdays();
                // The row shows as selected when either the times or the days filter is set.
                if (TextUtils.isEmpty(selectClasstimes) && TextUtils.isEmpty(selectClassdays)) {
                    mRlTime.setSelected(false);
                } else {
                    mRlTime.setSelected(true);
                }

                // Reloads only if times or days differ, ignoring case, from the values captured
                // before the popup opened.
                if (oldClasstimes.equalsIgnoreCase(selectClasstimes) && oldClassdays.equalsIgnoreCase(selectClassdays)) {

                } else {
                    getDataFromServer(true, true);
                }
            }
        });


        // Below Android N the popup is dropped below mTvDivider. From N on it is placed at x 0
        // with its top at the divider's on-screen top edge, from getLocationOnScreen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            window.showAsDropDown(mTvDivider);
        } else {
            int[] location = new int[2];
            mTvDivider.getLocationOnScreen(location);
            window.showAtLocation(mTvDivider, Gravity.NO_GRAVITY, 0, location[1]);
        }
    }

    private void showSchool() {
        // The selected school ids are captured before the popup so that closing without a change
        // skips the reload.
        final String s = mFilterModel.getSelectSchoolIds();
        final ChangeClassSchoolFilterPopWindow window = new ChangeClassSchoolFilterPopWindow(getContext(), mFilterModel.getSchoolBeans());
        window.setOnFilterCompleteListener(new ChangeClassSchoolFilterPopWindow.OnFilterCompleteListener() {
            @Override
            public void complete(List<SchoolBean> schoolBeans) {
                // The popup returns the full school list with its selection, and it is stored back
                // so getSelectSchoolIds reflects the choice.
                mFilterModel.setSchoolBeans(schoolBeans);
                String selectSchoolIds = mFilterModel.getSelectSchoolIds();
                /**
                 * 填充数据，显示筛选情况
                 */
                if (!TextUtils.isEmpty(mFilterModel.getSelectSchoolIds())) {
                    mRlCampus.setSelected(true);
                } else {
                    mRlCampus.setSelected(false);
                }
                // A reload happens only when the id string differs, ignoring case, from the value
                // captured before the popup opened.
                if (s.equalsIgnoreCase(selectSchoolIds)) {

                } else {
                    getDataFromServer(true, true);
                }
            }
        });
        // Uses the same version-dependent placement as showTime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            window.showAsDropDown(mTvDivider);
        } else {
            int[] location = new int[2];
            mTvDivider.getLocationOnScreen(location);
            window.showAtLocation(mTvDivider, Gravity.NO_GRAVITY, 0, location[1]);
        }
    }

}
