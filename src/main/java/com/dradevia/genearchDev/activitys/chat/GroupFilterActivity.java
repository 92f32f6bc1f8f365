/*
 * Searches a chat group's members by nickname. The full member list lives in mOrginBeans, filled
 * from the application's per-group cache or, when nothing is cached, from a server fetch that also
 * fills the cache. The adapter shows only mBeans, the matches copied from the full list. Typing
 * passes through a DelayedTextWatcher. Then search filters the list locally and
 * customNotifyDataSetChanged refreshes both the list and the no-data panel. Refresh and load-more
 * are switched off, so the list changes only through the search box.
 */
package com.dradevia.genearchDev.activitys.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.EMGroupUser;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseNoDialogSubscriber;
import com.dradevia.genearchDev.utils.DelayedTextWatcher;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.widget.NavigationBar;
import com.tamic.novate.Novate;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GroupFilterActivity extends BaseFragmentActivity {

    @BindView(R.id.nav_bar)
    NavigationBar mNavBar;
    @BindView(R.id.rv)
    RecyclerView mRvClass;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.rl_no_data)
    RelativeLayout mRlNoData;

    private CommonAdapter<EMGroupUser> mCommonAdapter;

    /**
     * mBeans is the exact list instance handed to the adapter, so it is cleared and refilled in
     * place and never reassigned; a new list would leave the adapter showing the old one.
     */
    private List<EMGroupUser> mBeans = new ArrayList<>();
    /**
     * The full member list stays empty until the cache copy or the fetch's onNext fills it, so a
     * search before then finds no matches.
     */
    private List<EMGroupUser> mOrginBeans = new ArrayList<>();

    /**
     * searchString is only set for non-empty text; clearing the box empties the results but keeps
     * the last query here.
     */
    private String searchString = "";
    String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_filter_gourp_users);
        ButterKnife.bind(this);
        // groupId keys both the application cache lookup and the server request.
        groupId = getIntent().getStringExtra("groupId");
        initEditTextChange();
        initRefreshView();
        // The adapter is created before any data arrives, so later search calls always have an
        // adapter to notify.
        initRecycleView();
        List<EMGroupUser> emGroupUsers = SkyApplication.getInstance().getEMGroupUsers(groupId);
        if (emGroupUsers == null) {
            getDataFromServer(true);
        } else {
            mOrginBeans.clear();
            // The cached members are copied into this activity's own list, so later changes to the
            // cached list do not reach mOrginBeans.
            mOrginBeans.addAll(emGroupUsers);
        }
    }

    private void initEditTextChange() {
        mEtSearch.setHint("请输入查询的内容");
        // Edits reach onTextChanged through DelayedTextWatcher, created here with 500 as its delay
        // argument.
        mEtSearch.addTextChangedListener(new DelayedTextWatcher(new DelayedTextWatcher
                .TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence) {
                // Empty text clears the results directly, and customNotifyDataSetChanged then
                // hides the no-data panel because the box is empty.
                if (TextUtils.isEmpty(charSequence)) {
                    mBeans.clear();
                    customNotifyDataSetChanged();
                } else {
                    searchString = charSequence.toString();
                    search(true);
                }
            }
        }, 500));
        // The box gets focus and the keyboard is requested as soon as the screen opens.
        mEtSearch.requestFocus();
        showKeyBoard();

    }

    protected void showKeyBoard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getApplicationContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput toggles the keyboard rather than forcing it open; any exception,
            // such as a missing service, is only printed.
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRefreshView() {
        mSmartRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mSmartRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);  //下拉加载后，滑动 出现底部停留
        mSmartRefreshLayout.setEnableAutoLoadMore(false); //自动滑动到底部 自动加载更多
        // Load-more and pull-to-refresh are both disabled, so the layout only hosts the list.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
    }

    // 网络请求
    public void getDataFromServer(boolean refresh) {
        // A non-success code leaves both the cache and mOrginBeans untouched. On success the data
        // is cached under groupId first and then replaces mOrginBeans. The search is not rerun, so
        // the visible results pick up the new members only on the next edit.
        Novate novate = NovateManager.createNovateWithToken(getApplicationContext());
        novate.call(novate.create(SkyApi.class).appChatGroupUser(groupId, 1, 2000), new SkyBaseNoDialogSubscriber<BaseResponse<List<EMGroupUser>>>(getApplicationContext()) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                e.printStackTrace();
                // A failed fetch shows a toast, and mOrginBeans stays as it was.
                ToastUtils.show("获取群成员失败");
            }

            @Override
            public void onNext(BaseResponse<List<EMGroupUser>> classesBeanBaseResponse) {
                super.onNext(classesBeanBaseResponse);
                if (classesBeanBaseResponse.getCode() != BaseResponse.SUCCESS.intValue()) {
                    return;
                }
                SkyApplication.getInstance().putEMGroupUsers(groupId, classesBeanBaseResponse.getData());
                mOrginBeans.clear();
                mOrginBeans.addAll(classesBeanBaseResponse.getData());
            }
        });


    }

    private void initRecycleView() {
        mNavBar.setOnNavBackListener(new NavigationBar.OnNavBackListener() {
            @Override
            public void onNavBackClick() {
                finish();
            }
        });

        mCommonAdapter = new CommonAdapter<EMGroupUser>(GroupFilterActivity.this, R.layout.list_item_group_item, mBeans) {
            @Override
            protected void convert(ViewHolder holder, EMGroupUser emGroupUser, int position) {
                // Rows are recycled, so every branch below sets visibility, colour, filter and
                // background explicitly; otherwise a reused row would keep the previous member's
                // look.
                holder.setText(R.id.tv_stu_name, emGroupUser.getNickName());
                // The formatted number is shown only when both hxusername and studentId are
                // present; otherwise the field is hidden.
                if (emGroupUser.getHxusername() == null || emGroupUser.getStudentId() == null) {
                    holder.setVisible(R.id.tv_tel, false);
                } else {
                    holder.setText(R.id.tv_tel, emGroupUser.getHxusernameFromat());
                    holder.setVisible(R.id.tv_tel, true);
                }
                ImageView iv_avatar = (ImageView) holder.getView(R.id.iv_avatar);
                // A member with no hxusername is greyed out: grey name, grey tag, and an avatar
                // turned greyscale by a saturation-0 colour matrix, with grey placeholder images.
                if (TextUtils.isEmpty(emGroupUser.getHxusername())) {
                    holder.setTextColor(R.id.tv_stu_name, Color.parseColor("#777777"));
                    holder.getView(R.id.tv_tag).setBackgroundResource(R.drawable.shape_course_grey_tag);
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    iv_avatar.setColorFilter(new ColorMatrixColorFilter(cm));
                    Glide.with(GroupFilterActivity.this).load(emGroupUser.getPhoto()).apply(new RequestOptions().placeholder(R.drawable.default_grey_pic).error(R.drawable.default_grey_pic)).into(iv_avatar);
                } else {
                    // The filter is cleared because this view may come from a greyed-out row.
                    iv_avatar.setColorFilter(null);
                    holder.setTextColor(R.id.tv_stu_name, Color.parseColor("#333333"));
                    holder.getView(R.id.tv_tag).setBackgroundResource(R.drawable.shape_course_tag);

                    Glide.with(GroupFilterActivity.this).load(emGroupUser.getPhoto()).apply(new RequestOptions().placeholder(R.drawable.default_pic).error(R.drawable.default_pic)).into((ImageView) holder.getView(R.id.iv_avatar));
                }

                // The tag shows the course name only when one exists; otherwise it is removed from
                // the layout.
                if (!TextUtils.isEmpty(emGroupUser.getCourseName())) {
                    holder.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_tag, emGroupUser.getCourseName());
                } else {
                    holder.getView(R.id.tv_tag).setVisibility(View.GONE);
                }

            }
        };
        // Taps on a row do nothing, and a long click returns false, so it is not consumed.
        mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRvClass.setAdapter(mCommonAdapter);
        mRvClass.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * The no-data panel shows only when there are no matches and the box holds text. For example,
     * "zz" matching nobody shows the panel, while an empty box hides it.
     */
    public synchronized void customNotifyDataSetChanged() {
        if (mBeans.isEmpty() && !TextUtils.isEmpty(mEtSearch.getText().toString())) {
            mRlNoData.setVisibility(View.VISIBLE);
        } else {
            mRlNoData.setVisibility(View.GONE);
        }
        mCommonAdapter.notifyDataSetChanged();
    }

    public synchronized void search(boolean sync) {
        // An empty query clears the results instead of matching every member.
        if (TextUtils.isEmpty(searchString)) {
            mBeans.clear();
            customNotifyDataSetChanged();
            return;
        }
        searchFromLocal(searchString);
        customNotifyDataSetChanged();
    }

    /**
     * Rebuilds mBeans from scratch with a case-sensitive substring match on the nickname. For
     * example, "an" matches "Jane" and "Dan" but not "ANN".
     */
    private void searchFromLocal(String nickname) {
        mBeans.clear();
        for (int i = 0; i < mOrginBeans.size(); i++) {
            if (mOrginBeans.get(i).getNickName().contains(nickname)) {
                mBeans.add(mOrginBeans.get(i));
            }
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        // Cancel closes the screen without any other cleanup.
        finish();
    }

    @Override
    protected int getContextViewId() {
        return R.id.class_module;
    }
}
