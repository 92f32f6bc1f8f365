/*
 * Collects a new student's details for the logged-in user and submits them to the server. onCreate
 * loads course info for the selected city, first from the disk cache and then from a bundled asset
 * JSON, fills the grade list and groups the course info's schools into local regions for the
 * consulting-campus picker. The grade, school and campus fields each open a QMUI checkable list
 * dialog. The school and campus pickers refuse to open until a grade is chosen, and the school
 * picker fetches regions and then schools from the server. Submit validates the fields and rejects
 * names already on the user's student list. It then asks the server through checkstudents whether
 * the name exists, optionally confirms with masked parent phones, and calls addStudent, which
 * posts the form with an optional avatar picked through GalleryFinal. On success it updates the
 * stored user, picks a current student, posts an event and returns to MainActivity.
 */
package com.dradevia.genearchDev.activitys.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearchDev.MainActivity;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.request.AddStudentReq;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.CheckStudent;
import com.dradevia.genearchDev.response.courseInfo.CourseInfo;
import com.dradevia.genearchDev.response.courseInfo.Grade;
import com.dradevia.genearchDev.response.courseInfo.Region;
import com.dradevia.genearchDev.response.courseInfo.SchoolBean;
import com.dradevia.genearchDev.response.courseInfo.SchoolListBean;
import com.dradevia.genearchDev.response.courseInfo.SchoolRegion;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.response.msg.Contacts;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseSubscriber;
import com.dradevia.genearchDev.task.GetContantsTask;
import com.dradevia.genearchDev.task.TaskCallback;
import com.dradevia.genearchDev.utils.GalleryFinalSetUtils;
import com.dradevia.genearchDev.utils.LogUtils;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.widget.BottomPopWindow;
import com.dradevia.genearchDev.widget.LoadingDialog;
import com.dradevia.genearchDev.widget.MyQMUIDialog;
import com.tamic.novate.Novate;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

