/*
 * Shows the menu screen for one chat group: a short preview of its members, a mute switch for the
 * group's push notifications, and rows that open the full member list and the group notices.
 * onCreate reads the group id from the "groupId" extra, binds the views and calls initView to wire
 * the back button, the switch and the adapter. The member list then comes from the application's
 * cache for that group, or from the server when the cache is empty. Switch changes are stored
 * locally per login user and group, sent to the push service on an IO thread, and announced on the
 * event bus under the "updateMute" tag. mUsers is the same list GroupMenuAdapter reads, so
 * updateList refills it in place rather than replacing it.
 */
package com.dradevia.genearchDev.activitys.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.chatuidemo.ui.ChatFragment;
import com.hyphenate.exceptions.HyphenateException;
import com.dradevia.genearch.model.GroupSetting;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.EMGroupUser;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseNoDialogSubscriber;
import com.dradevia.genearchDev.widget.NavigationBar;
import com.tamic.novate.Novate;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 群菜单
 */
public class GroupMenuActivity extends BaseFragmentActivity {

    @BindView(R.id.nav_bar)
    NavigationBar navBar;
    @BindView(R.id.group_menu_list)
    RecyclerView groupMenuList;
    @BindView(R.id.group_menu_all)
    LinearLayout groupMenuAll;
    @BindView(R.id.group_menu_block)
    CheckBox groupMenuBlock;

    @BindView(R.id.group_menu_announcement)
    LinearLayout groupMenuAnnouncement;
    /**
     * Group id from the launching intent; it keys the member cache, the stored setting row, the
     * server request and the extras passed to the next screens.
     */
    String groupId;
    /**
     * Backing list handed to GroupMenuAdapter; it is cleared and refilled, never reassigned, so
     * the adapter keeps reading the same object.
     */
    List<EMGroupUser> mUsers = new ArrayList<>();
    GroupMenuAdapter groupMenuAdapter;
    /**
     * One-element list holding groupId, in the list form the push manager call takes.
     */
    private ArrayList<String> groups;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_menu);
        ButterKnife.bind(this);
        MinUtils.setViewPaddingTop(findViewById(R.id.ll_content));
        groupId = getIntent().getStringExtra("groupId");
        // Built before initView, which can already call savePushState and hand this list to the
        // push service.
        groups = new ArrayList<String>();
        groups.add(groupId);
        // Must run before the list is filled, since it creates the groupMenuAdapter that
        // updateList notifies.
        initView();
        List<EMGroupUser> emGroupUsers = SkyApplication.getInstance().getEMGroupUsers(groupId);
        // An empty cache means no members are stored for this group yet, so the server is asked;
        // otherwise the cached members are shown with no request.
        if (emGroupUsers.size() == 0) {
            getDataFromServer(true);
        } else {
            updateList(emGroupUsers, false);
        }
    }

    private void initView() {
        navBar.setOnNavBackListener(new NavigationBar.OnNavBackListener() {
            @Override
            public void onNavBackClick() {
                finish();
            }
        });
        // Reads the stored mute setting for the current login user and this group.
        List<GroupSetting> groupSettings = DataSupport.where("hxusername = ? and groupId =?", SkyApplication.getInstance().getLoginUser().getHxusername(), groupId).find(GroupSetting.class);
        // With no stored row the switch starts off, and a row with false is written, which also
        // tells the push service the group is not blocked.
        if (groupSettings.isEmpty()) {
            groupMenuBlock.setChecked(false);
            savePushState(false);
        } else {
            groupMenuBlock.setChecked(groupSettings.get(0).isBlock());
        }
        // The listener is attached only after the initial setChecked calls, so restoring the
        // stored state does not trigger a second save.
        groupMenuBlock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                savePushState(isChecked);
            }
        });
        groupMenuList.setLayoutManager(new LinearLayoutManager(this));
        groupMenuAdapter = new GroupMenuAdapter(GroupMenuActivity.this, R.layout.list_item_group_item, mUsers);
        groupMenuList.setAdapter(groupMenuAdapter);

    }

    private void savePushState(boolean isChecked) {
        //保存
        GroupSetting userSetting = new GroupSetting(SkyApplication.getInstance().getLoginUser().getHxusername(),groupId,isChecked);
        // With the same user and group condition, matching rows are updated, and a new row is
        // inserted only when none matches.
        userSetting.saveOrUpdate("hxusername = ? and groupId =?", SkyApplication.getInstance().getLoginUser().getHxusername(),groupId);
        // The push update is a blocking network call, so it runs on the IO scheduler; a
        // HyphenateException is only printed, and the local row stays as saved.
        Observable.just(isChecked)
                .observeOn(Schedulers.io())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        try {
                            EMClient.getInstance().pushManager().updatePushServiceForGroup(groups, aBoolean);
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Posted right away, before the push update on the IO thread has finished.
        EventBus.getDefault().post(1, "updateMute");

    }

    /**
     * 从服务器获取所有群用户
     */
    public void getDataFromServer(final boolean isRefresh) {
        Novate novate = NovateManager.createNovateWithToken(this.getApplicationContext());
        // Asks for page 1 with a page size of 2000, so one response carries up to 2000 members.
        Observable observable = novate.create(SkyApi.class).appChatGroupUser(groupId, 1, 2000);
        novate.call(observable, new SkyBaseNoDialogSubscriber<BaseResponse<List<EMGroupUser>>>(this.getApplicationContext()) {
            @Override
            public void onError(com.tamic.novate.Throwable throwable) {
                // Failures are only printed, and the list keeps whatever it already showed.
                throwable.printStackTrace();
            }

            @Override
            public void onNext(BaseResponse<List<EMGroupUser>> response) {
                super.onNext(response);
                if (response.getCode() == BaseResponse.SUCCESS.intValue()) {
                    // If a ChatActivity is open, the fragment in its container is flagged as
                    // having the group's members.
                    ChatActivity activity = (ChatActivity) SkyApplication.getInstance().findActivity(ChatActivity.class);
                    if (activity != null) {
                        ChatFragment chatFragment = (ChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
                        chatFragment.haveGroupUser = true;
                    }
                    // Fills the application cache that onCreate checks next time, so later visits
                    // skip this request.
                    SkyApplication.getInstance().putEMGroupUsers(groupId, response.getData());
                    updateList(response.getData(), isRefresh);
                }
            }
        });
    }

    void updateList(List<EMGroupUser> data, boolean isRefresh) {
        // Clears and refills the shared list; the adapter then draws at most its first five
        // entries.
        mUsers.clear();
        mUsers.addAll(data);
        groupMenuAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.group_menu_all, R.id.group_menu_announcement})
    public void onViewClicked(View view) {
        // Both rows open their screen with the same groupId extra, which GroupNoticeActivity
        // parses as a number.
        switch (view.getId()) {
            case R.id.group_menu_all:
                Intent intent = new Intent(this, GroupUserActivity.class);
                intent.putExtra("groupId",groupId);
                startActivity(intent);
                break;
            case R.id.group_menu_announcement:
                intent = new Intent(this, GroupNoticeActivity.class);
                intent.putExtra("groupId", groupId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getContextViewId() {
        // Same layout as the one passed to setContentView in onCreate.
        return R.layout.activity_group_menu;
    }
}
