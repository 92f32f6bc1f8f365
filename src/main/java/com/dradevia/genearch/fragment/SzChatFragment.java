package com.dradevia.genearch.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hyphenate.chat.EMBase;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dradevia.genearch.R;
import com.dradevia.genearch.adapter.AddressBookAdapter;
import com.dradevia.genearch.adapter.ChatMessageAdapter;
import com.dradevia.genearch.base.BaseFragment;
import com.dradevia.genearch.contract.SzChatContract;
import com.dradevia.genearch.custom.NoScrollViewPager;
import com.dradevia.genearch.event.SwithEvent;
import com.dradevia.genearch.model.SkyContact;
import com.dradevia.genearch.presenter.SzChatPresenter;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.response.SkyConversation;
import com.dradevia.genearchDev.response.msg.Contacts;
import com.dradevia.genearchDev.response.msg.IContactBean;
import com.dradevia.genearchDev.utils.SkyMessageHelp;
import com.dradevia.genearchDev.widget.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 通讯录
 */

public class SzChatFragment extends BaseFragment<SzChatPresenter> implements SzChatContract.iView {
    /**
     * Titles are indexed like the pages added to mListView: 0 is the message list and 1 is the
     * address book.
     */
    private String[] mTitle = {"消息","通讯录"};
    private NoScrollViewPager mVpChat;
    private SlidingTabLayout mTabChat;
    private SmartRefreshLayout mRefresh;
    private ArrayList<View> mListView;
    private ViewPagerAdapter  mAdapterView;
    private RecyclerView mRvMessage,mRvAddressBook;
    private ChatMessageAdapter mAdapterMessage;
    private List<EMBase> mListMessage;
    private AddressBookAdapter mAdapterAddressBook;
    private View mViewSystem, mViewAttendance,mHeader;
    private TextView mTvSystemPoint, mTvAttendancePoint;

