/*
 * Lets the user rate and comment on one teacher. onCreate reads photourl, nameinfo and teacherid
 * from the Intent, shows the photo cropped to a circle and the name, and mirrors the rating bar's
 * count into tvNum. onViewClicked routes taps: the check image toggles flag, the back arrow
 * finishes, and btn_login calls getsaves. getsaves sends the id, star count, comment text and flag
 * to HttpMmService.getsave. When the response has content, it posts a "close" event and finishes.
 */
package com.dradevia.genearchDev.activitys;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.base.HttpMmService;
import com.dradevia.genearch.utils.RestUtils;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.skyResponse.BaseSkyResponse;
import com.dradevia.genearchDev.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;

public class TeacherCommentActivity extends BaseFragmentActivity {

    @BindView(R.id.navigationbar_drawable_left)
    ImageView navigationbarDrawableLeft;
    @BindView(R.id.navigationbar_text)
    TextView navigationbarText;
    @BindView(R.id.nav_bar)
    RelativeLayout navBar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ratingBar)
    XLHRatingBar ratingBar;
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * photourl, nameinfo and teacherid are set once from the Intent extras in onCreate and may be
     * null when an extra is absent.
     */
    private String photourl;
    private String nameinfo;
    private String teacherid;
    /**
     * Starts false, is toggled by iv_check, and is sent as the last getsave argument.
     */
    private boolean flag = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_comment);
        ButterKnife.bind(this);
        photourl = getIntent().getStringExtra("photourl");
        nameinfo = getIntent().getStringExtra("nameinfo");
        teacherid = getIntent().getStringExtra("teacherid");
        ratingBar.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int countSelected) {
                // onChange receives the number of selected stars; 4 shows "(4)分".
                tvNum.setText("(" + countSelected + ")分");
            }
        });
        // default_pic is shown while the photo loads and when loading fails; the loaded image is
        // cropped to a circle.
        Glide.with(this)
                .load(photourl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.default_pic).placeholder(R.drawable.default_pic))
                .into(ivPhoto);
        tvName.setText(nameinfo);
    }

    @OnClick({R.id.iv_check, R.id.btn_login, R.id.navigationbar_drawable_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_check:
                // Each tap flips flag and swaps the icon, so the image tracks the value that will
                // be sent.
                if (!flag) {
                    flag = true;
                    ivCheck.setImageResource(R.drawable.ic_check_press);
                } else {
                    flag = false;
                    ivCheck.setImageResource(R.drawable.ic_check);
                }
                break;
            case R.id.btn_login:
                getsaves();
                break;
            case R.id.navigationbar_drawable_left:
                finish();
                break;
        }

    }

    /**
     * Precondition: teacherid must parse as an int, or Integer.parseInt throws
     * NumberFormatException before any request is made.
     */
    public void getsaves() {
        Log.d("qwer", teacherid + "         " + ratingBar.getCountSelected() + "        " + etContent.getText().toString() + "           " + flag);
        // subscribeOn runs the request on the io scheduler and observeOn delivers onNext on the
        // main thread, so the toast and finish run on the UI thread.
        RestUtils.getMmInstance()
                .create(HttpMmService.class)
                .getsave(Integer.parseInt(teacherid), ratingBar.getCountSelected(), etContent.getText().toString(), flag)
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomObserver<BaseSkyResponse>() {
                    @Override
                    public void onNext(BaseSkyResponse skyResponse) {
                        // The CustomObserver base handling runs before the checks below.
                        super.onNext(skyResponse);
                        // Success is judged only by non-null content. A null response or null
                        // content shows the failure toast and keeps the screen open for another
                        // try.
                        if (skyResponse != null && skyResponse.getContent() != null) {
                            ToastUtils.show("成功");
                            // Posts false under the tag "close" on the default EventBus before
                            // this activity finishes, for subscribers registered on that tag.
                            EventBus.getDefault().post(false,"close");
                            TeacherCommentActivity.this.finish();
                        } else {
                            ToastUtils.show("失败");
                        }
                    }
                });
    }


    @Override
    protected int getContextViewId() {
        return R.layout.activity_teacher_comment;
    }
}
