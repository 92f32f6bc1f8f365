/*
 * Shows the logged-in student's classes split into up to three periods, one tab per period.
 * onCreateView labels the tabs from course info cached for the selected city, or from a bundled
 * file if there is no cache, then wires the tabs, requests the student's classes and selects the
 * first tab. The response handler fills three per-period lists, and filterWithIndex copies the
 * selected period's list into mPeriodBeans, which the RecyclerView adapter built in initViews
 * displays. currentSelectPeriod is the shared state that decides which period both tab clicks and
 * each server response show.
 */
package com.dradevia.genearchDev.fragments.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.dradevia.genearch.dialog.ShareDialog;
import com.dradevia.genearch.utils.GlideUtils;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.fragments.cclass.RecyclerViewDivider;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.MyClassBean;
import com.dradevia.genearchDev.response.MyClassResponse;
import com.dradevia.genearchDev.response.courseInfo.CourseInfo;
import com.dradevia.genearchDev.response.courseInfo.PeriodBean;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.service.ActionNoNeedLoginApi;
import com.dradevia.genearchDev.service.ActionSkyBaseSubscriber;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.task.ActionSkyLoginTask;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.widget.NavigationBar;
import com.tamic.novate.Novate;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class MyCClassFragment extends BaseListFragment implements View.OnClickListener {
    /**
     * Tabs in left-to-right order; tab i pairs with periodName[i] and with mContainers index i.
     */
    TextView[] mPeriods = new TextView[3];//周期
    TextView mPeriod1, mPeriod2, mPeriod3;
    /**
     * Keys for mListMap; the key at position i maps to the list shown by tab i.
     */
    private String[] periodName = {"class1", "class2", "class3"};
    private ShareDialog mShareDialog;
    private ImageView mIvShare;
    /**
     * Stays -1 until updateTopMenu runs; with -1 no switch case matches, so no classes are shown.
     */
    private int currentSelectPeriod = -1;//当前选中的周期
    private List<MyClassBean> mPeriod1Beans = new ArrayList<>();//分类后的小班数据
    private List<MyClassBean> mPeriod2Beans = new ArrayList<>();
    private List<MyClassBean> mPeriod3Beans = new ArrayList<>();
    /**
     * The three period lists in tab order; the order of the adds in onCreateView fixes which list
     * feeds which tab.
     */
    private List<List<MyClassBean>> mContainers = new ArrayList<>();
    private CommonAdapter<MyClassBean> mCommonAdapter;
    /**
     * The adapter's backing list. It is only cleared and refilled in place, because the adapter
     * keeps this exact instance.
     */
    private List<MyClassBean> mPeriodBeans = new ArrayList<>();
    private List<PeriodBean> mBasePeriodBeans = new ArrayList<>();
    private List<String> peroidNames = new ArrayList<>();
    LinearLayout linearLayout;
    /**
     * Maps each periodName to the same list object held in mContainers, so adding through the map
     * fills mPeriod1Beans to mPeriod3Beans.
     */
    private Map<String, List<MyClassBean>> mListMap = new HashMap<>();

    @Override
    protected View onCreateView() {
        View rootView = super.onCreateView();
        // The cache and the bundled fallback file are both keyed by the selected city.
        BaseResponse<CourseInfo> dataResponse = (BaseResponse<CourseInfo>) CacheDiskUtils.getInstance().getSerializable("course_info" + SkyApplication.getInstance().getSelectCity().getCityId());
        // No cached course info for this city, so the bundled JSON file for the same city id is
        // parsed instead.
        if (dataResponse == null) {
            String jsonString = MinUtils.readAssetsConifgAsTxt("config/base_course_info_" + SkyApplication.getInstance().getSelectCity().getCityId() + ".json");
            dataResponse = GsonUtils.fromJson(jsonString, new TypeToken<BaseResponse<CourseInfo>>() {
            }.getType());
        }
        mBasePeriodBeans.addAll(dataResponse.getData().getPeriodList());

        // Sorts periods by their first id, highest first: first ids 3, 7 and 5 become 7, 5, 3.
        Collections.sort(mBasePeriodBeans, new Comparator<PeriodBean>() {
            @Override
            public int compare(PeriodBean o1, PeriodBean o2) {
                return o2.getIds().get(0) - o1.getIds().get(0);
            }
        });


        mPeriod1 = rootView.findViewById(R.id.tv_peroid1);
        mPeriod2 = rootView.findViewById(R.id.tv_peroid2);
        mPeriod3 = rootView.findViewById(R.id.tv_peroid3);
        linearLayout = rootView.findViewById(R.id.rl_top);

        mIvShare = rootView.findViewById(R.id.iv_share);
        mShareDialog = SkyApplication.getInstance().getShareInfo(getActivity(), Router.KEY_MY_CCLASS);
        // The share icon is shown only when share info exists for this screen's key.
        mIvShare.setVisibility(mShareDialog == null ? View.GONE : View.VISIBLE);
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareDialog != null) {
                    mShareDialog.showDialog();
                }
            }
        });

        mContainers.add(mPeriod1Beans);
        mContainers.add(mPeriod2Beans);
        mContainers.add(mPeriod3Beans);
        mPeriod1.setOnClickListener(this);
        mPeriod2.setOnClickListener(this);
        mPeriod3.setOnClickListener(this);
        mPeriods[0] = mPeriod1;//当前、下一、后一
        mPeriods[1] = mPeriod2;
        mPeriods[2] = mPeriod3;
        // If there are fewer than three periods, the get call throws and the loop stops. The catch
        // keeps the labels already set and leaves the remaining tabs as the layout defines them.
        try {
            for (int i = 0; i < mPeriods.length; i++) {
                // Tab i reads the period at index 2 - i. With sorted first ids 9, 8, 7, 6, tab 0
                // gets 7, tab 1 gets 8 and tab 2 gets 9: the three highest ids, in ascending
                // order. Names containing "20" are shown as they are; other names are prefixed
                // with the period's year.
                if (mBasePeriodBeans.get(mPeriods.length - i - 1).getPeriodName().contains("20")) {
                    mPeriods[i].setText(mBasePeriodBeans.get(mPeriods.length - 1 - i).getPeriodName().trim());
                } else {
                    mPeriods[i].setText(String.format("%s%s", mBasePeriodBeans.get(mPeriods.length - 1 - i).getYear(), mBasePeriodBeans.get(mPeriods.length - 1 - i).getPeriodName().trim()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < mPeriods.length; i++) {
            peroidNames.add(periodName[i]);
            mListMap.put(periodName[i], mContainers.get(i));
        }

        // The request is sent first, and updateTopMenu(0) then sets currentSelectPeriod to 0, so
        // the response fills tab 0's list. updateTopMenu also needs mCommonAdapter and no_data to
        // exist already.
        getDataFromServer(false, true);
        updateTopMenu(0);
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_class;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        mNavBar.setText("我的班级");
        if (SkyApplication.getInstance().getLoginUser() != null) {
            // The avatar switcher appears only when the account has more than one student.
            if (SkyApplication.getInstance().getLoginUser().getStudentList().size() > 1) {
                mNavBar.setAvatarType(NavigationBar.TYPE_LEFT);
                mNavBar.loadAvatar(SkyApplication.getInstance().getLoginStudent().getPhoto());
                mNavBar.setChangeStudentCallback(new ActionSkyLoginTask.ChangeStudentCallback() {
                    @Override
                    public void onChangeSuccess(Student student) {
                        mNavBar.loadAvatar(student.getPhoto());
                        // After a switch, classes are reloaded for the new student, and
                        // subscribers to the ADD_STUDENT_SUCCESS tag are notified.
                        SkyApplication.getInstance().setCurrentStuNoRequest(student);
                        getDataFromServer(true, true);
                        EventBus.getDefault().post(1, "ADD_STUDENT_SUCCESS");
                    }

                    @Override
                    public void onChangeFailure() {

                    }
                });
            } else {
                mNavBar.setAvatarType(NavigationBar.TYPE_NONE);
            }
        }

        //禁止加载更多
        mSmartRefreshLayout.setEnableLoadMore(false);
        // The adapter is bound to mPeriodBeans, so filterWithIndex and the response handler change
        // what it shows by mutating that list and calling notifyDataSetChanged.
        mCommonAdapter = new CommonAdapter<MyClassBean>(getContext(), R.layout.list_item_my_class, mPeriodBeans) {
            @Override
            protected void convert(ViewHolder viewHolder, final MyClassBean item, int position) {
                viewHolder.setText(R.id.tv_teacher_name, item.getTeacherName());

                GlideUtils.setViewUrl(item.getTeacherPhoto(), (ImageView) viewHolder.getView(R.id.iv_avatar));

                viewHolder.setText(R.id.tv_subject, item.getSubjectName());
                viewHolder.setText(R.id.tv_class_tag, item.getCourseName());
                // Shows the date range as begin date, the character 至, then end date.
                viewHolder.setText(R.id.tv_class_date, item.getBeginDate() + "至" + item.getEndDate());
                viewHolder.setText(R.id.tv_class_time, item.getCoursetime());
                viewHolder.setText(R.id.tv_class_room, "教室：" + item.getDeptName() + item.getClassroom());
                viewHolder.setText(R.id.tv_phone, "电话：" + item.getTel());
                viewHolder.setOnClickListener(R.id.btn_change, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle data = new Bundle();
                        // Passes the whole tapped class to the calendar fragment as a Serializable
                        // argument.
                        data.putSerializable("MyClassBean", item);
                        ClassCalendarFragment classCalendarFragment = new ClassCalendarFragment();
                        classCalendarFragment.setArguments(data);
                        startFragment(classCalendarFragment);
                    }
                });
            }
        };
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(mCommonAdapter);
        mRv.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL));
    }

    @Override
    protected void getDataFromServer(final boolean isRefresh, boolean showProgress) {
        Novate novate = NovateManager.createNovateWithoutCookie(getContext());
        ActionNoNeedLoginApi oflineApi = novate.create(ActionNoNeedLoginApi.class);

        // The student id is turned into a String by concatenating it with an empty string.
        novate.call(
                oflineApi.getMyClass(SkyApplication.getInstance().getLoginStudent().getStudentId() + ""),
                new ActionSkyBaseSubscriber<MyClassResponse>(getContext()) {

                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // On failure the empty-state view is shown; the lists from the previous
                        // load are left as they were.
                        no_data.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                        mSmartRefreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mSmartRefreshLayout.finishRefresh(true);
                    }

                    @Override
                    public void onNext(MyClassResponse myClassResponse) {
                        try {
                            // The response code is a String, compared case-insensitively with
                            // SUCCESS converted to text.
                            if (myClassResponse.getCode().equalsIgnoreCase(BaseResponse.SUCCESS + "")) {
                                // Clearing before refilling keeps a refresh from adding the same
                                // classes twice.
                                clearDatas();
                                if (myClassResponse.getData().isEmpty()) {
                                    linearLayout.setVisibility(View.GONE);
                                } else {
                                    linearLayout.setVisibility(View.VISIBLE);
                                }
                                // All tabs are hidden first, and only those with a response entry
                                // are shown again: two entries leave tabs 0 and 1 visible and tab
                                // 2 hidden.
                                for (TextView textView : mPeriods) {
                                    textView.setVisibility(View.GONE);
                                }
                                for (int i = 0; i < myClassResponse.getData().size(); i++) {
                                    List<MyClassBean> list = myClassResponse.getData().get(i).getCourseList();
                                    if (myClassResponse.getData().get(i).getPeriodName() != null) {
                                        // An entry with a null period name adds no classes but
                                        // still shows its tab. A fourth entry would index past the
                                        // three-element arrays; the catch below handles the
                                        // exception.
                                        mListMap.get(periodName[i]).addAll(list);
                                    }
                                    // Period names from the server replace the labels set from
                                    // course info in onCreateView.
                                    mPeriods[i].setText(myClassResponse.getData().get(i).getPeriodName());
                                    mPeriods[i].setVisibility(View.VISIBLE);
                                }

                                // mPeriodBeans was emptied by clearDatas, so this copies in only
                                // the selected period's classes, as filterWithIndex does.
                                switch (currentSelectPeriod) {
                                    case 0:
                                        mPeriodBeans.addAll(mPeriod1Beans);
                                        break;
                                    case 1:
                                        mPeriodBeans.addAll(mPeriod2Beans);
                                        break;
                                    case 2:
                                        mPeriodBeans.addAll(mPeriod3Beans);
                                        break;
                                }

                                no_data.setVisibility(mPeriodBeans.isEmpty() ? View.VISIBLE : View.GONE);
                                mCommonAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.show("获取我的班级失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Rebuilds the visible list from whatever period lists were filled
                            // before the exception.
                            filterWithIndex(currentSelectPeriod);
                        }
                    }
                });
    }

    /**
     * The lists are cleared in place, because mListMap, mContainers and the adapter all hold these
     * same instances.
     */
    public void clearDatas() {
        mPeriod1Beans.clear();
        mPeriod2Beans.clear();
        mPeriod3Beans.clear();
        mPeriodBeans.clear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_peroid1:
                updateTopMenu(0);
                break;
            case R.id.tv_peroid2:
                updateTopMenu(1);
                break;
            case R.id.tv_peroid3:
                updateTopMenu(2);
                break;

        }
    }

    /**
     * 更新顶部导航
     *
     * @param selectedIndex 选中下标
     */
    private void updateTopMenu(int selectedIndex) {
        // Stored so that later server responses show the same tab.
        this.currentSelectPeriod = selectedIndex;
        //更新提示
        for (int i = 0; i < mPeriods.length; i++) {
            mPeriods[i].setSelected(false);
        }
        // Only the chosen tab stays selected, so just one tab shows as active.
        mPeriods[selectedIndex].setSelected(true);

        filterWithIndex(selectedIndex);
    }

    private void filterWithIndex(int selectedIndex) {
        // Clears the list and then copies in the chosen period. An index outside 0 to 2 leaves the
        // list empty, which shows no_data.
        mPeriodBeans.clear();

        switch (selectedIndex) {
            case 0:
                mPeriodBeans.addAll(mPeriod1Beans);
                break;
            case 1:
                mPeriodBeans.addAll(mPeriod2Beans);
                break;
            case 2:
                mPeriodBeans.addAll(mPeriod3Beans);
                break;
        }

        no_data.setVisibility(mPeriodBeans.isEmpty() ? View.VISIBLE : View.GONE);
        mCommonAdapter.notifyDataSetChanged();
    }

}
