/*
 * Shows the messages of one notification conversation in a pull-to-refresh list, marks them read
 * and opens a target screen when a row is tapped. onCreateView binds the views, builds the adapter
 * over mMessageList, then init fills that list from the fragment arguments and picks the title and
 * type. A pull to refresh, or the tagged EventBus event that starts one, fetches from the server
 * through SkyMessageHelp and then rebuilds the list from the helper's cached conversation chosen
 * by type. The adapter holds mMessageList itself, so every reload clears and refills that one list
 * and then calls notifyDataSetChanged.
 */
package com.dradevia.genearchDev.fragments.message;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.hyphenate.util.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.activitys.SkyMessageDetailActivity;
import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.data.AppButtonCacheManager;
import com.dradevia.genearchDev.h5.H5Activity;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.SkyConversation;
import com.dradevia.genearchDev.response.SkyMessage;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseNoDialogSubscriber;
import com.dradevia.genearchDev.utils.SkyMessageHelp;
import com.dradevia.genearchDev.utils.SpannableStringUtils;
import com.dradevia.genearchDev.widget.NavigationBar;
import com.tamic.novate.Novate;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class SkyMessageFragment extends BaseFragment {


    @BindView(R.id.nav_bar)
    NavigationBar mNavBar;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.empty)
    ImageView emtpy;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Unbinder returned by ButterKnife.bind for the views bound in onCreateView.
     */
    private Unbinder bind;
    private SkyConversation mSkyConversation;
    /**
     * Built in initRecycleView over mMessageList, so it must exist before init or refresh call
     * notifyDataSetChanged on it.
     */
    MultiItemTypeAdapter<SkyMessage> mSkyMessageCommonAdapter;
    List<SkyMessage> mMessageList = new ArrayList<>();
    /**
     * Set once in init, 1 for the attendance conversation and 0 otherwise; refresh reads it to
     * choose which cached conversation to reload.
     */
    private int type;

    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_sky_message, null);

        bind = ButterKnife.bind(this, view);

        // initRecycleView runs first because init notifies the adapter. An exception in either is
        // only printed, so the refresh setup and EventBus registration below still run.
        try {
            initRecycleView();
            init();
        }catch (Exception e){
            e.printStackTrace();
        }

        initRefreshView();

        // Matched by the unregister call in onDestroyView.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Runs on the main thread for any int posted with this tag; the value is ignored, and
     * autoRefresh shows the header and triggers onRefresh below.
     */
    @Subscriber(tag = "RECEIVER_MSG_NEED_REFRESH", mode = ThreadMode.MAIN)
    public void onEventReciverJPush(int arg){

        mSmartRefreshLayout.autoRefresh();

    }

    private void initRefreshView() {

        mSmartRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mSmartRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        // Load more is turned off, which is why onLoadMore is empty; only pull to refresh is
        // active.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Both indicators are closed whatever the outcome, so a failed fetch never leaves
                // the spinner running. The data argument is unused: on success the list is rebuilt
                // from the helper's cached conversations instead.
                SkyMessageHelp.getInstance().getDataFromServer(new SkyMessageHelp.MessageCallback() {
                    @Override
                    public void refresh(boolean success, SkyConversation data) {
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();
                        if (success){
                            SkyMessageFragment.this.refresh();
                        }
                    }
                });
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });

    }

    protected void init(){
        // Needs arguments holding a Serializable under "SkyConversation"; if that value is null
        // the list stays empty and type keeps its default 0.
        mSkyConversation = (SkyConversation) getArguments().getSerializable("SkyConversation");
        if (mSkyConversation != null) {
            // A conversation id equal to "-20000", ignoring case, is shown as type 1 with the
            // attendance title; any other id is type 0 with the system title.
            if ("-20000".equalsIgnoreCase(mSkyConversation.getConversationId())){
                type = 1;
                mNavBar.setText("考勤通知");
            }else {
                type = 0;
                mNavBar.setText("系统通知");
            }
            mMessageList.addAll(mSkyConversation.getAllMessages());
        }

        // Runs after the title has been set on the bar.
        super.initNavbar(mNavBar);

        //标记已读
        for (int i = 0; i < mMessageList.size(); i++) {
            // The id is turned into a String with + "" before it is passed to markReaded.
            SkyMessageHelp.markReaded(mMessageList.get(i).getId() + "");
        }
        //发送更新角标的广播
        EventBus.getDefault().post(1, "EventMessageReceived");
        // Here the empty image is only shown; refresh below also hides it again when messages
        // arrive.
        if (mMessageList.isEmpty()) {
            emtpy.setVisibility(View.VISIBLE);
        }

        mSkyMessageCommonAdapter.notifyDataSetChanged();
    }


    /**
     * Clears the list first, so if the helper has no cached conversation of this type the list
     * ends empty and the empty image is shown.
     */
    private void refresh(){
        mMessageList.clear();
        if (type == 1) {
            if (SkyMessageHelp.getInstance().getAttendNotifyConversion() != null) {
                mMessageList.addAll(SkyMessageHelp.getInstance().getAttendNotifyConversion().getAllMessages());
            }
        } else {
            if (SkyMessageHelp.getInstance().getSystemNotifyConversion() != null) {
                mMessageList.addAll(SkyMessageHelp.getInstance().getSystemNotifyConversion().getAllMessages());
            }
        }

        //标记已读
        for (int i = 0; i < mMessageList.size(); i++) {
            SkyMessageHelp.markReaded(mMessageList.get(i).getId() + "");
        }
        //发送更新角标的广播
        EventBus.getDefault().post(1, "EventMessageReceived");
        if (mMessageList.isEmpty()) {
            emtpy.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE hides the image but keeps its layout space.
            emtpy.setVisibility(View.INVISIBLE);
        }

        mSkyMessageCommonAdapter.notifyDataSetChanged();
    }

    private void initRecycleView() {
        mSkyMessageCommonAdapter = new CommonAdapter<SkyMessage>(getContext(), R.layout.list_item_sky_message_1, mMessageList) {
            @Override
            protected void convert(ViewHolder holder, SkyMessage skyMessage, int position) {
                // An exception while binding a row is printed and the rest of that row's binding,
                // including its click listener, is skipped.
                try {
                    if (null != skyMessage.getTitle()) {
                        holder.setText(R.id.tv_title, skyMessage.getTitle());
                    }
                    if (null != skyMessage.getContent()) {
                        holder.setText(R.id.tv_content, skyMessage.getContent());
                    }
                    // getCreateDate is treated as epoch milliseconds for the Date.
                    holder.setText(R.id.tv_time, DateUtils.getTimestampString(new Date(skyMessage.getCreateDate())));
                    if (skyMessage.getImg() != null && !skyMessage.getImg().isEmpty()) {
                        String imgurl;
                        // Any path containing "http" anywhere is used as is; anything else is
                        // joined to the base picture URL, e.g. "a/b.png" becomes BASE_PIC_URL +
                        // "a/b.png".
                        if (skyMessage.getImg().contains("http")) {
                            imgurl = skyMessage.getImg();
                        } else {
                            imgurl = ServerConfig.BASE_PIC_URL + skyMessage.getImg();
                        }
                        Glide.with(getActivity()).load(imgurl).into((ImageView) holder.getView(R.id.iv_img));
                    }
                    if (skyMessage.getExtMessage() != null) {
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        // Each ext adds its head in color #1A1A1A, then ":   ", its content and a
                        // newline; the trailing newline is trimmed below, so two exts give "H1:
                        // C1\nH2:   C2".
                        for (SkyMessage.Ext e : skyMessage.parseExts()) {
                            SpannableStringUtils.getSpannableString(builder, e.getHead(),
                                    Color.parseColor("#1A1A1A"))
                                    .append(":   ")
                                    .append(e.getContent()).append("\n");
                        }
                        if (builder.length() > 0) builder.delete(builder.length() - 1, builder.length());
                        TextView v = (TextView) holder.getView(R.id.tv_head);
                        v.setText(builder);
                    }
                    // Visibility is set for every row after the content, because recycled rows
                    // keep old text and images when a field is null and must hide those views.
                    holder.setVisible(R.id.iv_img, skyMessage.getImg() != null && !skyMessage.getImg().isEmpty());
                    holder.setVisible(R.id.tv_head, skyMessage.getExtMessage() != null);
                    holder.setVisible(R.id.tv_title, skyMessage.getTitle() != null);
                    holder.setVisible(R.id.tv_content, skyMessage.getContent() != null);

                    holder.setOnClickListener(R.id.rl_view_detail, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Type 0 opens the web page when a url is present, otherwise the
                            // detail screen with the whole message; every other type is routed by
                            // the button looked up from the message's app key, together with its
                            // params.
                            if (skyMessage.getType()==0){
                                if (skyMessage.getUrl() != null) {
                                    Intent intent = new Intent(getContext(), H5Activity.class);
                                    intent.putExtra("url", skyMessage.getUrl());
                                    intent.putExtra("title", skyMessage.getTitle());
                                    intent.putExtra("canShare", true);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getContext(), SkyMessageDetailActivity.class);
                                    //传参
                                    intent.putExtra("skymessage", skyMessage);
                                    startActivity(intent);
                                }
                            }else {
                                AppButtonBean buttonBeanByKey = AppButtonCacheManager.getInstance().getButtonBeanByKey(skyMessage.getAppKey());
                                Router.doJump(getContext(),buttonBeanByKey,skyMessage.getParams());
                            }
                            // Sent after either branch, reporting this message's id as read;
                            // errors go to the empty onError and are dropped.
                            Novate build = NovateManager.createNovateWithToken(getActivity());
                            build.call(
                                    build.create(SkyApi.class).modifyReadStatus(skyMessage.getId()+""),
                                    new SkyBaseNoDialogSubscriber<BaseResponse>(getActivity() ) {
                                        @Override
                                        public void onError(com.tamic.novate.Throwable e) {

                                        }
                                    });
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        };
        mRv.setAdapter(mSkyMessageCommonAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
    }


    @Override
    public void onDestroyView() {
        // Unregisters in step with the registration in onCreateView, so events stop reaching views
        // that are being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
