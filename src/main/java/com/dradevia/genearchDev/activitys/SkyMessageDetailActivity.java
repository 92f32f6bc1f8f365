/*
 * Shows one notice passed in through the launching Intent. onCreate binds the views, makes the
 * navigation bar's back action finish the screen, sets its caption, then calls init. init reads
 * the SkyMessage extra and fills in the image, title, body and a block of head/content lines. Each
 * view is hidden when its source field is null. An image path is used as is when it contains
 * "http"; otherwise it is appended to ServerConfig.BASE_PIC_URL.
 */
package com.dradevia.genearchDev.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.response.SkyMessage;
import com.dradevia.genearchDev.widget.NavigationBar;

import java.util.List;

public class SkyMessageDetailActivity extends BaseFragmentActivity {

    /**
     * These fields are assigned by ButterKnife.bind in onCreate, so they are null before that
     * call.
     */
    @BindView(R.id.nav_bar)
    NavigationBar navBar;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Set once in init from the Intent; stays null when the extra is missing.
     */
    private SkyMessage skyMessage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skymessage_detail);
        // Must follow setContentView, since the lookups search the inflated layout, and navBar is
        // used right after it.
        ButterKnife.bind(this);
        navBar.setOnNavBackListener(new NavigationBar.OnNavBackListener() {
            @Override
            public void onNavBackClick() {
                finish();
            }
        });
        navBar.setText("系统通知");
        init();
    }

    private void init() {
        // Reads the extra under the key "skymessage". A missing extra returns early and leaves
        // every view as inflated, with no image loaded.
        skyMessage = (SkyMessage) getIntent().getSerializableExtra("skymessage");
        if (skyMessage == null) return;
        if (skyMessage.getImg() != null && !skyMessage.getImg().isEmpty()) {
            String url;
            // Any path containing "http" anywhere is taken as a full URL. For example,
            // "pics/a.png" becomes BASE_PIC_URL + "pics/a.png".
            if (skyMessage.getImg().contains("http")) {
                url = skyMessage.getImg();
            } else {
                url = ServerConfig.BASE_PIC_URL + skyMessage.getImg();
            }
            Glide.with(this).load(url).into(ivImg);
        }

        // The ext lines are added only when extMessage is non-null; title, content and every
        // visibility are set either way.
        StringBuffer buffer = new StringBuffer();
        if(skyMessage.getExtMessage() != null){
            // extMessage is a JSON array of Ext objects; empty or other text adds no lines.
            List<SkyMessage.Ext> exts = skyMessage.parseExts();
            // Each Ext becomes one line of the form head, colon, four spaces, content, newline.
            // Heads A and B with contents 1 and 2 give "A:    1\nB:    2\n".
            for (SkyMessage.Ext ext : exts) {
                buffer.append(ext.getHead());
                buffer.append(":    ");
                buffer.append(ext.getContent());
                buffer.append("\n");
            }
        }

        if (skyMessage.getTitle() != null) {
            tvTitle.setText(skyMessage.getTitle());
        }
        if (skyMessage.getContent() != null) {
            tvContent.setText(skyMessage.getContent());
        }

        tvHead.setText(buffer.toString());
        // Only null is tested here, so an empty img string keeps ivImg visible with nothing loaded
        // into it.
        ivImg.setVisibility(skyMessage.getImg() != null ? View.VISIBLE : View.GONE);
        // tvHead is shown whenever extMessage is non-null, even when parsing produced no lines and
        // its text is empty.
        tvHead.setVisibility(skyMessage.getExtMessage() != null ? View.VISIBLE : View.GONE);
        tvTitle.setVisibility(skyMessage.getTitle() != null ? View.VISIBLE : View.GONE);
        tvContent.setVisibility(skyMessage.getContent() != null ? View.VISIBLE : View.GONE);
    }


    @Override
    protected int getContextViewId() {
        return R.layout.activity_skymessage_detail;
    }
}
