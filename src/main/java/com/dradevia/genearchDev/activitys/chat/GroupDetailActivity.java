/*
 * Shows one group notice that arrives as the serializable "data" extra: its title and content
 * after emoji conversion, its author, its update time, and an image loaded from the picture base
 * URL. After the views are filled, initState calls updateNoticeState on the server with the notice
 * id and a group-user id looked up in the application's cached member list. Tapping the image
 * opens the same URL in ShowImgActivity. Links in the content that start with http or https get
 * their URLSpan replaced by an ImageSpan1 covering the same text.
 */
package com.dradevia.genearchDev.activitys.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.ImageSpan1;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.h5.ShowImgActivity;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.EMGroupUser;
import com.dradevia.genearchDev.response.NoticeDeatailNumber;
import com.dradevia.genearchDev.response.Notices;
import com.dradevia.genearchDev.response.login.User;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseNoDialogSubscriber;
import com.dradevia.genearchDev.widget.NavigationBar;
import com.tamic.novate.Novate;

import java.text.SimpleDateFormat;
import java.util.List;

public class GroupDetailActivity extends BaseFragmentActivity {
    @BindView(R.id.nav_bar)
    NavigationBar navBar;

    Notices.DataListBean dataBean;
    @BindView(R.id.group_detail_title)
    TextView groupDetailTitle;
    @BindView(R.id.group_detail_name)
    TextView groupDetailName;
    @BindView(R.id.group_detail_time)
    TextView groupDetailTime;
    @BindView(R.id.group_detail_content)
    TextView groupDetailContent;
    @BindView(R.id.group_detail_image)
    ImageView groupDetailImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avtivity_group_detail);
        ButterKnife.bind(this);
        // dataBean must be set here, before initView and initState, because both dereference it
        // without a null check.
        dataBean = (Notices.DataListBean) getIntent().getSerializableExtra("data");
        MinUtils.setViewPaddingTop(findViewById(R.id.cl_content));
        initView();
        initState();
    }

    private void initState() {
        User loginUser = SkyApplication.getInstance().getLoginUser();
        List<EMGroupUser> emGroupUsers = SkyApplication.getInstance().getEMGroupUsers(dataBean.getGroupId());
        // groupuserid stays 0 when the group's members are not cached or when none matches the
        // login user, and that 0 is still sent to the server.
        long groupuserid = 0;
        if (emGroupUsers != null) {
            for (EMGroupUser emGroupUser : emGroupUsers) {
                // The hxusernames are compared ignoring case, and the first match wins because the
                // loop breaks there.
                if (loginUser.getHxusername().equalsIgnoreCase(emGroupUser.getHxusername())) {
                    groupuserid = emGroupUser.getGroupuserid();
                    break;
                }
            }
        }
        Novate novate = NovateManager.createNovateWithToken(getApplicationContext());
        // Errors are only printed, and a reply is only passed on to the base subscriber, so the
        // screen looks the same whatever the server answers.
        novate.call(novate.create(SkyApi.class).updateNoticeState(dataBean.getId(),groupuserid), new SkyBaseNoDialogSubscriber<BaseResponse<NoticeDeatailNumber>>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseResponse<NoticeDeatailNumber> bean) {
                super.onNext(bean);
            }
        });

    }

    private void initView() {
        navBar.setOnNavBackListener(new NavigationBar.OnNavBackListener() {
            @Override
            public void onNavBackClick() {
                GroupDetailActivity.this.finish();
            }
        });
        groupDetailTitle.setText(EaseSmileUtils.getSmiledText(this, dataBean.getTitle()));
        groupDetailName.setText(dataBean.getAuthor());
        // updateTime is parsed as a long of epoch milliseconds and shown in the device time zone,
        // so "1000" means one second after the epoch; a non-numeric value throws
        // NumberFormatException.
        groupDetailTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(dataBean.getUpdateTime())));
        groupDetailContent.setText(EaseSmileUtils.getSmiledText(this, dataBean.getContent()));
        // The image URL is BASE_PIC_URL followed by the notice's image path; the click handler
        // builds the same string.
        Glide.with(this).load(ServerConfig.BASE_PIC_URL + dataBean.getImg()).into(groupDetailImage);
        // This must run after the content's setText above, because it rewrites the spans already
        // on that text.
        interceptHyperLink(groupDetailContent);//拦截HyperLink

    }

    @OnClick(R.id.group_detail_image)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.group_detail_image:
                Intent intent = new Intent(this, ShowImgActivity.class);
                intent.putExtra("image", ServerConfig.BASE_PIC_URL + dataBean.getImg());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getContextViewId() {
        return R.layout.avtivity_group_detail;
    }

    /**
     * 拦截HyperLink
     */
    private void interceptHyperLink(TextView textView) {
        // The movement method is set before any checks, so the content's links respond to taps
        // even when no span is replaced.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = textView.getText();
        // Only Spannable text can carry spans; any other text is left as it is.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = ((Spannable) textView.getText());
            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
            // With no URLSpans there is nothing to replace, so the text keeps its current spans.
            if (urlSpans.length == 0) {
                return;
            }
            //处理 textview 上的超链接
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // The builder copies the text together with its spans, so offsets read from sp still
            // apply to it. Each http or https URLSpan is removed and an ImageSpan1 is set over the
            // same range; spans with other schemes keep their URLSpan.
            for (URLSpan urlSpan : urlSpans) {
                String mUrl = urlSpan.getURL();
                if (mUrl.indexOf("http://") == 0 || mUrl.indexOf("https://") == 0) {
                    ImageSpan1 clickableSpan = new ImageSpan1(this, mUrl);
                    style.removeSpan(urlSpan);
                    style.setSpan(clickableSpan, sp.getSpanStart(urlSpan),
                            sp.getSpanEnd(urlSpan),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
            // Setting the builder as the text is what puts the replaced spans on screen.
            textView.setText(style);
        }
    }
}
