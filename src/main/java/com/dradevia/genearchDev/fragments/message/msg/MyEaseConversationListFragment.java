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
import com.hyphenate.util.NetUtils;

/**
 * 会话列表页：会话列表、无会话时的空视图，以及网络断开时显示的错误条容器（子类往里放自己的提示）。
 * 布局由 getResourcesId() 给出，须包含 conversation_list、fl_error_item 和 empty。
 */
public class MyEaseConversationListFragment extends Fragment {
    protected MyEaseConversationList conversationListView;
    protected FrameLayout errorItemContainer;
    protected View empty;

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
        setUpView();
    }

    protected void initView() {
        View view = getView();
        conversationListView = view.findViewById(R.id.conversation_list);
        errorItemContainer = view.findViewById(R.id.fl_error_item);
        empty = view.findViewById(R.id.empty);
    }

    protected void setUpView() {
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Reloads the list, shows the empty view when nothing is left, and the error strip when the
     * device has no network.
     */
    public void refresh() {
        if (conversationListView == null) {
            return;
        }
        conversationListView.refresh();
        empty.setVisibility(conversationListView.isEmpty() ? View.VISIBLE : View.GONE);
        if (NetUtils.hasNetwork(getActivity())) {
            onConnectionConnected();
        } else {
            onConnectionDisconnected();
        }
    }

    protected void onConnectionConnected() {
        errorItemContainer.setVisibility(View.GONE);
    }

    protected void onConnectionDisconnected() {
        errorItemContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        conversationListView = null;
    }
}
