/*
 * Shows a paged list of teachers fetched from the server, filtered by the term, grade, level,
 * subject and campus selections held in a CourseInfo. onCreateView loads that CourseInfo, wires
 * the refresh layout and teacher list, fetches the first page, then builds the campus region and
 * school lists from CourseInfo's school list. Header taps open one filter panel at a time: term,
 * grade, level and subject show a four-column grid of Checkable items, while campus shows a region
 * list beside a school list. Each grid item or school toggle rewrites the header titles and
 * refetches from page 1; pull-to-refresh and load-more use the same getDataFromServer, with
 * mPageNo tracking the next page.
 */
package com.dradevia.genearchDev.fragments.consult;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.base.HttpMmService;
import com.dradevia.genearch.dialog.ShareDialog;
import com.dradevia.genearch.utils.GlideUtils;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearch.utils.RestUtils;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.fragments.TeacherEvaluateFragment;
import com.dradevia.genearchDev.response.courseInfo.CourseInfo;
import com.dradevia.genearchDev.response.courseInfo.SchoolBean;
import com.dradevia.genearchDev.response.courseInfo.SchoolRegion;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.skyResponse.Teacher;
import com.dradevia.genearchDev.skyResponse.TeacherResponse;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.widget.Checkable;
import com.dradevia.genearchDev.widget.NavigationBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TeachersFragment extends BaseFragment {

    /**
     * The TYPE_ values double as indexes into filterShows, whose length of 5 covers 0 to 4.
     */
    public static final int TYPE_CAMPUS = 4;
    public static final int TYPE_LEVEL = 3;
    public static final int TYPE_GRADE = 2;
    public static final int TYPE_SUBJECT = 1;
    public static final int TYPE_TERM = 0;
    @BindView(R.id.lv_region)
    ListView mLvRegion;
    @BindView(R.id.lv_school)
    ListView mLvSchool;
    @BindView(R.id.ll_school)
    LinearLayout mLlSchool;
    @BindView(R.id.nav_bar)
    NavigationBar mNavBar;
    @BindView(R.id.rl_term)
    RelativeLayout mRlTerm;
    @BindView(R.id.rl_grade)
    RelativeLayout mRlGrade;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.iv_line)
    ImageView ivLine;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rl_filter)
    RelativeLayout mRlFilter;
    @BindView(R.id.rv_filter)
    RecyclerView mRvFilter;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rl_container)
    RelativeLayout mRlContainer;
    @BindView(R.id.tv_divider)
    TextView tvDivider;
    @BindView(R.id.rv)
    RecyclerView mRvClass;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_subject)
    TextView mTvSubject;
    @BindView(R.id.rl_subject)
    RelativeLayout mRlSubject;

    @BindView(R.id.tv_campus)
    TextView mTvCampus;
    @BindView(R.id.rl_campus)
    RelativeLayout mRlCampus;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.rl_level)
    RelativeLayout mRlLevel;
    @BindView(R.id.tv_ok)
    TextView mTvok;
    @BindView(R.id.tv_submit1)
    TextView mTvsubmit;
    @BindView(R.id.rl_rv)
    RelativeLayout mRlRv;
    @BindView(R.id.tv_term)
    TextView mTvTerm;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    /**
     * Handle returned by ButterKnife.bind for the views bound above.
     */
    private Unbinder bind;
    private CommonAdapter<Teacher> mCommonAdapter;
    /**
     * Backing list of mCommonAdapter; pages are appended here and it is cleared only when a
     * refresh succeeds.
     */
    private List<Teacher> mBeans=new ArrayList<>();
    /**
     * Next page a load-more will request; it starts at 1 so the first non-refresh fetch asks for
     * page 1.
     */
    private int mPageNo=1;
    /**
     * Overwritten by the server's totalPages on every successful response, so the starting 10 only
     * matters before the first reply.
     */
    private int mTotalPages=10;

    /**
     * Region 0 is the synthetic all-schools entry added by initSchoolData, followed by one entry
     * per school region.
     */
    protected List<SchoolRegion> mSchoolRegions = new ArrayList<>();
    protected com.zhy.adapter.abslistview.CommonAdapter<SchoolRegion> mRegionAdapter;
    protected com.zhy.adapter.abslistview.CommonAdapter<SchoolBean> mSchoolApdapter;

    @Override
    protected View onCreateView() {
        // The order below matters: views are bound first, mShareDialog is set before init reads
        // it, and mCourseInfo is loaded before the first fetch and initSchoolData read it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_teachers, null);
        bind = ButterKnife.bind(this, view);
        mIvShare = (ImageView) view.findViewById(R.id.iv_share);
        mShareDialog = SkyApplication.getInstance().getShareInfo(getActivity(),Router.KEY_TEACHERS);
        try {

            // If this throws, the exception is only printed and mCourseInfo keeps whatever value
            // it had, and the calls below still run.
            mCourseInfo = MinUtils.getCourseInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        init();
        initRefreshView();
        // The refresh listener and adapter are in place before the first fetch, so its reply can
        // finish the layout state and update the list.
        initRecycleView();
        //首次刷新
        getDataFromServer(false);
//        查询学校
        initSchoolData();
        // Must follow initSchoolData, because it copies region 0's schools into the school list
        // shown first.
        initSchoolFilterViews();
        return view;
    }

    protected void init() {
        super.initNavbar(mNavBar);
        // The share icon is hidden when the application returned no share dialog for this screen,
        // and the click handler checks for null again.
        mIvShare.setVisibility(mShareDialog==null? View.GONE:View.VISIBLE);
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mShareDialog!=null){
                    mShareDialog.showDialog();
                }
            }
        });

    }

    private void initRefreshView() {
        // Auto load-more is off, so a new page is requested only when the user pulls up, which
        // calls getDataFromServer(false).
        mSmartRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mSmartRefreshLayout.setEnableFooterFollowWhenLoadFinished((true));//是否在全部加载结束之后Footer跟随内容
        mSmartRefreshLayout.setEnableAutoLoadMore((false));//是否启用自动加载更多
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

        // Binds each Teacher row; the adapter reads mBeans directly, so callers change mBeans and
        // then notify.
        mCommonAdapter = new CommonAdapter<Teacher>(getContext(), R.layout.list_item_teacher, mBeans) {

            @Override
            protected void convert(ViewHolder holder, Teacher teacher, int position) {
                holder.setText(R.id.tv_name, teacher.getName() + " " + teacher.getEnglishName());
                // tv_school is set to empty text in both branches; only its visibility follows
                // whether the teacher has any campuses.
                if (teacher.getCampuses().size() == 0) {
                    holder.setText(R.id.tv_school,"");
                    holder.setVisible(R.id.tv_school,false);
                }else {
                    holder.setText(R.id.tv_school,"");
                    holder.setVisible(R.id.tv_school,true);
                }
                // This expects a "grade:subject" string. Without a ':' the [1] access throws and
                // is swallowed, so tv_grade stays blank for that row.
                holder.setText(R.id.tv_grade, "");
                try {
                    // The grade line is filled only when the teacher has subjects; otherwise it
                    // keeps the empty text set just above.
                    if (teacher.getSubjects().size() != 0)
                        holder.setText(R.id.tv_grade,teacher.getGradeAndSubjectString().split(":")[0]+"  "+teacher.getGradeAndSubjectString().split(":")[1]);
                }catch (Exception e){
                    e.printStackTrace();
                }
                holder.setText(R.id.tv_introduction, teacher.getIntroduce());
                ImageView imageView = holder.getView(R.id.iv_teacher);
                // The photo value is appended to the server base URL, so it is expected to be a
                // relative path.
                GlideUtils.setViewUrl(ServerConfig.BASE_URL_ACTIONSKY_PCI + teacher.getPhoto(), imageView);
            }
        };
        mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position indexes mBeans because the adapter was built on that same list.
                Teacher teacher = mBeans.get(position);
                AppButtonBean bean = new AppButtonBean();
                bean.setClazz(TeacherEvaluateFragment.class);
                bean.setAppKey(Router.KEY_TEACHER_EVALUATE);
                // Opens TeacherEvaluateFragment through the router, passing the teacher id as a
                // string.
                Router.doJump(getActivity(),bean,teacher.getId()+"");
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
     * isRefresh=true requests page 1; once it arrives, mPageNo restarts from 1 and load-more is
     * re-enabled. false requests mPageNo, which is the page after the last one loaded.
     */
    public void getDataFromServer(boolean isRefresh) {
        HashMap<String, String> params = new HashMap<>();
        // Trace with totalPages 3: a refresh asks for page 1, setCurrentPageState then moves
        // mPageNo to 2, load-more asks for 2 and then 3, and at 3 load-more is turned off while
        // mPageNo stays 3.
        params.put("pageNumber", (isRefresh ? 1 : mPageNo) + "");
        fillParams(mCourseInfo,params);
        // The request and unsubscription run on the io scheduler, and results are delivered on the
        // main thread so mBeans and the adapter are changed on the UI thread.
        RestUtils.getMmInstance().create(HttpMmService.class).getTeachers(params)
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomObserver<TeacherResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show("获取失败");
                        // On failure the current list is kept, and only the refresh or load-more
                        // indicator is finished as failed.
                        setRefreshLayoutState(isRefresh, false);
                    }

                    @Override
                    public void onNext(TeacherResponse response) {
                        super.onNext(response);
                        // A null content counts as a failure for the indicator, and the list and
                        // page counters are left as they were.
                        if (response.getContent() != null) {
                            if (isRefresh) {
                                mBeans.clear();
                                // Resetting before setCurrentPageState lets it advance mPageNo to
                                // 2 when more than one page exists.
                                mPageNo = 1;
                                mSmartRefreshLayout.setEnableLoadMore(true);
                            }
                            // setCurrentPageState runs before the items are added and may disable
                            // load-more when this was the last page.
                            setCurrentPageState(response.getTotalPages());
                            setRefreshLayoutState(isRefresh, true);
                            mBeans.addAll(response.getContent());
                            mCommonAdapter.notifyDataSetChanged();
                        } else {
                            setRefreshLayoutState(isRefresh, false);
                        }


                    }
                });

    }

    /**
     * Only non-empty selections become request parameters, so an empty selection means no filter
     * on that field.
     */
    private void fillParams(CourseInfo courseInfo, HashMap<String, String> params) {

        if (!TextUtils.isEmpty(courseInfo.getSelectCate()))
            params.put("gradationId",courseInfo.getSelectCate());

        if (!TextUtils.isEmpty(courseInfo.getSelectGrade()))
            params.put("gradeId",courseInfo.getSelectGrade());

        if (!TextUtils.isEmpty(courseInfo.getSelectPeroid()))
            params.put("periodId",courseInfo.getSelectPeroid());

        if (!TextUtils.isEmpty(courseInfo.getSelectSchool()))
            params.put("campusId",courseInfo.getSelectSchool());

        if (!TextUtils.isEmpty(courseInfo.getSelectSubject()))
            params.put("subjectId",courseInfo.getSelectSubject());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.rl_term, R.id.rl_grade, R.id.rl_subject, R.id.rl_campus,R.id.rl_level, R.id.rl_container, R.id.rl_search, R.id.tv_submit1, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_term:
                // filterShows holds one open flag per type. It is cleared by tapping the same
                // button again or by hiding the panel, so a true flag makes the next tap hide the panel.
                showFilterView(TYPE_TERM, filterShows[TYPE_TERM]);
                break;
            case R.id.rl_grade:
                showFilterView(TYPE_GRADE, filterShows[TYPE_GRADE]);
                break;
            case R.id.rl_level:
                showFilterView(TYPE_LEVEL, filterShows[TYPE_LEVEL]);
                break;
            case R.id.rl_subject:
                showFilterView(TYPE_SUBJECT, filterShows[TYPE_SUBJECT]);
                break;
            case R.id.rl_campus:
                showFilterView(TYPE_CAMPUS, filterShows[TYPE_CAMPUS]);
                break;
            case R.id.rl_search:
                startFragmentNoAnimation(new TeachersFilterFragment());
                break;
            case R.id.tv_submit1:
                hiddenFilterView();
                break;
            case R.id.tv_ok:
                hiddenFilterView();
                break;
        }
    }

    /**
     * Tracks whether the filter panel is open; showFilterView and hiddenFilterView keep it in step
     * with mRlFilter's visibility.
     */
    private boolean mFilterShowing = false;

    CommonAdapter<Checkable> commonAdapter;
    List<Checkable> datas;
    CourseInfo mCourseInfo;
    CommonAdapter<? extends Checkable> mFilterAdapter;
    List<? extends Checkable> mCheckables;
    private ImageView mIvShare;
    private ShareDialog mShareDialog;

    /**
     * One open flag per TYPE_ value; at most one is true, since opening a type clears the others
     * first.
     */
    private boolean[] filterShows = new boolean[5];

    /**
     * shown is the current flag for type: true closes the panel, false opens it for this type and
     * builds its content.
     */
    private void showFilterView(int type, boolean shown) {
        if (shown == true) {
            mRlFilter.setVisibility(View.GONE);
            mFilterShowing = false;
            filterShows[type] = false;
        } else {
            mRlFilter.setVisibility(View.VISIBLE);
            mFilterShowing = true;
            Arrays.fill(filterShows, false);
            filterShows[type] = true;

            // datas is rebuilt on each opening, so the grid shows the list from mCourseInfo as it
            // stands at that moment.
            datas=new ArrayList<>();
            datas.clear();

            switch (type){
                case TYPE_TERM:
                    mLlSchool.setVisibility(View.GONE);
                    mRlRv.setVisibility(View.VISIBLE);
                    // datas holds the same element objects the CourseInfo getter returned, so
                    // toggling one in the grid changes the object mCourseInfo's list refers to.
                    datas.addAll(mCourseInfo.getPeriodList());
                    break;
                case TYPE_GRADE:
                    mLlSchool.setVisibility(View.GONE);
                    mRlRv.setVisibility(View.VISIBLE);
                    datas.addAll(mCourseInfo.getGradeList());
                    break;
                case TYPE_LEVEL:
                    mLlSchool.setVisibility(View.GONE);
                    mRlRv.setVisibility(View.VISIBLE);
                    datas.addAll(mCourseInfo.getCateList());
                    break;
                case TYPE_SUBJECT:
                    mLlSchool.setVisibility(View.GONE);
                    mRlRv.setVisibility(View.VISIBLE);
                    datas.addAll(mCourseInfo.getSubjectList());
                    break;
                case TYPE_CAMPUS:
                    // 校区使用单独的列表, 不需要网格筛选
                    mLlSchool.setVisibility(View.VISIBLE);
                    mRlRv.setVisibility(View.GONE);
                    // Returning here leaves mRvFilter's adapter as it was; the campus lists were
                    // built once by initSchoolFilterViews.
                    return;

            }

            commonAdapter = new CommonAdapter<Checkable>(getContext(), R.layout.list_item_teachers_filter,datas) {
                @Override
                protected void convert(ViewHolder holder, final Checkable checkable, final int position) {

                    holder.setText(R.id.cb_item,checkable.getText());
                    boolean selected = checkable.isChecked();
                    holder.getView(R.id.cb_item).setSelected(selected);
                    holder.getView(R.id.cb_item).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The toggle, header update and refetch run in a posted Runnable
                            // rather than inside the click callback.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Flips the tapped item, then re-renders the grid so its
                                    // selected look follows the new check state.
                                    checkable.setChecked(!checkable.isChecked());
                                    datas.get(holder.getLayoutPosition()).setChecked(checkable.isChecked());
                                    notifyDataSetChanged();
                                    updateFilterTitleState();
                                    // A filter change restarts paging, so the reply replaces
                                    // mBeans instead of appending to it.
                                    getDataFromServer(true);
                                }
                            });
                        }
                    });

                }
            };
            // Four columns per row for the term, grade, level and subject choices.
            mRvFilter.setLayoutManager(new GridLayoutManager(getContext(),4));
            mRvFilter.setAdapter(commonAdapter);

        }

    }
    /**
     * Each header is marked selected when its id string in mCourseInfo is non-empty, and then
     * shows only the first name from the comma-separated names string; for example "A,B" shows
     * "A".
     */
    private void updateFilterTitleState() {
        //更新view  层次状态

        boolean selected = !TextUtils.isEmpty(mCourseInfo.getSelectCate());
        mRlLevel.setSelected(selected);
        if (selected){
            String selectCate = mCourseInfo.getSelectCateString();
            String[] split = selectCate.split(",");
            mTvLevel.setText(split[0]);
        }else {
            // With nothing chosen the header goes back to its fixed label.
            mTvLevel.setText("层次");
        }

        //更新年级状态

         selected = !TextUtils.isEmpty(mCourseInfo.getSelectGrade());
        mRlGrade.setSelected(selected);
        if (selected){
            String selectCate = mCourseInfo.getSelectGradeString();
            String[] split = selectCate.split(",");
            mTvGrade.setText(split[0]);
        }else {
            mTvGrade.setText("年级");
        }

        //更新学期状态

        selected = !TextUtils.isEmpty(mCourseInfo.getSelectPeroid());
        mRlTerm.setSelected(selected);
        if (selected){
            String selectCate = mCourseInfo.getSelectPeroidString();
            String[] split = selectCate.split(",");
            mTvTerm.setText(split[0]);
        }else {
            mTvTerm.setText("学期");
        }

        // Campus uses the same rule; its selection comes from the SchoolBean check flags toggled
        // in the school list.
        selected = !TextUtils.isEmpty(mCourseInfo.getSelectSchool());
        mRlCampus.setSelected(selected);
        if (selected){
            String selectCate = mCourseInfo.getSelectSchoolString();
            String[] split = selectCate.split(",");
            mTvCampus.setText(split[0]);
        }else {
            mTvCampus.setText("学校");
        }

        //更新学科状态

        selected = !TextUtils.isEmpty(mCourseInfo.getSelectSubject());
        mRlSubject.setSelected(selected);
        if (selected){
            String selectCate = mCourseInfo.getSelectSubjectString();
            String[] split = selectCate.split(",");
            mTvSubject.setText(split[0]);
        }else {
            mTvSubject.setText("学科");
        }
    }

    /**
     * This hides the panel and clears the per-type flags in filterShows.
     */
    private void hiddenFilterView() {
        // Called by both confirm buttons; it closes the panel without refetching, since each
        // toggle already refetched.
        mRlFilter.setVisibility(View.GONE);
        mFilterShowing = false;
        Arrays.fill(filterShows, false);
    }
    /**
     * isRefresh picks which indicator to finish: the pull-down refresh or the load-more footer.
     */
    protected void setRefreshLayoutState(boolean isRefresh, boolean isSuccess) {
        if (isRefresh) {
            mSmartRefreshLayout.finishRefresh(isSuccess);
        } else {
            mSmartRefreshLayout.finishLoadMore(isSuccess);
        }
    }

    /**
     * mPageNo holds the page just received when this runs; if it reached the total, load-more is
     * turned off, otherwise it advances to the next page to request.
     */
    protected void setCurrentPageState(int totalPageCount) {
        mTotalPages = totalPageCount;
        if (mPageNo >= mTotalPages) {
            mSmartRefreshLayout.setEnableLoadMore(false);
        } else {
            mPageNo++;
        }
    }

    /**
     * 构造校区
     * Fragment中的变量 mSchoolRegions
     * */
    private  void initSchoolData(){
        // With no school list, mSchoolRegions stays empty and the campus panel shows no regions.
        if (mCourseInfo.getSchoolList()!=null){
            // Region entries are gathered in a HashSet, so their order after the first entry
            // follows the set's iteration rather than the school list's order.
            Set<SchoolRegion> regions=new HashSet<>();
            for (int i=0;i<mCourseInfo.getSchoolList().size();i++){
                SchoolRegion region=new SchoolRegion();
                region.setChecked(false);
                region.setRegionName(mCourseInfo.getSchoolList().get(i).getRegionName());
                regions.add(region);
            }

            // The all-schools entry is added first and starts checked, matching
            // initSchoolFilterViews, which shows region 0's schools initially.
            SchoolRegion region=new SchoolRegion();
            region.setChecked(true);
            region.setRegionName("全部");
            mSchoolRegions.add(region);
            mSchoolRegions.addAll(regions);


            for (int i=0;i<mSchoolRegions.size();i++){
                SchoolRegion region1 = mSchoolRegions.get(i);
                region1.getSchoolBeans().clear();
                for (int j=0;j<mCourseInfo.getSchoolList().size();j++){
                    SchoolBean bean = mCourseInfo.getSchoolList().get(j);
                    // Index 0 receives every school; the other regions get only schools whose
                    // region name matches, ignoring case, so a school appears in both the
                    // all-schools entry and its own region as the same object.
                    if (i==0){
                        region1.getSchoolBeans().add(bean);
                    }else if (region1.getRegionName().equalsIgnoreCase(bean.getRegionName())){
                        region1.getSchoolBeans().add(bean);
                    }
                }
            }


        }
    }

    /**
     * Backing list of mSchoolApdapter; it is refilled in place so the adapter, which holds this
     * list object, sees the new contents.
     */
    List<SchoolBean> mSubSchoolBeans = new ArrayList<>();

    public void initSchoolFilterViews() {


        mSubSchoolBeans.clear();
        // Starts with region 0's schools, which is every school when initSchoolData found a school
        // list.
        if (!mSchoolRegions.isEmpty())
            mSubSchoolBeans.addAll(mSchoolRegions.get(0).getSchoolBeans());
        mRegionAdapter = new com.zhy.adapter.abslistview.CommonAdapter<SchoolRegion>(getContext(), R.layout.list_item_region, mSchoolRegions) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, SchoolRegion item, int position) {
                holder.setText(R.id.tv_region, item.getRegionName());
                ((TextView) holder.getView(R.id.tv_region)).setBackgroundColor(item.isChecked() ? mContext.getResources().getColor(R.color.bg_f2f2f2) : mContext.getResources().getColor(R.color.white));
            }
        };
        mLvRegion.setAdapter(mRegionAdapter);

        mLvRegion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                SchoolRegion region = mSchoolRegions.get(index);
                // Single selection: only the tapped region stays checked, and the region adapter
                // repaints the highlight colours.
                for (int i=0;i<mSchoolRegions.size();i++){
                    if (i!=index){
                        mSchoolRegions.get(i).setChecked(false);
                    }else {
                        mSchoolRegions.get(i).setChecked(true);
                    }
                }
                mRegionAdapter.notifyDataSetChanged();
                mSubSchoolBeans.clear();
                // Swaps the visible schools to the tapped region's list without changing any
                // school's check state.
                mSubSchoolBeans.addAll(region.getSchoolBeans());

                mSchoolApdapter.notifyDataSetChanged();
            }
        });

        mSchoolApdapter = new com.zhy.adapter.abslistview.CommonAdapter<SchoolBean>(getContext(), R.layout.list_item_school, mSubSchoolBeans) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, SchoolBean item, int position) {
                holder.setText(R.id.tv_school, item.getSchoolName());
                ((ImageView) holder.getView(R.id.iv_check)).setSelected(item.isChecked());
            }
        };

        mLvSchool.setAdapter(mSchoolApdapter);
        mLvSchool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Toggles the school itself; because regions share SchoolBean objects, the check
                // also shows under the all-schools entry.
                mSubSchoolBeans.get(i).setChecked(!mSubSchoolBeans.get(i).isChecked());
                mSchoolApdapter.notifyDataSetChanged();
                updateFilterTitleState();
                // Like a grid toggle, a school change refreshes the headers and reloads teachers
                // from page 1.
                getDataFromServer(true);
            }
        });
    }
}
