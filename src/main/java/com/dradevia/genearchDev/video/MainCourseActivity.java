/*
 * Shows the current student's courses in one of three tabs and reloads the list from the server
 * whenever the tab or the student changes. The field type holds the selected tab as 1, 2 or 3 and
 * is sent with each request by getMyCourse. onViewClicked recolors the tab labels, sets type and
 * reloads. Tapping the avatar opens a student picker. A successful switch updates the avatar,
 * posts an event and reloads. Each reply either replaces the list adapter or shows the empty panel
 * noRl.
 */
package com.dradevia.genearchDev.video;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dradevia.genearch.dialog.ShareDialog;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseSubscriber;
import com.dradevia.genearchDev.task.ActionSkyLoginTask;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.widget.ListViewDialog;
import com.tamic.novate.Novate;

import java.util.List;

import org.simple.eventbus.EventBus;

public class MainCourseActivity extends BaseFragmentActivity {


    @BindView(R.id.navigationbar_drawable_left)
    ImageView navigationbarDrawableLeft;
    @BindView(R.id.navigationbar_left_avatar)
    RoundedImageView navigationbarLeftAvatar;
    @BindView(R.id.navigationbar_text)
    TextView navigationbarText;
    @BindView(R.id.nav_bar)
    RelativeLayout navBar;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.tv_allcourse)
    TextView tvAllcourse;
    @BindView(R.id.tv_student)
    TextView tvStudent;
    @BindView(R.id.tv_endcourse)
    TextView tvEndcourse;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_rl)
    RelativeLayout noRl;
    @BindView(R.id.rl)
    LinearLayout rl;
    /**
     * Selects which course list the server returns: 1 for tv_allcourse, 2 for tv_student and 3 for
     * tv_endcourse. It starts at 2, so the tv_student label colored in onCreate matches the first
     * load.
     */
    private int type=2;
    private MyCourseAdapter myCourseAdapter;
    private ImageView mIvShare;//分享按钮
    private ShareDialog mShareDialog;//分享对话框

    @Override
    protected int getContextViewId() {
        return R.layout.activity_main_course;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_course);
        ButterKnife.bind(this);
        mIvShare = (ImageView) findViewById(R.id.iv_share);
        // The dialog is looked up by this screen's router key. A null result hides the share icon,
        // and the click handler checks for null again before showing it.
        mShareDialog = SkyApplication.getInstance().getShareInfo(this, Router.KEY_MAIN_COURSE);
        mIvShare.setVisibility(mShareDialog == null ? View.GONE : View.VISIBLE);
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareDialog != null) {
                    mShareDialog.showDialog();
                }
            }
        });
        // Runs after ButterKnife.bind, so recyclerView and noRl are already assigned when the
        // reply arrives.
        getMyCourse();

        tvStudent.setTextColor(Color.parseColor("#21cde0"));

        // The avatar is the only way into changeStudent, so it is hidden when the login user has
        // fewer than two students.
        if (SkyApplication.getInstance().getLoginUser().getStudentList().size() < 2) {
            navigationbarLeftAvatar.setVisibility(View.GONE);
        }
        // Loads the current student's photo cropped to a circle. default_pic shows while loading
        // and when the load fails.
        Glide.with(this)
                .load(SkyApplication.getInstance().getLoginStudent().getPhoto())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .error(R.drawable.default_pic)
                        .placeholder(R.drawable.default_pic))
                .into(navigationbarLeftAvatar);
    }

    /**
     * 我的课程
     */

    private void getMyCourse() {
        // Each call builds a new adapter and replaces the old one, so switching tabs or students
        // rebuilds the list rather than appending. A response for a type other than the current
        // one is ignored.
        final int requestType = type;
        // The client carries the login token. The request sends the current student's code
        // together with type.
        Novate novate = NovateManager.createNovateWithToken(this);
        novate.call(novate.create(SkyApi.class).getMyCourse(SkyApplication.getInstance().getLoginStudent().getStudentCode(),type)
                , new SkyBaseSubscriber<BaseResponse<List<MyCourseBean>>>(this) {

                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // For example, tapping tv_allcourse and then tv_endcourse quickly: the
                        // late reply for 1 finds type is 3 and returns, so it cannot overwrite the
                        // ended-course view.
                        if (requestType != type) {
                            return;
                        }

                        Log.d("qwer", e.getMessage() + "        5555");
                        // On failure the list is hidden and the empty panel shown. The previous
                        // adapter stays attached but out of sight.
                        recyclerView.setVisibility(View.GONE);
                        noRl.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onNext(BaseResponse<List<MyCourseBean>> response) {
                        if (requestType != type) {
                            return;
                        }
                        if (response != null) {

                            myCourseAdapter = new MyCourseAdapter(MainCourseActivity.this,response.getData());
                            // A fresh layout manager is set along with each new adapter.
                            recyclerView.setLayoutManager(new LinearLayoutManager(MainCourseActivity.this));
                            recyclerView.setAdapter(myCourseAdapter);
                            Log.d("qwer", "      dasd  5555" + response.getData());
                            // After every reply, exactly one of the list and the empty panel is
                            // visible. Zero items shows the panel, and any items show the list.
                            if (response.getData().size() == 0) {
                                recyclerView.setVisibility(View.GONE);
                                noRl.setVisibility(View.VISIBLE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                noRl.setVisibility(View.GONE);
                            }
                            myCourseAdapter.setOnItemClickListener(new MyCourseAdapter.ItemClickListener() {

                                @Override
                                public void onItemClick(int position) {
                                    // The type is the one the list was loaded for. Types 1 and 2
                                    // open the course detail; type 3 only shows a toast that the
                                    // course has ended.
                                    switch (requestType){
                                        case 1:
                                        case 2:
                                            Intent intent=new Intent(MainCourseActivity.this, VideoInfoActivity1.class);
                                            // Passes the tapped row's course id under the key
                                            // "courseId", taken from the same list the adapter was
                                            // built from.
                                            intent.putExtra("courseId",response.getData().get(position).getCourseId());
                                            startActivity(intent);
                                            break;
                                        case 3:
                                            ToastUtils.show("该课程已结束");
                                            break;
                                    }
                                }

                                @Override
                                public void onItemClickBuy(int position) {

                                }
                            });
                        }

                    }

                    @Override
                    public void onCompleted() {
                        // Adds nothing beyond the subscriber's default completion handling.
                        super.onCompleted();
                    }
                });
    }
    /**
     * One handler for all five bound clickable views. The ButterKnife binding class routes their
     * clicks here.
     */
    @OnClick({R.id.navigationbar_drawable_left, R.id.navigationbar_left_avatar,R.id.tv_allcourse,R.id.tv_student,R.id.tv_endcourse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_allcourse:
                // The selected tab gets #21cde0 and the other two get #333333. Each tab case
                // follows the same pattern before setting type and reloading.
                tvAllcourse.setTextColor(Color.parseColor("#21cde0"));
                tvStudent.setTextColor(Color.parseColor("#333333"));
                tvEndcourse.setTextColor(Color.parseColor("#333333"));
                type = 1;
                getMyCourse();

                break;
            case R.id.tv_student:
                tvAllcourse.setTextColor(Color.parseColor("#333333"));
                tvStudent.setTextColor(Color.parseColor("#21cde0"));
                tvEndcourse.setTextColor(Color.parseColor("#333333"));
                type = 2;
                getMyCourse();
                break;
            case R.id.tv_endcourse:
                tvAllcourse.setTextColor(Color.parseColor("#333333"));
                tvStudent.setTextColor(Color.parseColor("#333333"));
                tvEndcourse.setTextColor(Color.parseColor("#21cde0"));
                type = 3;
                getMyCourse();
                break;
            case R.id.navigationbar_drawable_left:
                // The left arrow only closes this screen.
                finish();
                break;
            case R.id.navigationbar_left_avatar:
                changeStudent();
                break;
            default:
                break;
        }
    }
    /**
     * 切换学生
     */

    private void changeStudent() {
        // The dialog lists students. Picking one asks the application to make that student
        // current, with a callback for the outcome.
        ListViewDialog dialog = new ListViewDialog(this);
        dialog.setOnItemClickListener(new ListViewDialog.OnItemClickListener() {
            @Override
            public void itemClicked(Student student) {
                SkyApplication.getInstance().setCurrentStudent(student, new ActionSkyLoginTask.ChangeStudentCallback() {
                    @Override
                    public void onChangeSuccess(Student student) {
                        // Replaces the avatar with the newly chosen student's photo, using the
                        // same circle crop and fallback as onCreate.
                        Glide.with(MainCourseActivity.this.getApplicationContext())
                                .load(student.getPhoto())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                        .error(R.drawable.default_pic)
                                        .placeholder(R.drawable.default_pic))
                                .into(navigationbarLeftAvatar);
                        // The student is stored before reloading, and getMyCourse reads the
                        // student code at call time. The selected tab's type is kept.
                        SkyApplication.getInstance().setCurrentStuNoRequest(student);

                        // Posts the value 1 under the tag "SP_MESSAGE_READED" for any EventBus
                        // subscriber registered for that tag.
                        EventBus.getDefault().post(1, "SP_MESSAGE_READED");
                        getMyCourse();
                    }

                    @Override
                    public void onChangeFailure() {
                    }
                }, true);

            }

        });
        // Nothing happens until the user picks a student in the dialog.
        dialog.show();
    }

}
