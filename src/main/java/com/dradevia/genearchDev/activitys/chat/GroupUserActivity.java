/*
 * Shows every member of the group given by the "groupId" extra in a vertical list. The rows come
 * from the application's per-group member cache when it has entries, and otherwise from a server
 * request whose successful reply also fills that cache. Both paths end in updateList, which writes
 * into the list the adapter holds, so the adapter must be set up before either path runs, as
 * onCreate does. The search bar opens GroupFilterActivity for the same group.
 */
package com.dradevia.genearchDev.activitys.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.EMGroupUser;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseNoDialogSubscriber;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.widget.NavigationBar;
import com.tamic.novate.Novate;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部群成员：列出一个群（"groupId"）的所有成员，顶部搜索栏进入按昵称筛选成员的页面。
 */
public class GroupUserActivity extends BaseFragmentActivity {

    /**
     * Read once in onCreate from the "groupId" extra, and null when that extra is absent. The
     * cache lookup, the request, the cache write and the filter page all receive it unchanged.
     */
    private String groupId;
    /**
     * The one list instance given to the adapter; updateList refills it in place instead of
     * assigning a new list, which is why it can be final.
     */
    private final List<EMGroupUser> mUsers = new ArrayList<>();
    private GroupMenuAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_user);
        groupId = getIntent().getStringExtra("groupId");

        NavigationBar navBar = findViewById(R.id.nav_bar);
        navBar.setText("全部群成员");
        navBar.setOnNavBackListener(new NavigationBar.OnNavBackListener() {
            @Override
            public void onNavBackClick() {
                finish();
            }
        });
        findViewById(R.id.rl_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupUserActivity.this, GroupFilterActivity.class);
                intent.putExtra("groupId", groupId);
                startActivity(intent);
            }
        });

        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The menu's row adapter without its five-row limit.
        mAdapter = new GroupMenuAdapter(this, R.layout.list_item_group_item, mUsers) {
            @Override
            public int getItemCount() {
                return mDatas.size();
            }
        };
        rv.setAdapter(mAdapter);

        List<EMGroupUser> cached = SkyApplication.getInstance().getEMGroupUsers(groupId);
        // A cached list that is empty counts as missing, so a group with no cached members is
        // fetched again each time the page opens.
        if (cached == null || cached.isEmpty()) {
            getDataFromServer();
        } else {
            updateList(cached);
        }
    }

    private void getDataFromServer() {
        Novate novate = NovateManager.createNovateWithToken(getApplicationContext());
        novate.call(novate.create(SkyApi.class).appChatGroupUser(groupId, 1, 2000),
                new SkyBaseNoDialogSubscriber<BaseResponse<List<EMGroupUser>>>(getApplicationContext()) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // Failure only logs and shows a toast; the list keeps what it had, which
                        // on this path is nothing.
                        e.printStackTrace();
                        ToastUtils.show("获取群成员失败");
                    }

                    @Override
                    public void onNext(BaseResponse<List<EMGroupUser>> response) {
                        super.onNext(response);
                        // Only a success code touches the cache and the list; any other code
                        // leaves both as they were.
                        if (response.getCode() == BaseResponse.SUCCESS.intValue()) {
                            // Cached before showing, so the next time this page opens for the same
                            // groupId the request is skipped.
                            SkyApplication.getInstance().putEMGroupUsers(groupId, response.getData());
                            updateList(response.getData());
                        }
                    }
                });
    }

    private void updateList(List<EMGroupUser> users) {
        // Copies the elements instead of keeping the given list, so adding to or removing from the
        // cached list later does not change the rows until the next call.
        mUsers.clear();
        mUsers.addAll(users);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContextViewId() {
        return R.id.class_module;
    }
}
