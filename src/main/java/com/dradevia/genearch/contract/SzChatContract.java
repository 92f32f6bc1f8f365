/*
 * Declares the chat screen's presenter and view. The presenter loads conversations and contacts,
 * and each list goes to its matching setter.
 */
package com.dradevia.genearch.contract;

import com.hyphenate.chat.EMBase;
import com.dradevia.genearch.base.IBasePresenter;
import com.dradevia.genearch.base.IBaseView;
import com.dradevia.genearchDev.response.msg.IContactBean;

import java.util.List;

public class SzChatContract {

    public interface iPresenter extends IBasePresenter{
        void getConversationList();

        void getContants();
    }

    public interface iView extends IBaseView{
        /**
         * Conversations arrive as Hyphenate SDK EMBase objects, not app beans.
         */
        void setConversationList(List<EMBase> temporarys);

        /**
         * Contacts arrive as app beans.
         */
        void setContants(List<IContactBean> temporarys);
    }
}
