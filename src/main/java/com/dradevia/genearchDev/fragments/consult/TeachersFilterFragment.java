/*
 * Shows a searchable teacher list. Text typed in mEtSearch is reported after a 500 ms delay and
 * stored in teacherName, then sent to the teacher query with page number and page size; the
 * results fill mBeans, which the adapter renders as rows. getDataFromServer with true restarts at
 * page 1 and replaces the list, and with false it appends the next page, while setCurrentPageState
 * either advances mPageNo or turns load-more off. Tapping a row opens the evaluation screen for
 * that teacher's id, and the cancel button pops the back stack.
 */
package com.dradevia.genearchDev.fragments.consult;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.base.HttpMmService;
import com.dradevia.genearch.utils.RestUtils;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.fragments.TeacherEvaluateFragment;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.skyResponse.Teacher;
import com.dradevia.genearchDev.skyResponse.TeacherResponse;
import com.dradevia.genearchDev.utils.ClearEditText;
import com.dradevia.genearchDev.utils.DelayedTextWatcher;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.widget.NavigationBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 老师列表
 */
public class TeachersFilterFragment extends BaseFragment {
    @BindView(R.id.nav_bar)
    NavigationBar mNavBar;
    @BindView(R.id.rv)
    RecyclerView mRvClass;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.et_search)
    ClearEditText mEtSearch;

    /**
     * onDestroyView calls unbind, which sets the bound views to null; the null checks on
     * mSmartRefreshLayout in the delayed and network callbacks test for exactly that.
     */
    private Unbinder bind;

    private List<Teacher> mBeans = new ArrayList<>();
    private CommonAdapter<Teacher> mCommonAdapter;

    private int mPageNo = 1;//默认从1开始
    private int pageSize = 1000;//分页的-每一页大小
    private int mTotalPages = 10;//后台返回的-总页数（默认是10，实际数据以后台返回的为准）
    /**
     * Current search text. getDataFromServer does nothing while it is empty, and responses whose
     * query no longer matches it are dropped.
     */
    private String teacherName = "";//老师名称

    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_filter_teachers, null);
        bind = ButterKnife.bind(this, view);
        // The refresh layout and adapter are set up before the search watcher, because the
        // watcher's callback uses both.
        init();
        initRefreshView();
        initRecycleView();
        initEditTextChange();
        return view;
    }

    private void initEditTextChange() {
        mEtSearch.addTextChangedListener(new DelayedTextWatcher(new DelayedTextWatcher.TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence text) {
                // The report comes 500 ms late, so it can arrive after the view is gone.
                if (mSmartRefreshLayout == null) {
                    return;
                }
                // Empty text clears the list and teacherName without a request.
                if (TextUtils.isEmpty(text)) {
                    teacherName = "";
                    mSmartRefreshLayout.setEnableLoadMore(false);
                    mBeans.clear();
                    mCommonAdapter.notifyDataSetChanged();
                    return;
                }
                teacherName = text.toString();
                // Each new non-empty text starts again from page 1 and replaces the list.
                getDataFromServer(true);
            }
        }, 500));
        // The field takes focus and the keyboard opens as soon as the view is created.
        mEtSearch.requestFocus();
        showKeyBoard();
    }

    protected void init() {
        super.initNavbar(mNavBar);
    }

    private void initRefreshView() {
        mSmartRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mSmartRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        // Pull-to-refresh and load-more both start switched off; the first query turns load-more
        // on in getDataFromServer.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(false);
        // onLoadMore fetches the page held in mPageNo and appends it; onRefresh restarts from page
        // 1.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getDataFromServer(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDataFromServer(true);
            }
        });
    }

    private void initRecycleView() {
        mCommonAdapter = new CommonAdapter<Teacher>(getContext(), R.layout.list_item_teacher, mBeans) {
            @Override
            protected void convert(ViewHolder holder, Teacher teacher, int position) {
                holder.setText(R.id.tv_name, teacher.getName() + " " + teacher.getEnglishName());
                //学校名称
                if (teacher.getCampuses().size() == 0) {
                    holder.setText(R.id.tv_school, "");
                    holder.setVisible(R.id.tv_school, false);
                } else {
                    //TODO 暂时没有全部的学校列表...所以暂不显示学校名称
                    holder.setText(R.id.tv_school, "");
                    holder.setVisible(R.id.tv_school, true);
                }

                //老师的年级和科目
                holder.setText(R.id.tv_grade, "");
                try {
                    // A grade/subject string without ':' throws at index 1. The catch then leaves
                    // tv_grade empty for this row.
                    if (teacher.getSubjects().size() != 0) {
                        // Example: "Grade 3:Math" becomes "Grade 3  Math" with two spaces; only
                        // the first two parts are used, so text after a second ':' is dropped.
                        holder.setText(R.id.tv_grade, teacher.getGradeAndSubjectString().split(":")[0] + "  " + teacher.getGradeAndSubjectString().split(":")[1]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                holder.setText(R.id.tv_introduction, teacher.getIntroduce());
                ImageView teacherImage = holder.getView(R.id.iv_teacher);
                // The photo path is appended to the server base URL and the image is
                // circle-cropped; default_pic shows while loading and when loading fails.
                Glide.with(getActivity()).load(ServerConfig.BASE_URL_ACTIONSKY_PCI + teacher.getPhoto())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                .error(R.drawable.default_pic)
                                .placeholder(R.drawable.default_pic))
                        .into(teacherImage);
            }
        };


        mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes mBeans directly, because that list is the one the adapter
                // renders.
                Teacher teacher = mBeans.get(position);
                AppButtonBean buttonBean = new AppButtonBean();
                buttonBean.setClazz(TeacherEvaluateFragment.class);
                buttonBean.setAppKey(Router.KEY_TEACHER_EVALUATE);
                Router.doJump(getActivity(), buttonBean, "" + teacher.getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRvClass.setAdapter(mCommonAdapter);
        mRvClass.setLayoutManager(new LinearLayoutManager(getContext()));
    }


    /**
     * isFromHeader true starts a new query from page 1 and replaces the list; false requests
     * mPageNo and appends it.
     */
    public void getDataFromServer(boolean isFromHeader) {
        if (TextUtils.isEmpty(teacherName)) {
            return;
        }
        // The query is captured so onNext can recognise a stale reply. Example: after "Li" is
        // sent, the text changes to "Lin", and the "Li" response then arrives and is ignored.
        final String query = teacherName;
        if (isFromHeader) {
            mPageNo = 1;
            // Turns load-more back on after the empty-text branch or a final page has turned it
            // off.
            mSmartRefreshLayout.setEnableLoadMore(true);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNumber", "" + mPageNo);
        map.put("pageSize", "" + pageSize);
        map.put("teacherName", "" + teacherName);
        // The request runs on the io scheduler and the callbacks run on the main thread, where the
        // views are touched.
        RestUtils.getMmInstance().create(HttpMmService.class)
                .getTeachers(map)
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomObserver<TeacherResponse>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Once the view has been destroyed the bound fields are null, so nothing
                        // is shown or updated.
                        if (mSmartRefreshLayout == null) {
                            return;
                        }
                        ToastUtils.show("获取老师失败");
                        setRefreshLayoutState(isFromHeader, false);
                    }

                    @Override
                    public void onNext(TeacherResponse teacherResponse) {
                        super.onNext(teacherResponse);
                        if (mSmartRefreshLayout == null || !query.equals(teacherName)) {
                            return;
                        }
                        if (teacherResponse.getContent() != null) {
                            // Only a first-page load clears the old rows; later pages are added
                            // after them.
                            if (isFromHeader) {
                                mBeans.clear();
                            }
                            setCurrentPageState(teacherResponse.getTotalPages());
                            setRefreshLayoutState(isFromHeader, true);
                            mBeans.addAll(teacherResponse.getContent());
                            mCommonAdapter.notifyDataSetChanged();
                        } else {
                            setRefreshLayoutState(isFromHeader, false);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the views that pending callbacks check before touching them.
        bind.unbind();
        super.onDestroyView();
    }


    /**
     * isNoError false tells the layout to finish the refresh or load as failed.
     */
    protected void setRefreshLayoutState(boolean isFromHeader, boolean isNoError) {
        if (isFromHeader) {
            mSmartRefreshLayout.finishRefresh(isNoError);
        } else {
            mSmartRefreshLayout.finishLoadMore(isNoError);
        }
    }

    /**
     * mPageNo is the page just loaded. With 3 total pages, page 1 moves it to 2 and page 2 moves
     * it to 3; page 3 turns load-more off. A reply of 0 total pages turns it off at once, since 1
     * >= 0.
     */
    protected void setCurrentPageState(int currentPageState) {
        mTotalPages = currentPageState;
        if (mPageNo >= mTotalPages) {
            mSmartRefreshLayout.setEnableLoadMore(false);
        } else {
            mPageNo += 1;
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        popBackStack();
    }
}
