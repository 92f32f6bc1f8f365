/*
 * A service screen with three lists: action buttons, questions and partners. The presenter calls
 * back into setQuestionList, setAction and setPartner with its results. The question and partner
 * lists get their layout and adapter in setViewData, while the action list is built from scratch
 * on each setAction call. Action taps go through Router. Partner taps open H5Activity with that
 * partner's url, name and icon.
 */
package com.dradevia.genearch.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradevia.genearch.R;
import com.dradevia.genearch.adapter.SZActionAdapter;
import com.dradevia.genearch.adapter.SZPartnerAdapter;
import com.dradevia.genearch.adapter.SZQuestionAdapter;
import com.dradevia.genearch.base.BaseFragment;
import com.dradevia.genearch.bean.QuestionListBean;
import com.dradevia.genearch.contract.SzServiceContract;
import com.dradevia.genearch.custom.RecyclerViewSlidingBar;
import com.dradevia.genearch.presenter.SzServicePresenter;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.h5.H5Activity;
import com.dradevia.genearchDev.response.settings.AppButtonBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SZServiceFragment extends BaseFragment<SzServicePresenter> implements SzServiceContract.iView {

    //Action Recyclerview
    private RecyclerView mRvAction;
    private SZActionAdapter mAdapterAction;
    private ArrayList<AppButtonBean> mListAction;

    //Question Recyclerview
    private RecyclerView mRvQuestion;
    /**
     * This is a raw BaseQuickAdapter, so getItem returns an untyped value. Item access in this
     * file goes through the original lists or data instead.
     */
    private BaseQuickAdapter mAdapterQuestion;
    private ArrayList<QuestionListBean.PageBean.ContentBean> mListQuestion;

    //Partner Recyclerview
    private RecyclerView mRvPartner;
    private BaseQuickAdapter mAdapterPartner;
    private ArrayList<AppButtonBean> mListPartner;

    //滑动控件
    private RecyclerViewSlidingBar mRsb;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_sz_service;
    }

    @Override
    public void findViewById(View view) {
        mRvAction = view.findViewById(R.id.rv_fragment_action);
        mRvQuestion = view.findViewById(R.id.rv_fragment_question);
        mRvPartner = view.findViewById(R.id.rv_fragment_partner);
        mRsb = view.findViewById(R.id.rsb_fragment_service);
    }

    @Override
    public void setViewData(Bundle savedInstanceState) {


        // The layout, adapter and presenter for the action list are not set up here. setAction
        // creates them, since its layout depends on how many items arrive.
        setViewPaddingTop(R.id.cl_include_content);

        /**
         * Question的数据源
         */
        mRvQuestion.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListQuestion = new ArrayList<>();
        mAdapterQuestion = new SZQuestionAdapter( mListQuestion);
        mRvQuestion.setAdapter(mAdapterQuestion);



        mListPartner = new ArrayList<>();
        mAdapterPartner = new SZPartnerAdapter(mListPartner);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvPartner.setLayoutManager(manager);
        mRvPartner.setAdapter(mAdapterPartner);


        // The presenter is created only after both adapters exist, so setQuestionList or
        // setPartner never meets a null adapter.
        mPresenter = new SzServicePresenter(this);
    }


    @Override
    public void getArgumentData(Bundle argument) {

    }

    @Override
    public void setClickEvent() {

    }


    @Override
    public void setClickListener(View view) {

    }

    @Override
    public void setQuestionList(QuestionListBean bean) {
        // The question list is replaced with the content of the page. bean and its page must be
        // non-null.
        mAdapterQuestion.setNewData(bean.getPage().getContent());
    }

    @Override
    public void setAction(List<AppButtonBean> data) {
        //Action
        mListAction = new ArrayList<>();
        // The data is copied into a fresh list, so the swaps below reorder only this fragment's
        // copy and leave the caller's list untouched.
        mListAction.addAll(data);

        RecyclerView.LayoutManager layoutManager;
        // More than 8 buttons get a horizontal grid of two rows with the sliding bar shown. Up to
        // 8 get a fixed grid of 4 columns with the bar hidden. Exactly 8 still uses the 4-column
        // grid.
        if (mListAction.size() > 8){
            layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.HORIZONTAL);
            //重排顺序以适配两行横向布局
            Collections.swap(mListAction,1,2);
            Collections.swap(mListAction,1,4);
            Collections.swap(mListAction,3,6);
            Collections.swap(mListAction,3,5);
            mRsb.setVisibility(View.VISIBLE);
        }else{
            layoutManager = new GridLayoutManager(getActivity(),4);
            mRsb.setVisibility(View.GONE);
        }
        mRvAction.setLayoutManager(layoutManager);
        mAdapterAction = new SZActionAdapter(mListAction);
        mRvAction.setAdapter(mAdapterAction);

        // The bar is bound even when it is hidden, so it always tracks the current action list.
        mRsb.bindRecyclerView(mRvAction);


        mAdapterAction.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem reads the reordered copy, so the jump target matches the tile the user
                // tapped, not the caller's original order.
                Router.doJump(getActivity(),mAdapterAction.getItem(position));
            }
        });

    }

    @Override
    public void setPartner(List<AppButtonBean> data) {
        // A new listener replaces the old one on each call. It captures this call's data and
        // indexes it by position, so data must stay the same list the adapter shows.
        mAdapterPartner.setNewData(data);
        mAdapterPartner.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), H5Activity.class);
                intent.putExtra("url", data.get(position).getUrl());
                intent.putExtra("title", (data.get(position).getName()));
                intent.putExtra("picPath", (data.get(position).getIconname()));
                // Each partner page opens with sharing enabled, and its title and icon are taken
                // from the tapped partner.
                intent.putExtra("canShare",true);
                startActivity(intent);
            }
        });
    }

}
