/*
 * Shows the current student's score entries in a paged pull-to-refresh list, and each row opens
 * its viewUrl in H5Activity. The page field drives every request: refresh sets it to 1, load-more
 * increments it and a failed request undoes the increment. Changing the student from the
 * navigation bar reloads the list and posts "ADD_STUDENT_SUCCESS". Views are bound in onCreateView
 * and unbound in onDestroyView, and the data callback checks for unbound views before touching the
 * UI.
 */
package com.dradevia.genearchDev.fragments.my;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dradevia.genearch.dialog.ShareDialog;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.h5.H5Activity;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseNoDialogSubscriber;
import com.dradevia.genearchDev.skyResponse.Score;
import com.dradevia.genearchDev.task.ActionSkyLoginTask;
import com.dradevia.genearchDev.widget.NavigationBar;
import com.tamic.novate.Novate;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MyScoreFragment extends BaseFragment {


    @BindView(R.id.nav_bar)
    NavigationBar navBar;
    @BindView(R.id.score_banner)
    ImageView scoreBanner;
    @BindView(R.id.score_list)
    RecyclerView scoreList;
    @BindView(R.id.score_refresh)
    SmartRefreshLayout scoreRefresh;
    private Unbinder bind;

    private CommonAdapter<Score.ListBean> commonAdapter;
    /**
     * 1-based page of the latest request; initData reads it to pick both the page and whether to
     * replace or append.
     */
    private int page = 1;
    /**
     * The same list instance is handed to CommonAdapter, so it is only changed in place with clear
     * and addAll.
     */
    private List<Score.ListBean> scores = new ArrayList<>();
    @BindView(R.id.no_data)
    LinearLayout noData;
    private ImageView mIvShare;
    private ShareDialog mShareDialog;

    @Override
    protected View onCreateView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.fragment_score, null);
        // Binding has to happen before initView, which uses navBar, scoreRefresh and scoreList.
        bind = ButterKnife.bind(this, inflate);
        mIvShare = inflate.findViewById(R.id.iv_share);
        mShareDialog = SkyApplication.getInstance().getShareInfo(getActivity(), Router.KEY_MY_SCORE);
        // The share icon shows only when the application supplies a share dialog for KEY_MY_SCORE.
        mIvShare.setVisibility(mShareDialog == null ? View.GONE:View.VISIBLE);
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareDialog != null) {
                    mShareDialog.showDialog();
                }
            }
        });
        initView();
        return inflate;
    }

    /**
     * Requests the current page through a token-carrying Novate and merges the result into scores.
     */
    private void initData() {
        Novate novate = NovateManager.createNovateWithToken(getActivity());
        novate.call(novate.create(SkyApi.class).getScore(page), new SkyBaseNoDialogSubscriber<BaseResponse<Score>>(getActivity()) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                e.printStackTrace();
                // Undoes a load-more increment so the next attempt asks for the same page: a
                // failed page 3 sets page back to 2, while page 1 stays 1.
                if (page > 1) {
                    page--;
                }
                // scoreRefresh is null after unbind, so a response that lands after the view is
                // gone skips all UI work.
                if (scoreRefresh == null) {
                    return;
                }
                scoreRefresh.finishRefresh();
                scoreRefresh.finishLoadMore();
            }

            @Override
            public void onNext(BaseResponse<Score> scoreBaseResponse) {
                super.onNext(scoreBaseResponse);
                // The first page replaces the whole list; load-more appends its page's entries.
                if (page == 1) {
                    scores.clear();
                }
                // Entries are appended even when the view is gone; only the UI updates are
                // skipped.
                scores.addAll(scoreBaseResponse.getData().getList());
                if (scoreRefresh == null) {
                    return;
                }
                // noData is shown when the list is empty and hidden otherwise.
                noData.setVisibility(scores.size() == 0 ? View.VISIBLE : View.GONE);
                commonAdapter.notifyDataSetChanged();
                scoreRefresh.finishRefresh();
                scoreRefresh.finishLoadMore();
            }
        });
    }

    private void initView() {
        navBar.setOnNavBackListener(new NavigationBar.OnNavBackListener() {
            @Override
            public void onNavBackClick() {
                // After popping the back stack, the avatar and score list are reloaded for the
                // current login student.
                popBackStack();
                navBar.loadAvatar(SkyApplication.getInstance().getLoginStudent().getPhoto());
                initData();
            }
        });
        navBar.setChangeStudentCallback(new ActionSkyLoginTask.ChangeStudentCallback() {
            @Override
            public void onChangeSuccess(Student student) {
                navBar.loadAvatar(student.getPhoto());
                SkyApplication.getInstance().setCurrentStuNoRequest(student);
                initData();
                // Posted after the switch, so other subscribers see the new current student.
                EventBus.getDefault().post(1, "ADD_STUDENT_SUCCESS");
            }

            @Override
            public void onChangeFailure() {

            }
        });
        try {
            // The student switcher shows only for more than one student; any exception, such as a
            // missing user or list, falls back to TYPE_NONE.
            navBar.setAvatarType(SkyApplication.getInstance().getLoginUser().getStudentList().size() <= 1 ? NavigationBar.TYPE_NONE : NavigationBar.TYPE_LEFT);
        } catch (Exception e) {
            navBar.setAvatarType(NavigationBar.TYPE_NONE);
        }

        navBar.loadAvatar(SkyApplication.getInstance().getLoginStudent().getPhoto());

        scoreRefresh.autoRefresh();
        // Refresh resets page to 1, so onNext replaces the list; load-more increments page, so
        // onNext appends.
        scoreRefresh.setOnRefreshListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                initData();
            }
        });
        Glide.with(getActivity()).load(R.drawable.banner).into(scoreBanner);
        scoreList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each row shows the entry's key name, and a click opens H5Activity with its url, its
        // title and sharing enabled.
        commonAdapter = new CommonAdapter<Score.ListBean>(getActivity(), R.layout.list_item_score, scores) {
            @Override
            protected void convert(ViewHolder holder, final Score.ListBean listBean, int position) {
                holder.setText(R.id.score_text, listBean.getKeyName());
                holder.setOnClickListener(R.id.score_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), H5Activity.class);
                        intent.putExtra("url", listBean.getViewUrl());
                        intent.putExtra("title", listBean.getKeyName());
                        intent.putExtra("canShare", true);
                        startActivity(intent);
                    }
                });
            }
        };
        scoreList.setAdapter(commonAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields to null, which is what initData's null check on
        // scoreRefresh relies on.
        bind.unbind();
    }
}
