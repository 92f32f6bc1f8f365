/*
 * Shows and edits the logged-in student's profile. After a login check, it loads the student's
 * details from the server, fills the views and computes a completeness percentage. It also copies
 * the details into one shared update request object. Row clicks open editors (activities and
 * dialog fragments get that request under the key "update"), a date picker or a photo chooser.
 * Birthday and photo changes are uploaded here, then post "updateStudent" on the greenrobot bus,
 * which this activity listens for and answers by reloading. The file field is shared by the avatar
 * download thread, the photo pickers and both upload methods.
 */
package com.dradevia.genearchDev.activitys.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.request.UpdataStudentReq;
import com.dradevia.genearchDev.response.Base;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.DetailStudent;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseNoDialogSubscriber;
import com.dradevia.genearchDev.service.SkyBaseSubscriber;
import com.dradevia.genearchDev.utils.GalleryFinalSetUtils;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.widget.BottomPopWindow;
import com.dradevia.genearchDev.widget.NavigationBar;
import com.dradevia.genearchDev.widget.SelectClazz;
import com.dradevia.genearchDev.widget.SelectStudentSituation;
import com.tamic.novate.Novate;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The bound view fields are null until ButterKnife.bind runs in onCreate, so nothing may touch
 * them before that.
 */
public class MineActivity extends BaseFragmentActivity {

