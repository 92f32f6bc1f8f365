/*
 * Hosts a two-tab message screen that switches a content area between a messages child fragment
 * and a contacts child fragment, both created by the subclass. onCreateView inflates the subclass
 * layout, binds views with ButterKnife, registers with both the org.simple and greenrobot event
 * buses, lets the subclass set up, and refreshes the unread badge. onDestroyView unregisters from
 * both buses. Taps on the two tab views and the subscribed events end in setSelect or a badge
 * refresh.
 */
package com.dradevia.genearchDev.fragments.main.message;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradevia.genearch.event.SwithEvent;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.utils.MessageHintUtils;
import com.dradevia.genearchDev.utils.SkyMessageHelp;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.Subscribe;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public abstract class BaseMessageFragment extends BaseFragment {
    @BindView(R.id.rl_top)
    View mRlTop;
    @BindView(R.id.rl_sub_content)
    View mRlSubContent;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    /**
     * Recreated by each setSelect call.
     */
    private FragmentTransaction transaction;
    /**
     * Messages fragment, created lazily the first time tab 0 is selected.
     */
    private Fragment fragment1;
    /**
     * Contacts fragment, created lazily the first time tab 1 is selected.
     */
    private Fragment fragment2;
    protected List<View> rlItems = new ArrayList<>();
    private Unbinder bind;

    @Override
    protected View onCreateView() {
        View inflate = LayoutInflater.from(getContext()).inflate(getResource(), null);
        bind = ButterKnife.bind(this, inflate);
        //注册两个事件总线
        EventBus.getDefault().register(this);
        // Registering with greenrobot delivers any pending sticky SwithEvent right away, so a
        // contacts switch posted earlier takes effect here.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        initViews();
        initSub();
        updateBadgeItemMessage();
        return inflate;
    }

    abstract int getResource();


    @Override
    public void initViews() {

    }

    protected abstract void initSub();


    @OnClick({R.id.rl_message, R.id.rl_contacts})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_message:
                setSelect(0);
                break;
            case R.id.rl_contacts:
                setSelect(1);
                break;
        }
    }

    /**
     * 接收消息
     *
     * @param eventTag
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "EventMessageReceived")
    public void recevierMessage(int eventTag) {
        // The badge refresh is posted to the UI thread because it changes view visibility.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateBadgeItemMessage();
            }
        });
    }

    /**
     * 切换到联系人
     *
     * @param aBoolean
     */
    @Subscribe(sticky = true, threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void swithContract(SwithEvent aBoolean) {
        setSelect(1);
        // Removing the sticky event after handling it keeps it from switching to contacts again on
        // the next registration.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(SwithEvent.class);
    }

    //更新消息数量
    public void updateBadgeItemMessage() {
        try {
            int mesCount = MessageHintUtils.messageCount(getActivity());
            // A missing attend or system conversation counts as zero unread messages.
            int attendCount = (SkyMessageHelp.getInstance().getAttendNotifyConversion() == null) ? 0 : SkyMessageHelp.getInstance().getAttendNotifyConversion().getUnreadMsgCount();
            int systemCount = (SkyMessageHelp.getInstance().getSystemNotifyConversion() == null) ? 0 : SkyMessageHelp.getInstance().getSystemNotifyConversion().getUnreadMsgCount();
            // For example, 3 chat messages plus 1 attend and 0 system notices give 4, which shows
            // the dot and sets the launcher badge to 4.
            int count = mesCount + attendCount + systemCount;

            if (count != 0) {
                mTvMessage.setVisibility(View.VISIBLE);
                ShortcutBadger.applyCount(getActivity(), count);
            } else {
                ShortcutBadger.applyCount(getActivity(), 0);
                mTvMessage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception is printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    protected abstract Fragment createMsgFragment();

    protected abstract Fragment createContactFragment();

    protected void setSelect(int i) {

        transaction = getChildFragmentManager().beginTransaction();

        // 想要显示一个tab就先隐藏所有的Fragment，以防止有多个Fragment显示在界面上的情况
        if (fragment1 != null) {
            transaction.hide(fragment1);
        }
        if (fragment2 != null) {
            transaction.hide(fragment2);
        }

        // Any other index only hides both fragments and commits.
        switch (i) {
            case 0:
                // On the first visit the new fragment is added to rl_sub_content; later visits
                // only show the existing instance, so its state survives tab switches.
                if (fragment1 == null) {
                    fragment1 = createMsgFragment();
                    transaction.add(R.id.rl_sub_content, fragment1);
                } else {
                    transaction.show(fragment1);
                }
                // selectItem receives the same index after the fragment change is queued and
                // before the commit.
                selectItem(0);
                break;
            case 1:
                if (fragment2 == null) {
                    fragment2 = createContactFragment();
                    transaction.add(R.id.rl_sub_content, fragment2);
                } else {
                    transaction.show(fragment2);
                }
                selectItem(1);
                break;
            default:
                break;
        }
        transaction.commit();
    }

    public abstract void selectItem(int i);

    /**
     * 切换到会话列表
     *
     * @param eventTag 事件Tag
     */
    @Subscriber(tag = "SCROLL_TO_CONVERSION")
    public void onEventScrollToConversion(int eventTag) {
        setSelect(0);
    }

    @Override
    public void onDestroyView() {
        // Undoes both registrations made in onCreateView.
        EventBus.getDefault().unregister(this);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected boolean translucentFull() {
        return true;
    }


}
