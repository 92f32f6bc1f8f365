/*
 * Hosts a MyEaseConversationList. After the view is created, initView finds the three views, and
 * setUpView hides the error container, starts listening to the chat connection and loads the list.
 * Connection events show or hide the error container. onDestroyView stops listening and drops the
 * list reference, which makes refresh do nothing until a new view is created.
 */
package com.dradevia.genearchDev.fragments.message.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dradevia.genearchDev.R;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;

/**
 * 会话列表页：会话列表、无会话时的空视图，以及与聊天服务断开时显示的错误条容器（子类往里放自己的提示）。
 * 布局由 getResourcesId() 给出，须包含 list（MyEaseConversationList）、fl_error_item 和 empty。
 */
public class MyEaseConversationListFragment extends Fragment {
    protected MyEaseConversationList conversationListView;
    protected FrameLayout errorItemContainer;
    protected View empty;

    private final EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
            onConnectionConnected();
        }

        @Override
        public void onDisconnected(int errorCode) {
            // The error code is not looked at; every disconnect shows the container.
            onConnectionDisconnected();
        }
    };

    protected int getResourcesId() {
        return R.layout.fragment_my_conversation_list;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getResourcesId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // initView must run first, because setUpView uses the fields it fills.
        setUpView();
    }

    protected void initView() {
        View view = getView();
        conversationListView = view.findViewById(R.id.list);
        errorItemContainer = view.findViewById(R.id.fl_error_item);
        empty = view.findViewById(R.id.empty);
    }

    protected void setUpView() {
        errorItemContainer.setVisibility(View.GONE);
        EMClient.getInstance().addConnectionListener(connectionListener);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first show, refresh runs both from setUpView and from here. Later resumes reload so
        // that changes made while away appear.
        refresh();
    }

    /**
     * Reloads the list and shows the empty view when nothing is left.
     */
    public void refresh() {
        if (conversationListView == null) {
            return;
        }
        conversationListView.refresh();
        // isEmpty is read after the reload, so the empty view reflects the fresh list.
        empty.setVisibility(conversationListView.isEmpty() ? View.VISIBLE : View.GONE);
    }

    protected void onConnectionConnected() {
        errorItemContainer.setVisibility(View.GONE);
    }

    protected void onConnectionDisconnected() {
        errorItemContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Removed here so the client stops calling back into views that are going away.
        EMClient.getInstance().removeConnectionListener(connectionListener);
        super.onDestroyView();
        conversationListView = null;
    }
}