    @BindView(R.id.mine_head)
    ImageView  mineHead;
    @BindView(R.id.nav_bar)
    NavigationBar navBar;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_number)
    TextView mineNumber;
    @BindView(R.id.mine_school)
    TextView mineSchool;
    @BindView(R.id.mine_grade)
    TextView mineGrade;
    @BindView(R.id.mine_clazz)
    TextView mineClazz;
    @BindView(R.id.mine_goal)
    TextView mineGoal;
    @BindView(R.id.mine_all_situation)
    TextView mineAllSituation;
    @BindView(R.id.mine_english_situation)
    TextView mineEnglishSituation;
    @BindView(R.id.mine_math_situation)
    TextView mineMathSituation;
    @BindView(R.id.mine_chinese_situation)
    TextView mineChineseSituation;
    @BindView(R.id.mine_phone_one)
    TextView minePhoneOne;
    @BindView(R.id.mine_phone_two)
    TextView minePhoneTwo;
    @BindView(R.id.mine_birthday)
    TextView mineBirthday;
    @BindView(R.id.mine_view)
    View mineView;
    @BindView(R.id.mine_goal_layout)
    LinearLayout mineGoalLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.mine_percentage)
    TextView minePercentage;
    @BindView(R.id.mine_birthday_icon)
    ImageView mineBirthdayIcon;
    @BindView(R.id.mine_address)
    TextView mineAddress;
    @BindView(R.id.mine_address_icon)
    ImageView mineAddressIcon;
    @BindView(R.id.mine_birthday_layout)
    LinearLayout mineBirthdayLayout;
    @BindView(R.id.mine_address_layout)
    ConstraintLayout mineAddressLayout;

    @BindView(R.id.mine_address_hint)
    TextView mineAddressHint;

    /**
     * Image file shared by several paths: downImage sets it from a background thread, and the
     * camera and gallery callbacks set it from the picked photo. It stays null until one of them
     * runs, and updataBirthday uses that to choose between a plain request and a multipart one.
     */
    File file;
    /**
     * Passed to GalleryFinal and handed back in its callbacks, which do not check them.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Assigned in onCreate only after the login check passes; initData reads its student code.
     */
    Student currentStudent;
    /**
     * Count of filled profile items out of allpercentage. The base of 3 plus the twelve optional
     * fields counted in initData adds up to 15, so a fully filled profile shows 100%.
     */
    int percentage = 3;
    int allpercentage = 15;

    //更新信息用的bean
    UpdataStudentReq updataStudentReq = new UpdataStudentReq();

    /**
     * Returns the same layout that onCreate also sets directly with setContentView.
     */
    @Override
    protected int getContextViewId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        // Binding has to come before initView and initData, which both use the bound views.
        ButterKnife.bind(this);

        //设置GalleryFinal
        GalleryFinalSetUtils.setWithCropSquare(this);

        //loginCheck
        if (!isLogin()) {
            // Without a login the activity stops here, with no student, no data load and no bus
            // registration.
            return;
        }

        currentStudent = SkyApplication.getInstance().getLoginStudent();

        initView();
        // initView runs first, so the default round avatar is shown until the loaded image
        // replaces it.
        initData();

        //注册eventBus
        EventBus.getDefault().register(this);
    }

    //界面返回的回调 为了修改完成后刷新界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String message) {
        // Runs on the main thread. Other strings are ignored. "updateStudent" is posted by
        // updataBirthday and updateImage after a successful save, and it triggers a full reload.
        if (message.equals("updateStudent")) {
            initData();
        }
    }

    /**
     * Fetches details for currentStudent's code and redraws the screen. Fields with empty values
     * are skipped, so their views keep their previous text rather than being cleared.
     */
    private void initData() {
        Novate novate = NovateManager.createNovateWithToken(this);
        novate.call(novate.create(SkyApi.class).getDetailStudent(currentStudent.getStudentCode()), new SkyBaseSubscriber<BaseResponse<DetailStudent>>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // A failed load only prints the stack trace; the views, the percentage and the
                // update request keep their previous state.
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseResponse<DetailStudent> response) {
                super.onNext(response);
                // Reset to the base before counting, so each reload recounts from scratch instead
                // of adding to the last total.
                percentage = 3;

                DetailStudent data = response.getData();
                mineName.setText(data.getStudentName());
                mineNumber.setText(data.getStudentCode());
                // Name, code and mother's phone are set unconditionally and do not count toward
                // the percentage.
                minePhoneOne.setText(data.getMotherTel());

                //修改百分比  修改头像  下载头像
                if (!TextUtils.isEmpty(data.getImgUrl())) {
                    percentage++;
                    // The circle crop is applied to the avatar, and the bundled icon is shown if
                    // the image fails to load.
                    Glide.with(MineActivity.this).load(data.getImgUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.ic_sky)).into(mineHead);
                    // Starts a background copy of the avatar into file, so that a later birthday
                    // save can send it along as a multipart part.
                    downImage(data.getImgUrl());
                }

                //修改百分比  设置学校
                if (!TextUtils.isEmpty(data.getSchoolName())) {
                    percentage++;
                    mineSchool.setText(data.getSchoolName());
                }

                //修改百分比  设置年级
                if (!TextUtils.isEmpty(data.getGradeName())) {
                    percentage++;
                    mineGrade.setText(data.getGradeName());
                }

                //修改百分比  设置班级
                if (!TextUtils.isEmpty(data.getClassNo())) {
                    percentage++;

                    mineClazz.setText(data.getClassNo());
                }

                //修改百分比  设置目标学校
                if (!data.getTarget().isEmpty() && data.getTarget().get(0).getSchoolName() != null) {
                    percentage++;

                    StringBuilder builder = new StringBuilder();
                    for (DetailStudent.TargetBean bean : data.getTarget()) {
                        // One target is written alone. With several, each name gets a trailing
                        // space: targets A and B give "A B ".
                        if (1 == data.getTarget().size()) {
                            builder.append(bean.getSchoolName());
                        } else {
                            builder.append(bean.getSchoolName());
                            builder.append(" ");
                        }
                    }
                    mineGoal.setText(builder.toString());
                }

                //修改百分比  设置年级排名
                if (!TextUtils.isEmpty(data.getGradeRank())) {
                    percentage++;
                    mineAllSituation.setText(data.getGradeRank());
                }

                //修改百分比  设置英语排名
                if (!TextUtils.isEmpty(data.getGradeEnglishRank())) {
                    percentage++;
                    mineEnglishSituation.setText(data.getGradeEnglishRank());
                }

                //修改百分比  设置数学排名
                if (!TextUtils.isEmpty(data.getGradeMathRank())) {
                    percentage++;
                    mineMathSituation.setText(data.getGradeMathRank());
                }

                //修改百分比  设置语文排名
                if (!TextUtils.isEmpty(data.getGradeChineseRank())) {
                    percentage++;
                    mineChineseSituation.setText(data.getGradeChineseRank());
                }

                //修改百分比  设置父亲电话
                if (!TextUtils.isEmpty(data.getFatherTel())) {
                    percentage++;
                    minePhoneTwo.setText(data.getFatherTel());
                }

                //修改百分比  设置生日
                if (!TextUtils.isEmpty(data.getBirthDay())) {
                    percentage++;
                    mineBirthday.setText(data.getBirthDay());
                    mineBirthdayIcon.setVisibility(View.INVISIBLE);
                    // Once a birthday exists, the icon is hidden and the row is disabled, so a
                    // click no longer opens the date picker.
                    mineBirthdayLayout.setEnabled(false);
                }

                //修改百分比  设置地址
                if (!TextUtils.isEmpty(data.getAddress())) {
                    percentage++;
                    // As with the birthday, a filled address disables its row and swaps the hint
                    // and icon for the address text.
                    mineAddressLayout.setEnabled(false);
                    mineAddress.setVisibility(View.VISIBLE);
                    mineAddress.setText(data.getAddress());
                    mineAddressIcon.setVisibility(View.INVISIBLE);
                    mineAddressHint.setVisibility(View.INVISIBLE);
                }

                //年级为 A10/A11/A12 时隐藏目标学校布局
                if (!TextUtils.isEmpty(data.getGradeCode()) && (data.getGradeCode().equalsIgnoreCase("A10") || data.getGradeCode().equalsIgnoreCase("A11") || data.getGradeCode().equalsIgnoreCase("A12"))) {
                    // Matched case-insensitively, so "a10" also hides the target-school row and
                    // its divider. The percentage is not adjusted for the hidden item.
                    mineView.setVisibility(View.GONE);
                    mineGoalLayout.setVisibility(View.GONE);
                }

                // Integer arithmetic truncates: with 5 optional fields filled, 8 * 100 / 15 = 800
                // / 15 = 53, and the base alone gives 3 * 100 / 15 = 20.
                minePercentage.setText("资料完整度 " + percentage * 100 / allpercentage + "%");
                // The bar receives the raw count, not the computed percent.
                progressBar.setProgress(percentage);
                // Stores the new photo URL on the in-memory student and saves the login user as
                // JSON under "SP_USER", so the stored copy matches the reload.
                SkyApplication.getInstance().getLoginStudent().setPhoto(data.getImgUrl());
                SPUtils.getInstance().put("SP_USER",mGson.toJson(SkyApplication.getInstance().getLoginUser()));

                //发送通知刷新学生信息
                org.simple.eventbus.EventBus.getDefault().post(1, "ADD_STUDENT_SUCCESS");
                //更新bean 为了更新其他条目用
                UpdateBean(response);
            }
        });
    }

    //将获取到的数据插入到bean 中 作为更新后台数据的参数
    private void UpdateBean(BaseResponse<DetailStudent> response) {
        // Copies the editable fields from the response, so that each editor starts from the
        // server's current values.
        updataStudentReq.setStudentCode(response.getData().getStudentCode());
        updataStudentReq.setGradeRank(response.getData().getGradeRank());
        updataStudentReq.setClassNo(response.getData().getClassNo());
        // Concatenating with "" turns the school id into its string form for the request.
        updataStudentReq.setSchoolId(response.getData().getSchoolId() + "");
        updataStudentReq.setGradeEnglishRank(response.getData().getGradeEnglishRank());
        updataStudentReq.setGradeMathRank(response.getData().getGradeMathRank());
        updataStudentReq.setGradeChineseRank(response.getData().getGradeChineseRank());
        updataStudentReq.setFatherTel(response.getData().getFatherTel());
        updataStudentReq.setBirthDay(response.getData().getBirthDay());
        updataStudentReq.setAddress(response.getData().getAddress());
        // The three target-school ids are turned into strings the same way as the school id.
        updataStudentReq.setTargetSchool1(response.getData().getTargetSchool1() + "");
        updataStudentReq.setTargetSchool2(response.getData().getTargetSchool2() + "");
        updataStudentReq.setTargetSchool3(response.getData().getTargetSchool3() + "");
        updataStudentReq.setGradeCode(response.getData().getGradeCode());

        // downImage assigns file asynchronously, so on a fresh load it may still be null here, and
        // the previous path is then left as is.
        if (file != null) {
            updataStudentReq.setPath(file.getAbsolutePath());
        }
    }

    private void initView() {
        navBar.setOnNavBackListener(new NavigationBar.OnNavBackListener() {
            @Override
            public void onNavBackClick() {
                // Back on the navigation bar closes the screen.
                finish();
            }
        });

        // A placeholder round avatar drawn before any server image arrives.
        Glide.with(this).load(R.drawable.ic_sky).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mineHead);
    }

    /**
     * ButterKnife routes clicks on these rows here. A row disabled in initData (birthday or
     * address once filled) delivers no clicks.
     */
    @OnClick({R.id.mine_head_layout, R.id.mine_address_layout, R.id.mine_all_situation_layout, R.id.mine_birthday_layout, R.id.mine_english_situation_layout, R.id.mine_chinese_situation_layout, R.id.mine_math_situation_layout, R.id.mine_phone_two_layout, R.id.mine_school_layout, R.id.mine_clazz_layout, R.id.mine_goal_layout, R.id.mine_grade_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_head_layout:
                showPopWindow();
                break;
            case R.id.mine_phone_two_layout://修改手机号
                // Phone and address both open UpDatePhoneActivity; the type string tells it which
                // field to edit.
                UpdatePhone("phone");
                break;
            case R.id.mine_address_layout://修改家庭住址
                UpdatePhone("address");
                break;
            case R.id.mine_school_layout://点击去修改学校
                // The same school activity edits either the own school ("my") or the target
                // schools ("goal").
                selectSchool("my");
                break;
            case R.id.mine_goal_layout://点击去修改目标学校
                selectSchool("goal");
                break;
            case R.id.mine_all_situation_layout://修改年级排名
                // The four rank rows share one dialog, and the type string names the request field
                // to change.
                showBottomDialog("gradeRank");
                break;
            case R.id.mine_english_situation_layout://修改英语排名
                showBottomDialog("gradeEnglishRank");
                break;
            case R.id.mine_math_situation_layout://修改数学排名
                showBottomDialog("gradeMathRank");
                break;
            case R.id.mine_chinese_situation_layout://修改语文排名
                showBottomDialog("gradeChineseRank");
                break;
            case R.id.mine_clazz_layout://修改班级
                selectClazz();
                break;
            case R.id.mine_birthday_layout://修改生日
                selectBirthday();
                break;
        }
    }

    //修改生日
    private void selectBirthday() {
        // The picked date goes straight to updataBirthday, which saves it on the server.
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formats as a four-digit year, then a two-digit month and day, each joined by
                // hyphens, which is the text sent as the birthday.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = formatter.format(date);
                updataBirthday(dateString);
            }
        });
        // All six column labels are empty strings, so the wheels show bare numbers.
        builder.isCenterLabel(false).setLabel("", "", "", "", "", "").build().show();
    }

    //修改班级
    private void selectClazz() {
        SelectClazz selectClazz = new SelectClazz();
        Bundle bundle1 = new Bundle();
        // The dialog receives the shared request object under "update", like the other editors.
        bundle1.putSerializable("update", updataStudentReq);
        selectClazz.setArguments(bundle1);
        selectClazz.show(getSupportFragmentManager(), "clazz");
    }

    //去修改我的学校或目标学校
    private void selectSchool(String type) {
        Intent intent = new Intent(this, SelectSchoolActivity.class);
        intent.putExtra("update", updataStudentReq);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    //初始化弹出层
    private void showBottomDialog(String type) {
        SelectStudentSituation selectStudentSituation = new SelectStudentSituation();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putSerializable("update", updataStudentReq);

        selectStudentSituation.setArguments(bundle);
        selectStudentSituation.show(getSupportFragmentManager(), "situation");
    }

    //修改生日
    private void updataBirthday(String dateString) {
        // Set before building the request map, so the new date is part of the fields sent.
        updataStudentReq.setBirthDay(dateString);

        Novate novate;
        SkyApi skyApi;

        // One subscriber serves both branches below: it shows the server message and posts
        // "updateStudent" to trigger a reload.
        SkyBaseNoDialogSubscriber subscriber = new SkyBaseNoDialogSubscriber<BaseResponse<Base>>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                e.printStackTrace();
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<Base> response) {
                super.onNext(response);

                ToastUtils.show(response.getMessage());
                EventBus.getDefault().post("updateStudent");
            }
        };

        novate = NovateManager.createNovateWithToken(this);
        skyApi = novate.create(SkyApi.class);
        // With no image available, only the form fields are sent; otherwise the image goes along
        // as a multipart part.
        if (null == file) {
            novate.call(skyApi.upDateStudent(updataStudentReq.createRequestBodyMap()), subscriber);
            return;
        }
        // The image is sent as raw bytes in a form part named "file", under its own file name.
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part imageFile = MultipartBody.Part.createFormData("file", file.getName(), body);
        novate.call(skyApi.upDateStudent(updataStudentReq.createRequestBodyMap(), imageFile), subscriber);
    }

    //修改电话或地址
    private void UpdatePhone(String type) {
        Intent intent = new Intent(this, UpDatePhoneActivity.class);
        intent.putExtra("update", updataStudentReq);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Caches the avatar as a local file so it can be resent with later updates.
     */
    private void downImage(final String imgUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // get blocks until the download ends, which is why this runs on its own thread
                // rather than the main one.
                FutureTarget<File> imgFile = Glide.with(MineActivity.this).load(imgUrl).downloadOnly(100, 100);
                try {
                    // Assigned from this background thread. On interruption or failure, only a
                    // stack trace is printed and file keeps its prior value.
                    file = imgFile.get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Expects file to be non-null; it is called only from the picker callbacks, right after file
     * is assigned.
     */
    private void updateImage() {
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part imageFile = MultipartBody.Part.createFormData("file", file.getName(), body);
        Novate novate = NovateManager.createNovateWithToken(this);
        novate.call(novate.create(SkyApi.class).upDateStudent(updataStudentReq.createRequestBodyMap(), imageFile), new SkyBaseNoDialogSubscriber<BaseResponse<Base>>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                e.printStackTrace();
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<Base> response) {
                super.onNext(response);

                ToastUtils.show(response.getMessage());
                EventBus.getDefault().post("updateStudent");
            }
        });
    }

    protected void showPopWindow() {
        // Hides the keyboard before the bottom window opens.
        closeInputMethodNoTarget();
        final BottomPopWindow photoWindow = new BottomPopWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Button order fixes the action indices: 0 cancel, 1 camera, 2 gallery.
        photoWindow.setBtnText(new int[]{R.string.cancel, R.string.photo, R.string.from_gallery});
        photoWindow.setOnActionClickedListener(new BottomPopWindow.OnActionClickedListener() {
            @Override
            public void onActionClicked(int action) {
                switch (action) {
                    case 0:
                        //取消
                        photoWindow.dismiss();
                        break;
                    case 1:
                        //拍照
                        GalleryFinal.openCamera(REQUEST_CODE_CAMERA, new GalleryFinal.OnHanlderResultCallback() {
                            @Override
                            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                                // Takes the first result as the new avatar and uploads it together
                                // with the current request fields.
                                String imagePath = resultList.get(0).getPhotoPath();
                                file = new File(imagePath);
                                updateImage();
                            }

                            // Failures are ignored, leaving file and the server unchanged.
                            @Override
                            public void onHanlderFailure(int requestCode, String errorMsg) {

                            }
                        });
                        // The window closes as soon as the camera opens; it does not wait for the
                        // result.
                        photoWindow.dismiss();
                        break;
                    case 2:
                        //从相册
                        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, new GalleryFinal.OnHanlderResultCallback() {
                            @Override
                            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                                String imagePath = resultList.get(0).getPhotoPath();
                                file = new File(imagePath);

                                updateImage();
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
        // Anchored to the navigation bar, with gravity at the bottom of the screen and no offset.
        photoWindow.showAtLocation(navBar, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Unregisters from the greenrobot bus before base teardown, so no later "updateStudent" post
     * reaches this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        //取消注册eventBus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
