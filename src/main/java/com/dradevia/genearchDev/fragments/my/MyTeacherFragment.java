/*
 * Lists teachers taken from the review list response in a pull-to-refresh list and opens an
 * evaluation screen for the tapped teacher. onCreateView builds the base list view, sets up the
 * share icon and starts the first load; initViews configures the navigation bar, the adapter and
 * the divider. getDataFromServer requests the review list on an IO thread. On the main thread it
 * gathers one teacher per course into a TreeSet, copies the set into mListBeanList and refreshes
 * the adapter, which reads that same list. Switching student in the navigation bar updates the
 * avatar and the current student and then reloads the list.
 */
package com.dradevia.genearchDev.fragments.my;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.base.HttpMmService;
import com.dradevia.genearch.dialog.ShareDialog;
import com.dradevia.genearch.utils.RestUtils;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.fragments.TeacherEvaluateFragment;
import com.dradevia.genearchDev.fragments.cclass.RecyclerViewDivider;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.skyResponse.review.ReviewlistResponse;
import com.dradevia.genearchDev.task.ActionSkyLoginTask;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.simple.eventbus.EventBus;

/**
 * 类描述:我的老师
 */
public class MyTeacherFragment extends BaseListFragment {

    /**
     * The adapter is built over mListBeanList itself, so the list must be changed in place (clear,
     * addAll) and then followed by notifyDataSetChanged; assigning a new list to the field would
     * leave the adapter on the old one.
     */
    private CommonAdapter<ReviewlistResponse.ListBean.CourseInfosBeanX.TeachersBeanX> mCommonAdapter;
    private List<ReviewlistResponse.ListBean.CourseInfosBeanX.TeachersBeanX> mListBeanList = new ArrayList();

    private ShareDialog mShareDialog;
    private ImageView mIvShare;

