/*
 * Shows the classes the logged-in student can transfer out of, and leads into choosing a target
 * class. onCreateView inflates and binds the views. It then runs init, which sets up the nav bar,
 * share icon and student-switch callback and starts the app-info request. Next it wires the
 * adapter over mCClassBeans and loads the list with getDataFromServer. The app-info response shows
 * a transfer rules dialog once per stored phone-number flag. Switching student reloads the list,
 * and tapping a row's button opens ChangeToClassFragment for that course.
 */
package com.dradevia.genearchDev.fragments.changeClass;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.base.HttpMmService;
import com.dradevia.genearch.dialog.ShareDialog;
import com.dradevia.genearch.utils.GlideUtils;
import com.dradevia.genearch.utils.RestUtils;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.fragments.cclass.RecyclerViewDivider;
import com.dradevia.genearchDev.response.AppInfo;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.SchoolInfoBean;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseNoDialogSubscriber;
import com.dradevia.genearchDev.skyResponse.cclass.CClassBean;
import com.dradevia.genearchDev.skyResponse.changeClass.ChangeClassListBean;
import com.dradevia.genearchDev.skyResponse.changeClass.ChangeClassResponse;
import com.dradevia.genearchDev.task.ActionSkyLoginTask;
import com.dradevia.genearchDev.widget.LongTextDialog;
import com.dradevia.genearchDev.widget.NavigationBar;
import com.tamic.novate.Novate;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ChangeClassFragment extends BaseFragment {

    @BindView(R.id.rl_no_data)
    RelativeLayout noData;
    @BindView(R.id.nav_bar)
    NavigationBar mNavBar;
    @BindView(R.id.rl_xiaozhang)
    RelativeLayout mRlXiaozhang;
    @BindView(R.id.rl_campus)
    RelativeLayout mRlCampus;
    @BindView(R.id.rl_time)
    RelativeLayout mRlTime;
    @BindView(R.id.rv)
    RecyclerView mRvClass;
    @BindView(R.id.rl_container)
    RelativeLayout mRlContainer;
    @BindView(R.id.ll_filter)
    LinearLayout mLlFilter;
    /**
     * The adapter is built over mCClassBeans itself. getDataFromServer therefore clears and
     * refills that same list and calls notifyDataSetChanged, rather than assigning a new list.
     */
    private CommonAdapter<ChangeClassListBean> mCClassBeanCommonAdapter;

    private List<ChangeClassListBean> mCClassBeans = new ArrayList<>();
    private Unbinder bind;
    private ImageView mIvShare;
    private ShareDialog mShareDialog;
    /**
     * content and content1 are appended to on each successful app-info response and are never
     * reset in this class.
     */
    private StringBuffer content = new StringBuffer();
    private StringBuffer content1 = new StringBuffer();
    /**
     * Prefix of the SharedPreferences key. It is concatenated with the login user's phone number,
     * so the rules dialog flag is kept per phone number.
     */
    public static final String CHANGE_CLASS_DIALOG = "CHANGE_CLASS_DIALOG";
    @Override
    protected View onCreateView() {
        // Inflated without a parent; the BaseFragment returns the root view from this method.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.fragment_change_class, null);
        bind = ButterKnife.bind(this, inflate);
        mIvShare = (ImageView) inflate.findViewById(R.id.iv_share);
        // May be null, in which case init hides the share icon.
        mShareDialog = SkyApplication.getInstance().getShareInfo(getActivity(), Router.KEY_CHANGE_CLASS);
        init();
        initRefreshView();
        initRecycleView();
        // If no login user is cached, a login task runs on the application executor. The list
        // request below does not wait for it, and any exception here is only printed.
        try {
            if (SkyApplication.getInstance().getLoginUser() == null) {
                ActionSkyLoginTask actionSkyLoginTask = new ActionSkyLoginTask(getContext(), SkyApplication.getInstance().getLoginStudent(), false);
                SkyApplication.getInstance().getExecutorService().execute(actionSkyLoginTask);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Initial list load. It runs after initRecycleView, so the adapter exists before the
        // response can arrive.
        getDataFromServer(true);
        return inflate;
    }

    protected void init() {
        super.initNavbar(mNavBar);
        // Shows the left avatar for switching only when the user has more than one student. Any
        // exception, such as a missing login user, falls back to TYPE_NONE.
        try{
            mNavBar.setAvatarType(SkyApplication.getInstance().getLoginUser().getStudentList().size() <= 1 ? NavigationBar.TYPE_NONE : NavigationBar.TYPE_LEFT);
        }catch (Exception e){
            mNavBar.setAvatarType(NavigationBar.TYPE_NONE);
        }
        mIvShare.setVisibility(mShareDialog == null ? View.GONE : View.VISIBLE);
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareDialog != null) mShareDialog.showDialog();
            }
        });
        mNavBar.setChangeStudentCallback(new ActionSkyLoginTask.ChangeStudentCallback() {
            @Override
            public void onChangeSuccess(Student student) {
                mNavBar.loadAvatar(student.getPhoto());
                SkyApplication.getInstance().setCurrentStuNoRequest(student);
                getDataFromServer(true);
                EventBus.getDefault().post(1, "ADD_STUDENT_SUCCESS");
            }

            @Override
            public void onChangeFailure() {
            }
        });
        try{
            mNavBar.loadAvatar(SkyApplication.getInstance().getLoginStudent().getPhoto());
        }catch(Exception e){
            e.printStackTrace();
        }
        getAppInfo();
        // The filter bar stays hidden, and the no-data view is visible until the first list
        // response decides otherwise.
        mLlFilter.setVisibility(View.GONE);
        noData.setVisibility(View.VISIBLE);
    }

    public void getAppInfo(){
        Novate novate = NovateManager.createNovateWithToken(getActivity());
        // Goes through a Novate client created with the token, and uses a subscriber that shows no
        // loading dialog.
        novate.call(novate.create(SkyApi.class).getAppInfo(3), new SkyBaseNoDialogSubscriber<BaseResponse<AppInfo>>(getActivity()) {
            @Override
            public void onNext(BaseResponse<AppInfo> baseResponse) {
                try{
                    super.onNext(baseResponse);
                    if (baseResponse.getCode() == BaseResponse.SUCCESS) {
                        // The foot field is turned back into JSON text and parsed as a list of
                        // SchoolInfoBean. Each entry adds one line to content1 in the form dept,
                        // colon, spaces, tel.
                        List<SchoolInfoBean> posLs = new Gson().fromJson(baseResponse.getData().getFoot().toString(), new TypeToken<List<SchoolInfoBean>>(){}.getType());
                        for (int i = 0; i < posLs.size(); i++) {
                            content1.append(posLs.get(i).getDept() + ":    "+posLs.get(i).getTel() + "\n");
                        }

                        // Literal backslash-n sequences in the body become real line breaks. The
                        // body is followed by a blank line and the contact lines.
                        content.append(baseResponse.getData().getBody().replace("\\n","\n")+"\n\n" + content1);
                        // The flag is written before the dialog is shown, so it stays set
                        // regardless of how the dialog is dismissed and is not shown again for
                        // that phone number.
                        if (!SPUtils.getInstance().getBoolean(CHANGE_CLASS_DIALOG+SkyApplication.getInstance().getLoginUser().getTel(),false)){
                            SPUtils.getInstance().put(CHANGE_CLASS_DIALOG+SkyApplication.getInstance().getLoginUser().getTel(),true);
                            LongTextDialog dialog=new LongTextDialog(getContext());
                            dialog.setCancelable(true);
                            dialog.setTitle("转班规则");
                            dialog.setContent(content.toString());
                            dialog.setConfirmContent("我知道了");
                            dialog.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(com.tamic.novate.Throwable e) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("qwer","asdasdasdsa");
    }

    private void initRecycleView() {
        mCClassBeanCommonAdapter = new CommonAdapter<ChangeClassListBean>(getContext(), R.layout.list_item_change_class, mCClassBeans) {
            @Override
            protected void convert(ViewHolder holder, final ChangeClassListBean changeClassListBean, int position) {
                final CClassBean bean = changeClassListBean.getCourse();
                holder.setText(R.id.tv_teacher_name, bean.getTeachersString());
                ImageView view = holder.getView(R.id.iv_avatar);
                // Takes the photo of the first course info's teacher, so each course is expected
                // to have at least one course info.
                GlideUtils.setViewUrl(ServerConfig.BASE_URL_ACTIONSKY_PCI + bean.getCourseInfos().get(0).getTeachers().getPhoto(), view);
                holder.setVisible(R.id.tv_remaining_num, false);
                holder.setText(R.id.tv_class_name, getNonYearStr(bean.getRealName()));
                holder.setText(R.id.tv_class_tag, bean.getName());
                holder.setText(R.id.tv_school_name, bean.getCampus().getName());
                holder.setText(R.id.tv_class_date, bean.getClassDate());
                holder.setText(R.id.tv_class_time, bean.getClassTime());
                boolean selected;
                String status;
                // waited maps to 待开课 and marks tv_wait selected. started and ended map to 已开课 and
                // 已结课 and leave it unselected. Any other value gives empty text and a selected
                // state.
                String string = bean.getScheduleStatus();
                if ("waited".equalsIgnoreCase(string)) {
                    selected = true;
                    status = "待开课";
                } else if ("started".equalsIgnoreCase(string)) {
                    selected = false;
                    status = "已开课";
                } else if ("ended".equalsIgnoreCase(string)) {
                    selected = false;
                    status = "已结课";
                } else {
                    selected = true;
                    status = "";
                }
                holder.setText(R.id.tv_wait, status);
                // The listener is set again on every bind, so a recycled row always opens the
                // course it currently shows.
                holder.setOnClickListener(R.id.btn_change, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goChnage(bean, changeClassListBean);
                    }
                });
                holder.getView(R.id.tv_wait).setSelected(selected);
                holder.setBackgroundRes(R.id.btn_change, R.drawable.shape_change_class_btn_bg);
                holder.setTextColor(R.id.btn_change, getResources().getColor(R.color.white));
            }
        };
        mRvClass.setAdapter(mCClassBeanCommonAdapter);
        mRvClass.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvClass.addItemDecoration(new RecyclerViewDivider(getContext()
                , LinearLayoutManager.VERTICAL));
    }

    /**
     * Passes the course id and the whole serializable list item on to ChangeToClassFragment
     * through its arguments.
     */
    private void goChnage(CClassBean bean, ChangeClassListBean listBean) {
        ChangeToClassFragment changeToClassFragment = new ChangeToClassFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("courseId", bean.getId());
        bundle.putSerializable("ChangeClassListBean", listBean);
        changeToClassFragment.setArguments(bundle);
        startFragment(changeToClassFragment);
    }

    private void initRefreshView() {

    }

    public void getDataFromServer(final boolean refresh) {
        HttpMmService httpMmService = RestUtils.getMmInstance().create(HttpMmService.class);
        Observable<ChangeClassResponse> observable = httpMmService.changeClassList();
        // The request runs on the io scheduler and results are handled on the main thread. Binding
        // to the activity lifecycle stops callbacks once the activity's lifecycle ends.
        observable.unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(AndroidLifecycle.createLifecycleProvider(getActivity()).bindToLifecycle())
                .subscribe(new CustomObserver<ChangeClassResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ChangeClassResponse classResponse) {
                        super.onNext(classResponse);
                        List<ChangeClassListBean> classBeans = classResponse.getList();
                        // A non-null list replaces the shown rows, and the no-data view follows
                        // whether it is empty. A null list clears the rows and shows the no-data
                        // view.
                        if (classBeans != null) {
                            mCClassBeans.clear();
                            noData.setVisibility(classResponse.getList().isEmpty() ? View.VISIBLE : View.GONE);
                            mCClassBeans.addAll(classResponse.getList());
                            mCClassBeanCommonAdapter.notifyDataSetChanged();
                        } else {
                            noData.setVisibility(View.VISIBLE);
                            mCClassBeans.clear();
                            mCClassBeanCommonAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
