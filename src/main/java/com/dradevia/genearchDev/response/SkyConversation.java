/*
 * Wraps a conversation id and a list of SkyMessage objects on top of the chat SDK's EMBase type.
 * It answers last-message, message-count and unread-count queries from that list. Read status is
 * not stored here, so every unread count asks SkyMessageHelp about each message in turn. Equality
 * combines the superclass check with the conversation id.
 */
package com.dradevia.genearchDev.response;

import com.hyphenate.chat.EMBase;
import com.hyphenate.chat.adapter.EMAConversation;
import com.dradevia.genearchDev.utils.SkyMessageHelp;

import java.io.Serializable;
import java.util.List;

public class SkyConversation extends EMBase<EMAConversation> implements Serializable {
    private String conversationId;
    private List<SkyMessage> mMessageList;

    /**
     * Returns index 0, so whoever sets the list must put the message to be treated as last at the
     * front. A null or empty list gives null.
     */
    public SkyMessage getLastMessage() {
        if (mMessageList == null || mMessageList.isEmpty()) {
            return null;
        } else {
            return mMessageList.get(0);
        }
    }

    public int getMsgNum() {
        if (mMessageList == null) {
            return 0;
        } else {
            return mMessageList.size();
        }
    }

    /**
     * Walks the whole list on every call and passes each message id to SkyMessageHelp as a string.
     * A null or empty list gives 0.
     */
    public int getUnreadMsgCount() {
        if (mMessageList == null) {
            return 0;
        } else {
            int count = 0;
            for (int index = 0; index < mMessageList.size(); index++) {
                if (!SkyMessageHelp.isMessageReaded("" + mMessageList.get(index).getId())) {
                    count++;
                }
            }
            return count;
        }
    }

    public String conversationId() {
        return conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * Returns the stored reference rather than a copy, as getAllMessages does, so changes made
     * through it alter this conversation.
     */
    public List<SkyMessage> getMessageList() {
        return mMessageList;
    }

    public void setMessageList(List<SkyMessage> mMessageList) {
        this.mMessageList = mMessageList;
    }

    public List<SkyMessage> getAllMessages() {
        return mMessageList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        SkyConversation that = (SkyConversation) o;

        return conversationId != null ? conversationId.equals(that.conversationId) : that.conversationId == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mixes the superclass hash with the id hash, in line with equals. For example, a super
        // hash of 7 and an id hash of 5 give 31*7+5 = 222, and a null id adds 0.
        result = 31 * result + (conversationId != null ? conversationId.hashCode() : 0);
        return result;
    }
}
