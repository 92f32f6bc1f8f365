/*
 * Shows a paged list of activity items for the category id passed in as "key_id", asking
 * SzListPresenter for pages and getting them back through setActivityInfoList and setNoMoreData.
 * The setup steps depend on each other in order: getArgumentData stores keyId, findViewById finds
 * the RecyclerView, setViewData builds the adapter and presenter and requests page 1, and
 * setClickEvent attaches load-more and item-click listeners to that adapter. The pageNo field is
 * state shared by these steps: the load-more listener raises it before each request, and the
 * result callback reads it to choose between replacing and appending. Tapping an item opens
 * H5Activity with that item's details.
 */
package com.dradevia.genearch.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradevia.genearch.R;
import com.dradevia.genearch.adapter.SzHomeNewAdapter;
import com.dradevia.genearch.base.BaseFragment;
import com.dradevia.genearch.bean.ActivityInfoListBean;
import com.dradevia.genearch.contract.SzListContract;
import com.dradevia.genearch.presenter.SzListPresenter;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.h5.H5Activity;

import java.util.ArrayList;
import java.util.List;

public class SzListFragment extends BaseFragment<SzListPresenter> implements SzListContract.iView{

    private SzHomeNewAdapter mAdapter;
    private List<ActivityInfoListBean.DataBean.InformationListBean> mListData;
    private RecyclerView mRv;
    /**
     * Page last requested; set to 1 for the first load and only raised by load-more after that.
     */
    private int pageNo = 1;
    private String keyId;

    @Override
    public void getArgumentData(Bundle bundle) {
        // Category id sent with every list request; Bundle.getString gives null when "key_id" is
        // absent.
        keyId = bundle.getString("key_id");
    }

    @Override
    public int setLayoutId() {
        return R.layout.include_recyclerview;
    }

    @Override
    public void findViewById(View view) {
        mRv = view.findViewById(R.id.rv_include);
    }

    @Override
    public void setClickListener(View view) {

    }

    @Override
    public void setViewData(Bundle savedInstanceState) {
        mListData = new ArrayList<>();
        mAdapter = new SzHomeNewAdapter(mListData);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(mAdapter);

        // The presenter is built here, and the load-more listener uses it, so it must exist before
        // the first load-more request.
        mPresenter = new SzListPresenter(this);
        // Reset to 1 so the first response replaces the adapter data instead of being appended.
        pageNo = 1;
        mPresenter.getActivityInfoList(keyId, String.valueOf(pageNo));
    }

    @Override
    public void setClickEvent() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request: after page 1 is shown, the next scroll asks for "2",
                // and setActivityInfoList appends it because pageNo is no longer 1.
                pageNo++;
                mPresenter.getActivityInfoList(keyId, String.valueOf(pageNo));
            }
        }, mRv);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), H5Activity.class);
                // position indexes the adapter's current list, which holds every page loaded so
                // far.
                intent.putExtra("url", mAdapter.getData().get(position).getUrl());
                intent.putExtra("title", mAdapter.getData().get(position).getTitle());
                // The item's image path is prefixed with ServerConfig.BASE_PIC_URL to form the
                // full picture address.
                intent.putExtra("picPath", ServerConfig.BASE_PIC_URL + mAdapter.getData().get(position).getImg());
                intent.putExtra("canShare", true);
                intent.putStringArrayListExtra("menuList", mAdapter.getData().get(position).getMenuList());
                intent.putExtra("id", mAdapter.getData().get(position).getID());
                startActivity(intent);

            }
        });
    }

    @Override
    public void setActivityInfoList(ActivityInfoListBean activityInfoListBean) {
        // Page 1 replaces the whole list; any later page adds its items after the existing ones.
        if (pageNo == 1) {
            mAdapter.setNewData(activityInfoListBean.getData().getInformationList());
        } else {
            mAdapter.addData(activityInfoListBean.getData().getInformationList());
        }
        // Ends the current load so the adapter can ask for another page on further scrolling.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void setNoMoreData() {
        // Stops further load-more requests for this list.
        mAdapter.loadMoreEnd(false);
    }
}
