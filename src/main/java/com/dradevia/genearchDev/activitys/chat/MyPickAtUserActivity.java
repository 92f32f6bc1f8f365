/*
 * Lets the user pick a group member to mention in a chat, and returns that member's IM username
 * and nickname as the activity result. onCreate reads the group id and links the sidebar to the
 * list. It then finds the running chat screen's fragment, whose haveGroupUser flag decides the
 * next step. Either getDataFromServer fetches the members, caches them in the application and
 * renders them, or updateList renders the cached members straight away. updateList drops the
 * logged-in user, sets initial letters, sorts, binds the adapter and installs the click handler
 * that finishes with the result.
 */
package com.dradevia.genearchDev.activitys.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.chatuidemo.ui.ChatFragment;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.EMGroupUser;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseNoDialogSubscriber;
import com.tamic.novate.Novate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyPickAtUserActivity extends BaseFragmentActivity {
    ListView listView;
    View headerView;

    /**
     * Read from the "groupId" intent extra; when it is null, updateList returns before building
     * any adapter.
     */
    String groupId;
    EMGroup group;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_at_user);
        groupId = getIntent().getStringExtra("groupId");

        EaseSidebar sidebar = (EaseSidebar) findViewById(R.id.sidebar);
        listView = (ListView) findViewById(R.id.list);

        sidebar.setListView(listView);

        // Read from the application cache up front, but only used in the branch that skips the
        // server fetch.
        List<EMGroupUser> mapUser = SkyApplication.getInstance().getEMGroupUsers(groupId);

        // When no chat activity is running, neither branch runs and the list stays without an
        // adapter.
        ChatActivity chatActivity = (ChatActivity) SkyApplication.getInstance().findActivity(ChatActivity.class);
        if (chatActivity != null) {
            ChatFragment chatFragment = (ChatFragment) chatActivity.getSupportFragmentManager().findFragmentById(R.id.container);
            // The flag is set before the request starts, so only the first pick screen for this
            // chat fetches from the server (or the next one, after a failed fetch). Later ones read
            // the cache.
            if(!chatFragment.haveGroupUser){
                chatFragment.haveGroupUser = true;
                getDataFromServer(true);

            }else{
                updateList(mapUser);

            }
        }
    }

    /**
     * Builds a token-bearing Novate client and requests the group's members with the arguments 1
     * and 2000. The no-dialog subscriber delivers the response to onNext or the failure to
     * onError.
     */
    public void getDataFromServer(final boolean newData) {
        Novate novate = NovateManager.createNovateWithToken(getApplicationContext());
        SkyApi skyApi = novate.create(SkyApi.class);
        novate.call(skyApi.appChatGroupUser(groupId, 1, 2000), new SkyBaseNoDialogSubscriber<BaseResponse<List<EMGroupUser>>>(getApplicationContext()) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // On failure the error is printed, the list stays empty and the flag is cleared so
                // the next pick screen fetches again.
                e.printStackTrace();
                ChatActivity chatActivity = (ChatActivity) SkyApplication.getInstance().findActivity(ChatActivity.class);
                if (chatActivity != null) {
                    ChatFragment chatFragment = (ChatFragment) chatActivity.getSupportFragmentManager().findFragmentById(R.id.container);
                    if (chatFragment != null) {
                        chatFragment.haveGroupUser = false;
                    }
                }
            }

            @Override
            public void onNext(BaseResponse<List<EMGroupUser>> baseResponse) {
                super.onNext(baseResponse);
                // Only a SUCCESS code caches and renders. Any other code leaves the list empty
                // while the chat fragment's flag stays set.
                if (baseResponse.getCode() == BaseResponse.SUCCESS) {
                    // Cached before rendering, so a later pick screen for this group reads the
                    // same members without a request.
                    SkyApplication.getInstance().putEMGroupUsers(groupId, baseResponse.getData());
                    updateList(baseResponse.getData());
                }
            }
        });
    }

    /**
     * Works on the list passed in: the logged-in user is removed from that list itself, and a
     * sorted copy in allUser backs the adapter.
     */
    void updateList(List<EMGroupUser> mapUser) {
        if (groupId == null) {
            return;
        }
        List<EMGroupUser> allUser = new ArrayList<>();

        // Exclude the logged-in user from the pickable members
        try {
            // The break means only the first match is removed. An exception inside the loop, such
            // as a null username or login user, is printed and the list is used as it stands.
            for (int i = 0; i < mapUser.size(); i++) {
                if (mapUser.get(i).getHxusername().equalsIgnoreCase(SkyApplication.getInstance().getLoginUser().getHxusername())) {
                    mapUser.remove(i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        allUser.clear();
        allUser.addAll(mapUser);
        final MyEaseContactAdapter pickUserAdapter;

        for (int i = 0; i < allUser.size(); i++) {
            // Initial letters must be set before sorting, because the comparator reads them.
            InitialLetterUtils.setUserInitialLetter(allUser.get(i));
        }

        // Members with the same initial are ordered by nickname, and "#" sorts after every other
        // initial. For example, (A,"Amy"), (#,"9lives"), (A,"Al"), (B,"Bo") sorts to Al, Amy, Bo,
        // 9lives.
        Collections.sort(allUser, new Comparator<EMGroupUser>() {
            @Override
            public int compare(EMGroupUser lhs, EMGroupUser rhs) {
                if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
                    return lhs.getNickName().compareTo(rhs.getNickName());
                } else {
                    if ("#".equals(lhs.getInitialLetter())) {
                        return 1;
                    } else if ("#".equals(rhs.getInitialLetter())) {
                        return -1;
                    }
                    return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                }

            }
        });

        pickUserAdapter = new MyEaseContactAdapter(MyPickAtUserActivity.this, 0, allUser);
        listView.setAdapter(pickUserAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reading through the list view rather than allUser keeps positions aligned with
                // the adapter, even if header rows are present.
                EMGroupUser user = (EMGroupUser) listView.getItemAtPosition(position);
                // A second guard that compares exactly against the current IM user, so picking
                // oneself does nothing.
                if (EMClient.getInstance().getCurrentUser().equals(user.getHxusername())) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("username", user.getHxusername());
                intent.putExtra("nickname", user.getNickName());
                // The caller reads the "username" and "nickname" extras from this RESULT_OK
                // intent.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private class PickUserAdapter extends MyEaseContactAdapter {

        public PickUserAdapter(Context context, int resource, List<EMGroupUser> users) {
            super(context, resource, users);
        }

    }

    /**
     * Adds a single "all members" row built from the contact row layout. The header-count check
     * stops a second row from being added, and headerView keeps a reference to the row.
     */
    private void addHeadView() {
        if (listView.getHeaderViewsCount() == 0) {
            View view = LayoutInflater.from(this).inflate(R.layout.ease_row_contact, listView, false);
            ImageView headIv = (ImageView) view.findViewById(R.id.avatar);
            TextView nameText = (TextView) view.findViewById(R.id.name);
            nameText.setText(getString(R.string.all_members));
            headIv.setImageResource(R.drawable.ease_groups_icon);
            listView.addHeaderView(view);
            headerView = view;
        }
    }

    /**
     * Finishes without calling setResult, so the caller receives a cancelled result.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected int getContextViewId() {
        return R.layout.activity_pick_at_user;
    }
}