    @Override
    protected View onCreateView() {
        View view = super.onCreateView();
        mIvShare = (ImageView) view.findViewById(R.id.iv_share);
        mShareDialog = SkyApplication.getInstance().getShareInfo(getActivity(), Router.KEY_MY_TEACHER);
        mIvShare.setVisibility(mShareDialog == null ? View.GONE : View.VISIBLE);
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareDialog != null) {
                    mShareDialog.showDialog();
                }
            }
        });
        // The flags passed are refresh false and loadMore true, but getDataFromServer here reads
        // neither, so every call performs the same full reload.
        getDataFromServer(false, true);
        return view;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        mNavBar.setText("我的老师");
        mNavBar.loadAvatar(SkyApplication.getInstance().getLoginStudent().getPhoto());
        // On a successful student switch: show the new avatar, pass the student to
        // setCurrentStuNoRequest, reload the list, then post 1 under the ADD_STUDENT_SUCCESS tag
        // for EventBus subscribers.
        mNavBar.setChangeStudentCallback(new ActionSkyLoginTask.ChangeStudentCallback() {
            @Override
            public void onChangeSuccess(Student student) {
                mNavBar.loadAvatar(student.getPhoto());
                SkyApplication.getInstance().setCurrentStuNoRequest(student);
                getDataFromServer(true, false);
                EventBus.getDefault().post(1, "ADD_STUDENT_SUCCESS");
            }

            @Override
            public void onChangeFailure() {

            }
        });

        // Only pull-to-refresh is offered, since each load replaces the whole list rather than
        // appending a page.
        mSmartRefreshLayout.setEnableLoadMore(false);


        mCommonAdapter = new CommonAdapter<ReviewlistResponse.ListBean.CourseInfosBeanX.TeachersBeanX>(getContext(), R.layout.list_item_my_teacher, mListBeanList) {

            @Override
            protected void convert(ViewHolder holder, ReviewlistResponse.ListBean.CourseInfosBeanX.TeachersBeanX teachersBean, int position) {


                // An exception thrown while setting the name or starting the image load is caught
                // per row, so that row is left partly filled instead of failing the whole list.
                // The photo path is appended to BASE_URL_ACTIONSKY_PCI as a plain string.
                try {
                    holder.setText(R.id.tv_name, teachersBean.getName());
                    ImageView iv = holder.getView(R.id.iv_teacher);
                    Glide.with(getActivity()).load(ServerConfig.BASE_URL_ACTIONSKY_PCI + teachersBean.getPhoto()).into(iv);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                holder.setOnClickListener(R.id.tv_school, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        };

        mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes mListBeanList directly, which matches the rows because the
                // adapter holds that same list.
                ReviewlistResponse.ListBean.CourseInfosBeanX.TeachersBeanX teachersBean = mListBeanList.get(position);


                AppButtonBean appButtonBean = new AppButtonBean();
                appButtonBean.setClazz(TeacherEvaluateFragment.class);
                appButtonBean.setAppKey(Router.KEY_TEACHER_EVALUATE);
                // The teacher id is turned into a string with + "" and passed as the jump
                // argument; the AppButtonBean supplies TeacherEvaluateFragment as the target class
                // and KEY_TEACHER_EVALUATE as the key.
                Router.doJump(MyTeacherFragment.this.getActivity(), appButtonBean, teachersBean.getId() + "");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(mCommonAdapter);
        mRv.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL));
    }

    @Override
    protected void getDataFromServer(boolean isRefresh, boolean isLoadMore) {
        HttpMmService httpMmService = RestUtils.getMmInstance().create(HttpMmService.class);
        Observable<ReviewlistResponse> reviewlist = httpMmService.reviewlist();

        // The request is subscribed on an IO thread and its results are observed on the main
        // thread, so onNext and onError can touch views and the adapter directly.
        reviewlist.unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomObserver<ReviewlistResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        ToastUtils.show("查询老师失败");
                        // The refresh indicator is stopped on failure too, and the list keeps its
                        // previous contents.
                        mSmartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onNext(ReviewlistResponse reviewlistResponse) {
                        super.onNext(reviewlistResponse);
                        // The indicator is stopped before the body is checked, so it ends even
                        // when the body is null.
                        mSmartRefreshLayout.finishRefresh();
                        if (reviewlistResponse != null) {
                            // The list is cleared only for a non-null response; a null body shows
                            // the error toast and leaves the old rows in place.
                            mListBeanList.clear();

                            // collect the teachers of all courses without duplicates
                            TreeSet<ReviewlistResponse.ListBean.CourseInfosBeanX.TeachersBeanX> temp = new TreeSet<>();

                            // A TreeSet judges duplicates by its ordering (compareTo), not by
                            // equals, and hands teachers back sorted by that ordering. For
                            // example, if courses A and B both return teachers that compare as
                            // equal, the list shows one row, the teacher added first.
                            if (reviewlistResponse.getList() != null && !reviewlistResponse.getList().isEmpty()) {
                                for (int i = 0; i < reviewlistResponse.getList().size(); i++) {
                                    if (reviewlistResponse.getList().get(i).getCourseInfos() != null) {
                                        for (int j = 0; j < reviewlistResponse.getList().get(i).getCourseInfos().size(); j++) {
                                            // Null course entries and courses without a teacher
                                            // are skipped, and each course adds at most one
                                            // teacher object.
                                            if (reviewlistResponse.getList().get(i).getCourseInfos().get(j) != null
                                                    && reviewlistResponse.getList().get(i).getCourseInfos().get(j).getTeachers() != null) {
                                                temp.add(reviewlistResponse.getList().get(i).getCourseInfos().get(j).getTeachers());
                                            }
                                        }
                                    }
                                }
                            }

                            mListBeanList.addAll(temp);
                            // The empty placeholder is shown whenever no teacher was collected,
                            // including when the response list is null or every course lacks a
                            // teacher.
                            no_data.setVisibility(mListBeanList.isEmpty() ? View.VISIBLE : View.GONE);
                            mCommonAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show("查询老师失败");
                        }
                    }
                });
    }

}
