/*
 * Builds the message tab's two lists. getConversationList takes all Hyphenate conversations, drops
 * chat rooms and conversations without loaded messages, and orders the rest by last message time,
 * newest first. getContants runs GetContantsTask, stores the result in SkyApplication's contacts
 * map, and flattens teachers, workers and groups into one list. The first item of each section
 * carries the section title.
 */
package com.dradevia.genearch.presenter;

import android.util.Pair;

import com.hyphenate.chat.EMBase;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.dradevia.genearch.base.BasePresenter;
import com.dradevia.genearch.contract.SzChatContract;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.SkyConversation;
import com.dradevia.genearchDev.response.msg.Contacts;
import com.dradevia.genearchDev.response.msg.IContactBean;
import com.dradevia.genearchDev.task.GetContantsTask;
import com.dradevia.genearchDev.task.TaskCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SzChatPresenter extends BasePresenter<SzChatContract.iView> implements SzChatContract.iPresenter{
    public SzChatPresenter(SzChatContract.iView view) {
        super(view);
    }

    @Override
    public void getConversationList() {
        // Keys are conversation ids and values are the conversations.
        Map<String, EMConversation> convList = EMClient.getInstance().chatManager().getAllConversations();

        //排序
        Map<String, EMBase> sortMap = new HashMap<>();
        // Each conversation is paired with its last message time, so the sort compares plain
        // timestamps.
        List<Pair<Long, EMBase>> sortList = new ArrayList<>();

        for (Map.Entry<String, EMConversation> stringEMConversationEntry : convList.entrySet()) {
            // Chat rooms are left out of the list.
            if (stringEMConversationEntry.getValue().getType() != EMConversation.EMConversationType.ChatRoom) {
                sortMap.put(stringEMConversationEntry.getKey(), stringEMConversationEntry.getValue());
            }
        }

        synchronized (sortMap) {
            for (EMBase emBase : sortMap.values()) {
                if ((emBase instanceof EMConversation)) {
                    // Conversations without loaded messages are skipped, so getLastMessage is only
                    // called where a message exists.
                    if (((EMConversation) emBase).getAllMessages().size() != 0) {
                        sortList.add(new Pair<>(((EMConversation) emBase).getLastMessage().getMsgTime(), emBase));
                    }
                } else if (emBase instanceof SkyConversation){
                    if (((SkyConversation) emBase).getAllMessages() != null && ((SkyConversation) emBase).getAllMessages().size() != 0){
                        sortList.add(new Pair<>(((SkyConversation) emBase).getLastMessage().getMsgTime(), emBase));
                    }
                }
            }
        }
        // Any exception from sorting is printed and swallowed, and the list is then passed on in
        // whatever order it has.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMBase> list = new ArrayList<>();
        // Unwraps the pairs, keeping the sorted order.
        for (Pair<Long, EMBase> sortItem : sortList) {
            list.add(sortItem.second);
        }
        mView.setConversationList(list);
    }

    @Override
    public void getContants() {
        GetContantsTask getContantsTask = new GetContantsTask(new TaskCallback<Contacts>() {
            @Override
            public void onSuccess(BaseResponse<Contacts> response) {
                // Stores the contacts under the key SkyApplication supplies, before the list is
                // built.
                SkyApplication.getInstance().getContactsMap().put(SkyApplication.getInstance().getKeyOfContacts(), response.getData());
                List<IContactBean> list = new ArrayList<>();

                // Sections are added in the order teachers, workers, groups. Only the first
                // element of a non-empty section gets a title, which marks where that section
                // starts in the flat list.
                if (response.getData().getTeacherList() != null && response.getData().getTeacherList().size() != 0){
                    response.getData().getTeacherList().get(0).setTitle("教师");
                    list.addAll(response.getData().getTeacherList());
                }
                if (response.getData().getWorkerList() != null && response.getData().getWorkerList().size() != 0){
                    response.getData().getWorkerList().get(0).setTitle("工作人员");
                    list.addAll(response.getData().getWorkerList());
                }
                if (response.getData().getCourseList() != null && response.getData().getCourseList().size() != 0){
                    response.getData().getCourseList().get(0).setTitle("群组");
                    list.addAll(response.getData().getCourseList());
                    // When courses exist, grades follow them under the single "群组" title and get
                    // no title of their own. If there are no courses, the first grade takes the
                    // title. With courses [c1] and grades [g1, g2], only c1 is titled.
                    if (response.getData().getGradeList() != null && response.getData().getGradeList().size() != 0){
                        list.addAll(response.getData().getGradeList());
                    }
                } else if (response.getData().getGradeList() != null && response.getData().getGradeList().size() != 0){
                    response.getData().getGradeList().get(0).setTitle("群组");
                    list.addAll(response.getData().getGradeList());
                }
                mView.setContants(list);
            }

            // A failure leaves the view without contacts and reports nothing.
            @Override
            public void onfailed() {

            }
        });

        getContantsTask.doTask();
    }

    /**
     * Sorts in place by timestamp in descending order, so a time of 200 comes before 100. Equal
     * times compare as 0 and keep their order, because Collections.sort is stable.
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMBase>> conversationList) {
        Collections.sort(conversationList, new Comparator<Pair<Long, EMBase>>() {
            @Override
            public int compare(final Pair<Long, EMBase> con1, final Pair<Long, EMBase> con2) {

                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first.longValue() > con1.first.longValue()) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }
}