public class SubmitInfoActivity extends BaseFragmentActivity {
    private static final String TAG = "SubmitInfoActivity";
    /**
     * Request codes passed to GalleryFinal so camera and gallery requests are told apart.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_school)
    TextView mTvSchool;
    @BindView(R.id.rl_add)
    RelativeLayout mRlAdd;
    @BindView(R.id.et_code)
    EditText mEtCode;
    /**
     * Takes focus in clearFocus so that neither edit field keeps focus while a picker dialog is
     * open.
     */
    @BindView(R.id.et_useless)
    TextView mEtUseless;
    @BindView(R.id.avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.start)
    RelativeLayout start;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.tv_city1)
    TextView tvCity1;
    @BindView(R.id.tv_school1)
    TextView tvSchool1;
    @BindView(R.id.tv_change_city)
    TextView tvChangeCity;
    /**
     * Filled once in onCreate from the course info; the grade dialog's tapped index is read back
     * from this list.
     */
    private List<Grade> mGrades = new ArrayList<>();
    /**
     * Replaced on each successful school-list response; showSchoolDialog maps the tapped index
     * into it, so it must not change while that dialog is open.
     */
    private List<SchoolListBean> mSchools = new ArrayList<>();
    CourseInfo mCourseInfo;
    /**
     * Server regions, cleared and refilled on every successful regionList response before the
     * region dialog opens.
     */
    List<Region> mRegionsList = new ArrayList<>();
    /**
     * Built once by initSchoolData. Index 0 holds every school and each later entry holds one
     * region's schools, so a campus dialog position maps directly to an index here.
     */
    protected List<SchoolRegion> mSchoolRegions = new ArrayList<>();
    /**
     * Stays null until a grade is picked; showRegion, showRegion1 and showSchools refuse to
     * continue while it is null, and addStudent reads its code.
     */
    private Grade currentGrade;

    /**
     * Set only by the school dialog when flag is true, and reset to null whenever the grade picker
     * is reopened, because the school list is fetched per grade.
     */
    private SchoolListBean currentSchool;
    private LoadingDialog progress;
    /**
     * Avatar chosen from camera or gallery; while null, addStudent sends the form without a file
     * part.
     */
    File file;
    /**
     * Receives the logged-in user's student names on every submit tap and is never cleared, so
     * names stay in it across taps.
     */
    List<String> mlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_info);
        // When isLogin() is false the method returns before views are bound or data is loaded, so
        // no field below is set.
        if (!isLogin()) {
            return;
        }
        ButterKnife.bind(this);
        GalleryFinalSetUtils.setWithCropSquare(this);

        // The cache key is "course_info" plus the selected city id, so city 12 reads
        // "course_info12" and, on a miss, falls back to the asset
        // "config/base_course_info_12.json".
        BaseResponse<CourseInfo> detailBaseResponse = (BaseResponse<CourseInfo>) CacheDiskUtils.getInstance().getSerializable("course_info" + SkyApplication.getInstance().getSelectCity().getCityId());
        if (detailBaseResponse == null) {
            String courseString = MinUtils.readAssetsConifgAsTxt("config/base_course_info_" + SkyApplication.getInstance().getSelectCity().getCityId() + ".json");
            // An empty asset returns without finishing, leaving the screen open with no grades or
            // regions; a parse that yields null closes the activity instead.
            if (TextUtils.isEmpty(courseString)) return;
            detailBaseResponse = GsonUtils.fromJson(courseString, new TypeToken<BaseResponse<CourseInfo>>() {
            }.getType());
            if (detailBaseResponse == null) {
                finish();
                return;
            }
        }
        mCourseInfo = detailBaseResponse.getData();
        this.mGrades.addAll(mCourseInfo.getGradeList());

        // The cursor is shown on tap and hidden again by clearFocus, so it only blinks while the
        // user is editing.
        mEtCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtCode.setCursorVisible(true);
            }
        });
        // Android applies the filters in array order: the emoji filter first, then the
        // special-character filter. After both, only characters that getIsSp accepts can reach the
        // name field.
        InputFilter[] filters = {getInputFilterProhibitEmoji(), getInputFilterProhibitSP()};

        mEtName.setFilters(filters);
        mEtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtName.setCursorVisible(true);
            }
        });
        // Runs after mCourseInfo is set, which initSchoolData dereferences without a null check.
        initSchoolData();

        tvCity1.setText(SkyApplication.getInstance().getSelectCity().getCityName());
    }

    /**
     * Groups the course info's school list by region name. Entries collapse in the HashSet only as
     * far as SchoolRegion's equals and hashCode treat them as equal, and the set's iteration order
     * need not follow the source list.
     */
    private void initSchoolData() {
        if (mCourseInfo.getSchoolList() != null) {
            HashSet<SchoolRegion> regionSet = new HashSet<>();
            for (int i = 0; i < mCourseInfo.getSchoolList().size(); i++) {
                SchoolRegion school = new SchoolRegion();
                school.setChecked(false);
                school.setRegionName(mCourseInfo.getSchoolList().get(i).getRegionName());
                regionSet.add(school);
            }
            mSchoolRegions.add(new SchoolRegion("全部", true));
            mSchoolRegions.addAll(regionSet);
            // Example: schools A (East), B (West) and C (east) with merged regions give
            // "全部"=[A,B,C], East=[A,C] and West=[B], because the name match ignores case. Each
            // region's list is cleared first so that the entries are rebuilt from scratch.
            for (int i = 0; i < mSchoolRegions.size(); i++) {
                SchoolRegion schoolRegion = mSchoolRegions.get(i);
                schoolRegion.getSchoolBeans().clear();
                // 第一项“全部”包含所有学校，其余按区域名归类
                for (int j = 0; j < mCourseInfo.getSchoolList().size(); j++) {
                    SchoolBean schoolBean = mCourseInfo.getSchoolList().get(j);
                    if (i == 0) {
                        schoolRegion.getSchoolBeans().add(schoolBean);
                    } else if (schoolRegion.getRegionName().equalsIgnoreCase(schoolBean.getRegionName())) {
                        schoolRegion.getSchoolBeans().add(schoolBean);
                    }
                }
            }

        }
    }

    /**
     * Records which field opened the school picker: true from tv_school and false from tv_school1.
     * showSchoolDialog reads it to decide which text view to fill.
     */
    private boolean flag = false;

    /**
     * Routes every click on the screen; the grade, school and campus branches first call
     * clearFocus so the keyboard is hidden before a dialog opens.
     */
    @OnClick({R.id.btn_skip, R.id.btn_submit, R.id.tv_school, R.id.tv_grade, R.id.rl_add, R.id.tv_school1, R.id.ll_city, R.id.tv_change_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Skipping opens MainActivity with the same "baby" extra used after a successful add,
            // then closes this screen.
            case R.id.btn_skip:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("baby", "baby");
                startActivity(intent);
                finish();
                break;
            case R.id.btn_submit:
                // Fields are checked in order: name, grade, school, then consulting campus. The
                // first empty one shows its own toast and stops the submit.
                String name = mEtName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show("学生姓名不能为空");
                    return;
                }
                String grade = mTvGrade.getText().toString().trim();
                if (TextUtils.isEmpty(grade)) {
                    ToastUtils.show("在读年级不能为空");
                    return;
                }
                String school = mTvSchool.getText().toString().trim();
                if (TextUtils.isEmpty(school)) {
                    ToastUtils.show("在读学校不能为空");
                    return;
                }
                String area = tvSchool1.getText().toString().trim();
                if (TextUtils.isEmpty(area)) {

                    ToastUtils.show("咨询校区不能为空");
                    return;
                }
                //不能添加相同学生姓名
                for (int i = 0; i < SkyApplication.getInstance().getLoginUser().getStudentList().size(); i++) {
                    mlist.add(SkyApplication.getInstance().getLoginUser().getStudentList().get(i).getStudentName());
                }

                // Compares the trimmed name exactly against existing student names; the server
                // check runs only when there is no local match.
                if (mlist.contains(mEtName.getText().toString().trim())) {
                    Toast.makeText(this, "该学生账号以存在，无需再次添加", Toast.LENGTH_SHORT).show();
                } else {
                    checkstudents();
                }
                break;
            case R.id.tv_grade:
                // Changing the grade clears the chosen school, because the school list is fetched
                // per grade.
                clearFocus();
                mTvSchool.setText("");
                currentSchool = null;
                showGrade();
                break;
            case R.id.tv_school:
                flag = true;
                clearFocus();
                showRegion();
                break;
            case R.id.rl_add:
                showPopWindow();
                break;
            case R.id.tv_school1:
                flag = false;
                clearFocus();
                showRegion1();
                break;
            case R.id.ll_city:
            case R.id.tv_change_city://切换城市需重新登录

                // The dialog is later given the separately inflated view, which is the copy whose
                // cancel and confirm listeners are attached. Confirm logs out through
                // SkyApplication, and cancel only dismisses.
                Dialog dia = new Dialog(SubmitInfoActivity.this, R.style.edit_AlertDialog_style);
                dia.setContentView(R.layout.dialog3);

                View dialog = View.inflate(SubmitInfoActivity.this, R.layout.dialog3, null);
                TextView tvPhone = (TextView) dialog.findViewById(R.id.tv_phone);
                TextView tvName = (TextView) dialog.findViewById(R.id.tv_name);
                TextView tvSubmit = (TextView) dialog.findViewById(R.id.tv_submit);
                ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
                iv_cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dia.dismiss();
                    }
                });

                tvSubmit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        SkyApplication.getInstance().logout(SubmitInfoActivity.this, null);
                        dia.dismiss();
                    }
                });

                dia.setContentView(dialog);
                dia.show();
                break;

            default:
                break;
        }
    }

    /**
     * Each call creates a new LoadingDialog and keeps only the latest one in progress; a failure
     * while showing it is printed and ignored.
     */
    public void showLoadingDialog() {
        try {
            progress = new LoadingDialog(this);
            progress.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while progress is null and swallows failures from dismiss.
     */
    public void closeLoadingDialog() {
        if (progress != null) {
            try {
                progress.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Queries the server with the trimmed name using a token-carrying Novate client. An empty
     * result goes straight to addStudent. A non-empty result shows a confirmation dialog whose
     * confirm button calls addStudent and whose cancel only closes it. A non-success code shows
     * the server message.
     */
    private void checkstudents() {
        Novate novate = NovateManager.createNovateWithToken(this);
        SkyApi api = novate.create(SkyApi.class);

        novate.call(api.checkStudent(mEtName.getText().toString().trim()), new SkyBaseSubscriber<BaseResponse<List<CheckStudent>>>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Failures are logged and reported with a toast.
                Log.d("qwer", String.valueOf(e.getMessage()));
                ToastUtils.show("提交信息异常");
            }


            @Override
            public void onNext(BaseResponse<List<CheckStudent>> response) {

                if (response.getCode() == BaseResponse.SUCCESS.intValue()) {
                    if (response.getData().size() != 0) {

                        Dialog dia = new Dialog(SubmitInfoActivity.this, R.style.edit_AlertDialog_style);
                        dia.setContentView(R.layout.dialog);

                        View dialog = View.inflate(SubmitInfoActivity.this, R.layout.dialog, null);
                        TextView tvPhone = (TextView) dialog.findViewById(R.id.tv_phone);
                        TextView tvName = (TextView) dialog.findViewById(R.id.tv_name);
                        TextView tvSubmit = (TextView) dialog.findViewById(R.id.tv_submit);
                        ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
                        iv_cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dia.dismiss();
                            }
                        });

                        tvSubmit.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                addStudent();
                                dia.dismiss();
                            }
                        });
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < response.getData().size(); i++) {
                            // Masks each mother's phone as the first three chars, "****", then
                            // everything from index 7. Example: "13812345678" becomes
                            // "138****5678". A missing number or one shorter than 7 chars
                            // shows as "****".
                            stringBuffer.append(maskTel(response.getData().get(i).getMotherTel()) + "\n");
                        }
                        // Only the first match's name is shown, while the masked phones of all
                        // matches are listed one per line.
                        tvName.setText(response.getData().get(0).getName());
                        tvPhone.setText(stringBuffer);
                        dia.setContentView(dialog);
                        dia.show();
                    } else {
                        addStudent();
                    }
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });

    }

    /**
     * The length guard keeps substring(7) in range. Example: "1234567" becomes "123****", because
     * the tail from index 7 is empty.
     */
    private String maskTel(String tel) {
        if (tel == null || tel.length() < 7) {
            return "****";
        }
        return tel.substring(0, 3) + "****" + tel.substring(7);
    }

    /**
     * Moves focus to mEtUseless, hides both cursors and closes the keyboard before a picker dialog
     * appears.
     */
    private void clearFocus() {
        mEtName.clearFocus();
        mEtCode.clearFocus();
        mEtCode.setCursorVisible(false);
        mEtName.setCursorVisible(false);
        mEtUseless.requestFocus();
        closeInputMethodNoTarget();
    }

    /**
     * 在读学校
     */
    private void showSchools(int regionId) {
        // Sends 1, the region id and the current grade code. On success it replaces mSchools and
        // opens the school dialog; otherwise it passes the response code to ToastUtils.show.
        if (currentGrade == null) {
            ToastUtils.show("请先选择年级");
            return;
        }
        Novate novate = NovateManager.createNovateWithToken(this);
        SkyApi api = novate.create(SkyApi.class);

        novate.call(api.getSchoolList(1, regionId, currentGrade.getCode()), new SkyBaseSubscriber<BaseResponse<List<SchoolListBean>>>(this) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e(TAG, "获取年级异常");
                e.printStackTrace();
                ToastUtils.show("获取学校异常");
            }

            @Override
            public void onNext(BaseResponse<List<SchoolListBean>> response) {
                super.onNext(response);
                if (response.getCode() == BaseResponse.SUCCESS.intValue()) {
                    mSchools.clear();
                    mSchools.addAll(response.getData());
                    showSchoolDialog();
                } else {
                    ToastUtils.show(response.getCode());
                }
            }
        });
    }

    /**
     * 咨询校区
     */
    private void showSchools1(int pos) {
        // Opens the campus school list for the region at position pos of mSchoolRegions, without
        // any server call.
        showSchoolDialog1(pos);
    }

    /**
     * 区域选择
     */
    private void showRegion() {
        // Requires a chosen grade, then fetches the region list from the server on every tap
        // before showing the region dialog.
        if (currentGrade == null) {
            ToastUtils.show("请先选择年级");
            return;
        }
        Novate novate = NovateManager.createNovateWithToken(this);
        SkyApi api = novate.create(SkyApi.class);

        novate.call(api.regionList(), new SkyBaseSubscriber<BaseResponse<ArrayList<Region>>>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                Log.d("qwer", String.valueOf(e.getMessage()));
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<ArrayList<Region>> response) {

                if (response.getCode() == BaseResponse.SUCCESS.intValue()) {
                    mRegionsList.clear();
                    mRegionsList.addAll(response.getData());
                    showRegionDialog();
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }

    /**
     * 区域选择
     */
    private void showRegion1() {
        // Applies the same grade check as the school picker, even though the campus regions come
        // from the locally built mSchoolRegions.
        if (currentGrade == null) {
            ToastUtils.show("请先选择年级");
            return;
        }

        showRegionDialog1();
    }

    /**
     * 咨询校区的区域选择
     */
    private void showRegionDialog1() {
        // Lists mSchoolRegions, so the tapped index equals the region index. Index 0 therefore
        // shows every school.
        QMUIDialog dialog = new MyQMUIDialog.CheckableListDialogBuilder(activity)
                .setCheckedIndex(0)
                .addItems(mSchoolRegions, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        showSchools1(i);
                    }
                }).show();
        dialog.setCanceledOnTouchOutside(true);

        dialog.setCancelable(true);
    }

    /**
     * Region id from the last pick in showRegionDialog, and 0 until then; addStudent sends it as a
     * string, for example "0".
     */
    int regioncode;

    /**
     * Builds the same local region list as showRegionDialog1 and forwards the tapped index to
     * showSchools1.
     */
    private void showCityDialog() {
        QMUIDialog dialog = new MyQMUIDialog.CheckableListDialogBuilder(activity)
                .setCheckedIndex(0)
                .addItems(mSchoolRegions, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        showSchools1(i);
                    }
                }).show();
        dialog.setCanceledOnTouchOutside(true);

        dialog.setCancelable(true);
    }

    /**
     * 区域选择，选中后加载在读学校
     */
    private void showRegionDialog() {
        // Stores the tapped region's id for addStudent before fetching that region's schools for
        // the current grade.
        QMUIDialog dialog = new MyQMUIDialog.CheckableListDialogBuilder(activity)
                .setCheckedIndex(0)
                .addItems(mRegionsList, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        regioncode=mRegionsList.get(i).getRegionId();
                        showSchools(mRegionsList.get(i).getRegionId());
                    }
                }).show();
        dialog.setCanceledOnTouchOutside(true);

        dialog.setCancelable(true);
    }

    /**
     * Campus school code set by showSchoolDialog1. While it is null, the concatenation in
     * addStudent yields the string "null".
     */
    private String schoolcode;
    /**
     * Lists mSchools from the latest fetch. The flag set by the tapped field decides whether the
     * pick fills the school field and currentSchool, or only the campus field.
     */
    private void showSchoolDialog() {
        QMUIDialog dialog = new MyQMUIDialog.CheckableListDialogBuilder(activity)
                .setCheckedIndex(0)
                .addItems(mSchools, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        if (flag) {
                            mTvSchool.setText(mSchools.get(i).getSchoolName());
                            currentSchool = mSchools.get(i);
                        } else {
                            tvSchool1.setText(mSchools.get(i).getSchoolName());

                        }

                    }
                }).show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }

    /**
     * Uses the captured pos both to build the list and to look up the tap, so index i always
     * refers to the same region's schools.
     */
    private void showSchoolDialog1(int pos) {
        QMUIDialog dialog = new MyQMUIDialog.CheckableListDialogBuilder(activity)
                .setCheckedIndex(0)
                .addItems(mSchoolRegions.get(pos).getSchoolBeans(), new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        tvSchool1.setText(mSchoolRegions.get(pos).getSchoolBeans().get(i).getSchoolName());
                        schoolcode=mSchoolRegions.get(pos).getSchoolBeans().get(i).getSchoolCode();
                    }
                }).show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }

    /**
     * 年级选择
     */
    private void showGrade() {
        // A pick sets both the displayed grade name and currentGrade, which the school and campus
        // pickers and addStudent depend on.
        QMUIDialog dialog = new MyQMUIDialog.CheckableListDialogBuilder(activity)
                .setCheckedIndex(0)
                .addItems(mGrades, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        mTvGrade.setText(mGrades.get(i).getName());
                        currentGrade = mGrades.get(i);
                    }
                }).show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }

    /**
     * Builds the request from the form and the current city, plus the logged-in user's phone. The
     * caller must have chosen a grade and a school, because currentGrade and currentSchool are
     * dereferenced directly. The loading dialog is closed on every server response path.
     */
    private void addStudent() {
        String studentName = mEtName.getText().toString().trim();
        // The text from the code field is sent as the coupon, and may be empty.
        String sk = mEtCode.getText().toString().trim();
        showLoadingDialog();
        Novate novate = NovateManager.createNovateWithTokenWithPic(this);
        SkyApi api = novate.create(SkyApi.class);
        AddStudentReq studentReq = new AddStudentReq();
        studentReq.setCoupon(sk);
        studentReq.setGradeCode(currentGrade.getCode());
        studentReq.setSchoolName(currentSchool.getSchoolName());
        studentReq.setSchoolId(currentSchool.getSchoolId());
        studentReq.setStudentName(studentName);
        studentReq.setRegion(regioncode+"");
        studentReq.setCityId(SkyApplication.getInstance().getSelectCity().getCityId());
        studentReq.setCampusCode(schoolcode+"");
        studentReq.setTel(SkyApplication.getInstance().getLoginUser().getTel());
        SkyBaseSubscriber sub = new SkyBaseSubscriber<BaseResponse<List<Student>>>(this) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                closeLoadingDialog();
                ToastUtils.show("提交信息异常");
            }

            @Override
            public void onNext(BaseResponse<List<Student>> response) {
                super.onNext(response);
                if (response.getCode() == BaseResponse.SUCCESS.intValue()) {
                    updateContacts();
                    ToastUtils.show("提交信息成功");
                    // Replaces the user's student list with the returned one and passes the user
                    // back through setLoginUser.
                    SkyApplication.getInstance().getLoginUser().setStudentList(response.getData());
                    SkyApplication.getInstance().setLoginUser(SkyApplication.getInstance().getLoginUser());
                    List<Student> studentList = response.getData();
                    try {
                        // Keeps the currently selected student if there is one; otherwise it uses
                        // the last student returned. Example: with no current student and a
                        // response of [S1, S2], S2 becomes current. Codes are matched ignoring
                        // case, and an empty or null list clears the current student.
                        String studentCode = SkyApplication.getInstance().getLoginStudent() == null ? null
                                : SkyApplication.getInstance().getLoginStudent().getStudentCode();
                        if (studentList != null && !studentList.isEmpty()) {
                            if (studentCode == null) {
                                studentCode = studentList.get(studentList.size() - 1).getStudentCode();
                            }
                            for (int i = 0; i < studentList.size(); i++) {
                                if (studentCode.equalsIgnoreCase(studentList.get(i).getStudentCode())) {
                                    SkyApplication.getInstance().setCurrentStuNoRequest(studentList.get(i));
                                    SkyApplication.getInstance().setCurrentStudent(studentList.get(i), null, false);
                                    break;
                                }
                            }
                        } else {
                            SkyApplication.getInstance().setCurrentStuNoRequest(null);
                        }
                        // Saves the user as JSON under the "user" key and posts 1 with the tag
                        // "ADD_STUDENT_SUCCESS". Exceptions in this block are only printed, so
                        // navigation below still happens.
                        SPUtils.getInstance().put("user", GsonUtils.toJson(SkyApplication.getInstance().getLoginUser()));
                        EventBus.getDefault().post(1, "ADD_STUDENT_SUCCESS");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    closeLoadingDialog();
                    Intent intent = new Intent(SubmitInfoActivity.this, MainActivity.class);
                    intent.putExtra("baby","baby");
                    startActivity(intent);
                    finish();
                } else {
                    closeLoadingDialog();
                    ToastUtils.show(response.getMessage());
                }
            }
        };
        // With an avatar, the file is sent as a form part named "file", with type
        // application/octet-stream and the file's own name.
        if (file == null) {
            novate.call(api.addStudent(studentReq.createRequestBodyMap()), sub);
        } else {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            novate.call(api.addStudent(studentReq.createRequestBodyMap(), part), sub);
        }
    }

    /**
     * Runs GetContantsTask; on success it stores the contacts under the application's contacts
     * key, and a failure changes nothing.
     */
    public void updateContacts() {
        new GetContantsTask(new TaskCallback<Contacts>() {
            @Override
            public void onSuccess(BaseResponse<Contacts> response) {
                try {
                    SkyApplication.getInstance().putContacts(SkyApplication.getInstance().getKeyOfContacts(), response.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onfailed() {

            }
        }).doTask();
    }

    /**
     * The button labels are cancel, photo and gallery, so events 0, 1 and 2 match that order. The
     * window closes right after the picker is launched. A successful pick stores the first
     * result's path in file and previews it in ivAvatar, and a failure leaves file unchanged.
     */
    protected void showPopWindow() {
        closeInputMethodNoTarget();
        final BottomPopWindow photoWindow = new BottomPopWindow(this,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        photoWindow.setBtnText(new int[]{R.string.cancel, R.string.photo, R.string.from_gallery});
        photoWindow.setOnActionClickedListener(new BottomPopWindow.OnActionClickedListener() {
            @Override
            public void onActionClicked(int event) {
                switch (event) {
                    case 0:// 取消
                        photoWindow.dismiss();
                        break;
                    case 1:// 拍照
                        GalleryFinal.openCamera(REQUEST_CODE_CAMERA, new GalleryFinal.OnHanlderResultCallback() {
                            @Override
                            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                                String path = resultList.get(0).getPhotoPath();
                                file = new File(path);
                                Glide.with(SubmitInfoActivity.this).load(file).into(ivAvatar);
                            }

                            @Override
                            public void onHanlderFailure(int requeseCode, String errorMsg) {
                            }
                        });
                        photoWindow.dismiss();
                        break;
                    case 2: //本地相册
                        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, new GalleryFinal.OnHanlderResultCallback() {
                            @Override
                            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                                String path = resultList.get(0).getPhotoPath();
                                file = new File(path);
                                Glide.with(SubmitInfoActivity.this).load(file).into(ivAvatar);
                            }

                            @Override
                            public void onHanlderFailure(int requestCode, String errorMsg) {

                            }
                        });
                        photoWindow.dismiss();
                        break;
                }
            }
        });
        photoWindow
                .showAtLocation(start, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Walks source from start to end and drops each flagged character together with the one after
     * it. For a surrogate pair, both halves fall outside the kept ranges, so the high half is
     * dropped and the i++ skips the low half. Spans are copied when the source is Spanned.
     */
    public InputFilter getInputFilterProhibitEmoji() {
        return new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                StringBuffer buffer = new StringBuffer();
                for (int i = start; i < end; i++) {
                    char codePoint = source.charAt(i);
                    if (!getIsEmoji(codePoint)) {
                        buffer.append(codePoint);
                    } else {
                        i++;
                    }
                }
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(buffer);
                    TextUtils.copySpansFrom((Spanned) source, start, end, null,
                            sp, 0);
                    return sp;
                } else {
                    return buffer;
                }
            }
        };
    }

    /**
     * 屏蔽特殊字符
     */
    public InputFilter getInputFilterProhibitSP() {
        // Keeps only characters for which getIsSp returns false; the returned text replaces what
        // was typed or pasted.
        return new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                StringBuffer buffer = new StringBuffer();
                for (int i = start; i < end; i++) {
                    char codePoint = source.charAt(i);
                    if (!getIsSp(codePoint)) {
                        buffer.append(codePoint);
                    }
                }
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(buffer);
                    TextUtils.copySpansFrom((Spanned) source, start, end, null,
                            sp, 0);
                    return sp;
                } else {
                    return buffer;
                }
            }
        };
    }

    /**
     * Returns the same layout that onCreate passes to setContentView.
     */
    @Override
    protected int getContextViewId() {
        return R.layout.activity_commit_info;
    }

    /**
     * 判断是否是表情字符
     */
    public boolean getIsEmoji(char codePoint) {
        // Returns false for NUL, tab, LF, CR, 0x20 to 0xD7FF and 0xE000 to 0xFFFD. It returns true
        // for the other control characters, for surrogate halves 0xD800 to 0xDFFF, and for 0xFFFE
        // and 0xFFFF.
        if ((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA)
                || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF))) {
            return false;
        }
        return true;
    }

    /**
     * Allows only CJK ideographs from 0x4E00 to 0x9FA5, ASCII digits, A to Z and a to z; spaces
     * and punctuation count as special. Example: "Li Ming" becomes "LiMing".
     */
    public boolean getIsSp(char codePoint) {
        if (codePoint >= 0x4E00 && codePoint <= 0x9FA5) {
            return false;
        } else if (codePoint >= 0x30 && codePoint <= 0x39) {
            return false;
        } else if (codePoint >= 0x41 && codePoint <= 0x5A) {
            return false;
        } else if (codePoint >= 0x61 && codePoint <= 0x7A) {
            return false;
        }
        return true;
    }
}
