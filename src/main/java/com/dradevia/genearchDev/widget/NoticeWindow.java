/*
 * Popup that shows one notice: its title and content with emoji conversion, its update time, and
 * an image that opens in ShowImgActivity when tapped. setData fills the views from the first entry
 * of a Notices response. It then calls updateNoticeState on the server with the notice id and the
 * login user's group user id in that notice's group. The views are found in init, and initView
 * then attaches the close and image listeners, so init must have run before initView.
 */
package com.dradevia.genearchDev.widget;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.easeui.ImageSpan1;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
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
import com.dradevia.genearch.custom.GlideRoundTransform;
import com.tamic.novate.Novate;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class NoticeWindow extends BasePopwind {

    private TextView title, content, time;
    private ImageView image;
    private ImageView close;
    /**
     * The entry shown now; set by setData and read when the image is tapped to build its URL.
     */
    private Notices.DataListBean dataListBean;


    public NoticeWindow(Activity activity) {
        super(activity);
        initView();
    }

    private void initView() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The full image URL is the server's base picture URL followed by the entry's img
                // path.
                Intent intent = new Intent(context, ShowImgActivity.class);
                intent.putExtra("image", ServerConfig.BASE_PIC_URL + dataListBean.getImg());
                context.startActivity(intent);


            }
        });
    }

    @Override
    protected void init(View view) {
        title = (TextView) view.findViewById(R.id.notice_title);
        content = (TextView) view.findViewById(R.id.notice_content);
        time = (TextView) view.findViewById(R.id.notice_time);
        image = (ImageView) view.findViewById(R.id.notice_image);
        close = (ImageView) view.findViewById(R.id.notice_close);
    }

    @Override
    protected int getLayoutInflater() {
        return R.layout.pop_notice;
    }

    public void setData(BaseResponse<Notices> data) {
        // An empty list leaves the window as it is and sends no state update; only entry 0 is ever
        // shown.
        if (data.getData().getDataList().isEmpty()) {
            return;
        }
        dataListBean = data.getData().getDataList().get(0);
        if (dataListBean.getTitle() != null)
            title.setText(EaseSmileUtils.getSmiledText(context, dataListBean.getTitle()));
        if (dataListBean.getContent() != null) {
            content.setText(EaseSmileUtils.getSmiledText(context, dataListBean.getContent()));
            // Runs after setText so that the URL spans in the emoji-converted text can be
            // replaced.
            interceptHyperLink(content);
        }
        // The pattern gives year-month-day followed by 24-hour time with seconds.
        String formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(dataListBean.getUpdateTime());
        time.setText(formatDate);
        if (dataListBean.getImg() == null) {
            image.setVisibility(View.GONE);
        }

        Glide.with(context).load(ServerConfig.BASE_PIC_URL + dataListBean.getImg())
                .apply(new RequestOptions().transform(new GlideRoundTransform(4))).into(image);
        //更新通知状态
        long noticeId = dataListBean.getId();
        // Stays 0 when no member of the notice's group has the login user's hx username, compared
        // ignoring case; the first match found is used.
        long groupUserId = 0;
        User user = SkyApplication.getInstance().getLoginUser();
        for (EMGroupUser emGroupUser : SkyApplication.getInstance().getEMGroupUsers(dataListBean.getGroupId())) {
            if (user.getHxusername().equalsIgnoreCase(emGroupUser.getHxusername())) {
                groupUserId = emGroupUser.getGroupuserid();
                break;
            }
        }
        Novate novate = NovateManager.createNovateWithToken(context);
        // noticeId is narrowed to int for this call; errors are only printed, and a success just
        // goes to the base subscriber.
        novate.call(novate.create(SkyApi.class).updateNoticeState((int) noticeId, groupUserId), new SkyBaseNoDialogSubscriber<BaseResponse<NoticeDeatailNumber>>(context) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseResponse<NoticeDeatailNumber> response) {
                super.onNext(response);
            }
        });

    }

    /**
     * Only http and https links get an ImageSpan1 over the same range, in place of their
     * URLSpan. If the text is not Spannable or has no URL spans, only the movement method changes.
     */
    private void interceptHyperLink(TextView textview) {
        // Set first so that links stay clickable even when the method returns early below.
        textview.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence oldText = textview.getText();
        if (oldText instanceof Spannable) {
            final int end = oldText.length();
            Spannable spannable = (Spannable) textview.getText();
            URLSpan[] spans = spannable.getSpans(0, end, URLSpan.class);
            if (spans.length == 0) {
                return;
            }
            // Changes go into a copy so the spans can still be read from the original for their
            // positions; the offsets match because the copy holds the same text.
            SpannableStringBuilder ss = new SpannableStringBuilder(oldText);
            for (URLSpan span : spans) {
                final String url = span.getURL();
                // Links with any other scheme keep their URLSpan and the normal link handling.
                if (url.indexOf("http://") == 0 || url.indexOf("https://") == 0) {
                    int start = spannable.getSpanStart(span);
                    int endin = spannable.getSpanEnd(span);
                    ImageSpan1 myURLSpan = new ImageSpan1(context, url);
                    ss.removeSpan(span);
                    // INCLUSIVE_INCLUSIVE lets the new span grow when text is later inserted at
                    // either of its edges.
                    ss.setSpan(myURLSpan, start, endin, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
            textview.setText(ss);
        }
    }
}
