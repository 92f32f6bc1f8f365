/*
 * Shows a list of questions with their answers, loaded once when the screen is created and handed
 * to SZQuestionAdapter. Until data arrives, the list shows a no-data view. The request is tied to
 * the activity's lifecycle, and the back arrow closes the screen.
 */
package com.dradevia.genearchDev.activitys.user;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevia.genearch.adapter.SZQuestionAdapter;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.bean.QuestionListBean;
import com.dradevia.genearch.model.SzServiceModel;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearchDev.R;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import java.util.ArrayList;

/**
 * Help for users who cannot log in or register: the common questions and their answers (the
 * shop's question list, as on the service tab); tapping a question shows its answer.
 */
public class LoginQuestionActivity extends AppCompatActivity {

    private SZQuestionAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_question);
        findViewById(R.id.iv_login_question_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView list = findViewById(R.id.rv_login_question);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty, so the empty view set next shows until the reply replaces the data.
        mAdapter = new SZQuestionAdapter(new ArrayList<QuestionListBean.PageBean.ContentBean>());
        mAdapter.setEmptyView(MinUtils.getNodataView(this));
        list.setAdapter(mAdapter);
        loadQuestions();
    }

    private void loadQuestions() {
        // Subscribed in onCreate, bindToLifecycle ends the stream at onDestroy, so a late reply
        // does not reach the adapter of a closed screen.
        MinUtils.setRxAttributesNoLife(new SzServiceModel().getQuestionList())
                .compose(AndroidLifecycle.createLifecycleProvider(this).<QuestionListBean>bindToLifecycle())
                .subscribe(new CustomObserver<QuestionListBean>() {
                    @Override
                    public void onNext(QuestionListBean bean) {
                        super.onNext(bean);
                        // A reply without a page leaves the list and its empty view as they were.
                        if (bean.getPage() != null) {
                            mAdapter.setNewData(bean.getPage().getContent());
                        }
                    }
                });
    }
}