    @Override
    public void getArgumentData(Bundle args) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_sz_chat;
    }

    @Override
    public void findViewById(View view) {
        // This class uses two event buses. The simple bus delivers the "EventMessageReceived" tag
        // to recevierMessage, and greenrobot delivers the sticky SwithEvent to swithContract. Both
        // are unregistered in onDestroy.
        EventBus.getDefault().register(this);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        mTabChat = view.findViewById(R.id.tab_fragment_chat);
        mVpChat = view.findViewById(R.id.vp_fragment_chat);
        mRefresh = view.findViewById(R.id.refresh_fragment_chat);

        // Each page is a standalone RecyclerView inflated without a parent, so the ViewPager
        // adapter can host it directly.
        mRvMessage = (RecyclerView) View.inflate(getActivity(),R.layout.include_recyclerview,null);
        mRvAddressBook = (RecyclerView) View.inflate(getActivity(),R.layout.include_recyclerview,null);

        mHeader = View.inflate(getActivity(), R.layout.header_message, null);
        mViewSystem = mHeader.findViewById(R.id.view_header_system);
        mViewAttendance = mHeader.findViewById(R.id.view_header_attendance);

        mTvSystemPoint = mHeader.findViewById(R.id.tv_header_system_point);
        mTvAttendancePoint = mHeader.findViewById(R.id.tv_header_attendance_point);
    }

    @Override
    public void setViewData(Bundle savedInstanceState) {
        setViewPaddingTop(R.id.cl_fragment_title);
        mRvMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置没有数据时的
        mListMessage = new ArrayList<>();
        // The empty-state background stays until setConversationList reports a non-empty list.
        mRvMessage.setBackground(getResources().getDrawable(R.drawable.bg_nodata));
        mAdapterMessage = new ChatMessageAdapter(mListMessage);
        // The header holds the system and attendance entries, so they scroll with the conversation
        // list.
        mAdapterMessage.addHeaderView(mHeader);
        mRvMessage.setAdapter(mAdapterMessage);

        // Add order fixes the page indexes: the refresh listener treats item 0 as messages and
        // anything else as contacts.
        mListView = new ArrayList<>();
        mListView.add(mRvMessage);
        mListView.add(mRvAddressBook);
        mAdapterView = new ViewPagerAdapter(mListView);
        mVpChat.setAdapter(mAdapterView);
        mTabChat.setViewPager(mVpChat,mTitle);
        // Selected tabs use 18dp and the others 15dp, which the tab listener applies on every
        // selection.
        mTabChat.getTitleView(1).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // current can already be 1 here. A sticky SwithEvent is delivered at registration in
        // findViewById, before the tabs exist.
        mTabChat.setCurrentTab(current);

        mAdapterAddressBook = new AddressBookAdapter();
        mAdapterAddressBook.setEmptyView(MinUtils.getNodataView(getActivity()));
        mRvAddressBook.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvAddressBook.setAdapter(mAdapterAddressBook);

        mRefresh.setEnableLoadMore(false);

        // The presenter is created here, and onResume and the event handlers call it.
        mPresenter = new SzChatPresenter(this);
        mPresenter.getConversationList();

    }

    private int current = 0;


    @Override
    public void setClickEvent() {
        mTabChat.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                current = position;
                mVpChat.setCurrentItem(position);
                for (int i = 0; i < mTabChat.getTabCount(); i++){
                    mTabChat.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_DIP,position == i ? 18 : 15);
                }

            }
            @Override
            public void onTabReselect(int position) {
            }
        });

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if(mVpChat.getCurrentItem() == 0){
                    mPresenter.getConversationList();
                }else{
                    mPresenter.getContants();
                }
            }
        });

        setViewsOnClick(mViewSystem,mViewAttendance);


        mAdapterMessage.setItemClickEvent(new ChatMessageAdapter.ItemClickEvent() {
            @Override
            public void ContentViewClick(EMBase data) {
                // This cast assumes every clickable message row is an EMConversation.
                // DeleteViewClick checks the type first; this method does not.
                EMConversation conversation = (EMConversation) data;
                String conversationId = conversation.conversationId();
                // Opening a chat with the logged-in user is refused with a toast.
                if(conversationId.equals(EMClient.getInstance().getCurrentUser())){
                    Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                }else{
                    // 进入聊天页面
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    // Chat rooms get chatType 3 and other groups get 2. One-to-one chats send no
                    // chatType.
                    if (conversation.isGroup()) {
                        if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                            intent.putExtra("chatType", 3);
                        } else {
                            intent.putExtra("chatType", 2);
                        }

                    }
                    // Any exception while building the intent or starting the activity is only
                    // printed, and no chat opens.
                    try {
                        intent.putExtra("userId", conversationId);
                        Contacts contacts = SkyApplication.getInstance().getContacts();
                        IContactBean contactBean = null;
                        // Contacts may not be loaded yet, so the nickname lookups below must
                        // handle a null contactBean.
                        if(contacts!=null){
                            contactBean =  contacts.getIContactBeanByHuanxinId(conversation.conversationId());
                        }

                        // For groups, the contact's nickname wins, then the locally known group
                        // name. If neither exists, no userNickName is sent.
                        if (conversation.getType()==EMConversation.EMConversationType.GroupChat) {

                            if(contactBean!=null){
                                intent.putExtra("userNickName", contactBean.getNickName());
                            }else{
                                EMGroup group = EMClient.getInstance().groupManager().getGroup(conversationId);
                                if(group!=null){
                                    intent.putExtra("userNickName", group.getGroupName());
                                }
                            }
                        } else if(conversation.getType() == EMConversation.EMConversationType.Chat){
                            // For single chats, fall back to SkyContact's lookup by the same id.
                            if(contactBean == null){
                                contactBean = SkyContact.findByHxusername(conversation.conversationId());
                            }
                            if(contactBean!=null){
                                intent.putExtra("userNickName", contactBean.getNickName());
                            }
                        }

                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void DeleteViewClick(EMBase data, int position) {
                if(data instanceof EMConversation){
                    EMConversation conversation = (EMConversation) data;
                    EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(),false);
                }
                // The event is posted even when nothing was deleted. Subscribers, including this
                // fragment, reload the list and the badges.
                EventBus.getDefault().post(1,"EventMessageReceived");
            }
        });
    }

    @Override
    public void setClickListener(View v) {
        switch (v.getId()) {
            case R.id.view_header_system:
                Bundle bundle = new Bundle();
                bundle.putSerializable("SkyConversation", SkyMessageHelp.getInstance().getSystemNotifyConversion());
                Router.startActivity(6001, bundle);
                break;
            case R.id.view_header_attendance:
                bundle = new Bundle();
                bundle.putSerializable("SkyConversation", SkyMessageHelp.getInstance().getAttendNotifyConversion());
                Router.startActivity(6001, bundle);
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Both lists and the badges are reloaded on every resume, whichever tab is showing.
        mPresenter.getContants();
        mPresenter.getConversationList();
        refreshHeaderPoint();
    }

    private void refreshHeaderPoint(){
        SkyConversation attend = SkyMessageHelp.getInstance().getAttendNotifyConversion();
        // A missing notify conversation counts as 0 unread.
        int attendNum = attend == null ? 0 : SkyMessageHelp.getInstance().getAttendNotifyConversion().getUnreadMsgCount();
        SkyConversation system = SkyMessageHelp.getInstance().getSystemNotifyConversion();
        int systemNum = system == null ? 0 :SkyMessageHelp.getInstance().getSystemNotifyConversion().getUnreadMsgCount();
        mTvSystemPoint.setText(String.valueOf(systemNum));
        mTvAttendancePoint.setText(String.valueOf(attendNum));
        // A badge is hidden when its count is 0.
        mTvSystemPoint.setVisibility(systemNum == 0 ? View.GONE : View.VISIBLE);
        mTvAttendancePoint.setVisibility(attendNum ==0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setConversationList(List<EMBase> list) {
        mRefresh.finishRefresh();
        mAdapterMessage.setNewData(list);
        // An empty list shows the no-data background, and a non-empty list shows plain white.
        if(list.size() == 0){
            mRvMessage.setBackground(getResources().getDrawable(R.drawable.bg_nodata));
        }else{
            mRvMessage.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void setContants(List<IContactBean> contantsList) {
        mRefresh.finishRefresh();
        mAdapterAddressBook.setNewData(contantsList);
    }

    /**
     * The int payload is ignored. The event only triggers a reload on the main thread.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "EventMessageReceived")
    public void recevierMessage(int mm){
        mPresenter.getConversationList();
        refreshHeaderPoint();
    }

    @Subscribe(sticky = true, threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void swithContract(SwithEvent event){
        current = 1;
        // Before setViewPager runs the tab count is 0, so only current is stored and setViewData
        // applies it.
        if(mTabChat.getTabCount() != 0){
            mTabChat.setCurrentTab(current);
        }
        // The sticky event is removed so later registrations don't switch to the address book
        // again.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(SwithEvent.class);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the two registrations in findViewById.
        EventBus.getDefault().unregister(this);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
