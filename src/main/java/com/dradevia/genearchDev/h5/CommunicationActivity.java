/*
 * Lets the user pick contacts and chat groups from a grouped, checkable list and then send each
 * pick either a text message (title plus link) or an image message, after a confirmation dialog.
 * Contact data comes from the application cache in onResume or from GetContantsTask. parseData
 * rebuilds the shared teams list that the adapter built in init renders, so init must run before
 * any parseData call. Checkbox clicks add or remove SelectBean entries in mSelectBeanList. That
 * list drives the send button label, the dialog text and one sendMessage call per pick, after
 * which the activity may post an RxBus event and finishes.
 */
package com.dradevia.genearchDev.h5;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.dradevia.genearch.base.BaseRxEvent;
import com.dradevia.genearch.utils.GlideUtils;
import com.dradevia.genearch.utils.RxBus;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.fragments.message.contacts.GroupItemDecoration;
import com.dradevia.genearchDev.fragments.message.contacts.GroupRecyclerAdapter;
import com.dradevia.genearchDev.fragments.message.contacts.MemberViewHolder;
import com.dradevia.genearchDev.fragments.message.contacts.TeamViewHolder;
import com.dradevia.genearchDev.fragments.message.model.Member;
import com.dradevia.genearchDev.fragments.message.model.Team;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.response.msg.Contacts;
import com.dradevia.genearchDev.response.msg.IContactBean;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseSubscriber;
import com.dradevia.genearchDev.skyResponse.SelectBean;
import com.dradevia.genearchDev.task.GetContantsTask;
import com.dradevia.genearchDev.task.TaskCallback;
import com.tamic.novate.Novate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunicationActivity extends BaseFragmentActivity {
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.layout_communication)
    View layoutCommunication;
    /**
     * Set in onCreate before init, and used by the adapter's group and child holder factories to
     * inflate rows.
     */
    LayoutInflater layoutInflater;
    /**
     * The adapter gets this same list at construction, and parseData clears and refills it in
     * place before passing it to update.
     */
    List<Team> teams = new ArrayList<>();
    /**
     * One entry per checked row, in the order the rows were checked. The dialog joins titles in
     * this order and submit sends to each entry.
     */
    List<SelectBean> mSelectBeanList = new ArrayList<>();
    GroupRecyclerAdapter<Team, TeamViewHolder, MemberViewHolder> recyclerAdapter;
    /**
     * Holds only the most recently created child holder; each onCreateChildViewHolder call
     * overwrites it.
     */
    MemberViewHolder memberViewHolder;

    /**
     * Built up from pick titles when the dialog opens and reset to empty on cancel, submit and
     * dismiss, so the next dialog starts from nothing.
     */
    String info = "";
    /**
     * Filled from the "text", "url" and "path" intent extras. A non-empty url selects a text
     * message built from title and url; otherwise path is sent as an image file.
     */
    private String title, url, path;
    /**
     * From the "request_tag" extra, default 0. A nonzero value makes submit post RxBus event 1101
     * before finishing.
     */
    private int code_request;

    private int recordType; //运营位的 type
    /**
     * Sent with recordType in the saveAppPosterLog call that sendMessage makes once per pick; both
     * default to 0 when the extra is absent.
     */
    private int appPosterId;

    /**
     * Name from the most recent row click, checked or unchecked.
     */
    String name1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communication);
        // Binding must come before init, because init uses recyclerView, and before initViews,
        // which pads layoutCommunication.
        ButterKnife.bind(this);
        layoutInflater = LayoutInflater.from(this);

        this.title = getIntent().getStringExtra("text");
        this.url = getIntent().getStringExtra("url");
        this.path = getIntent().getStringExtra("path");
        this.code_request = getIntent().getIntExtra("request_tag", 0);
        this.recordType = getIntent().getIntExtra("recordType", 0);
        this.appPosterId = getIntent().getIntExtra("appPosterId", 0);

        // init creates recyclerAdapter; this order matters because the fetch started in initViews
        // calls parseData, which calls recyclerAdapter.update.
        init();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A cached Contacts object is used directly. Otherwise a fresh fetch is started. Any
        // exception thrown while parsing cached data is printed and swallowed.
        Contacts contacts = SkyApplication.getInstance().getContacts();
        if (contacts != null) {
            try {
                parseData(contacts);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            getDataFromServer();
        }
    }

    /**
     * Fetches contacts, stores the data in the application's contacts map under the current
     * contacts key, then rebuilds the list. A failure is only logged.
     */
    private void getDataFromServer() {
        new GetContantsTask(new TaskCallback<Contacts>() {
            @Override
            public void onSuccess(BaseResponse<Contacts> response) {
                SkyApplication.getInstance().getContactsMap().put(
                        SkyApplication.getInstance().getKeyOfContacts(),
                        response.getData());
                parseData(response.getData());
            }

            @Override
            public void onfailed() {
                Log.d("qwer", "onfailed: rrrrrrrrrrrrrrrrrrr");
            }
        }).doTask();
    }

    protected void initViews() {
        // Adds the status bar height to the existing top padding so the content sits below the
        // status bar.
        int height = QMUIStatusBarHelper.getStatusbarHeight(this);
        layoutCommunication.setPadding(layoutCommunication.getPaddingLeft(),
                layoutCommunication.getPaddingTop() + height,
                layoutCommunication.getPaddingRight(),
                layoutCommunication.getPaddingBottom());
        // Fetches contacts on every creation, whatever the cache holds; on success it caches and
        // parses like getDataFromServer, and on failure it does nothing.
        new GetContantsTask(new TaskCallback<Contacts>() {
            @Override
            public void onSuccess(BaseResponse<Contacts> response) {
                SkyApplication.getInstance().getContactsMap().put(
                        SkyApplication.getInstance().getKeyOfContacts(),
                        response.getData());
                parseData(response.getData());
            }

            @Override
            public void onfailed() {

            }
        }).doTask();
    }

    private void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Group rows use the contacts title layout; child rows use the contacts item layout with a
        // visible checkbox.
        recyclerAdapter = new GroupRecyclerAdapter<Team, TeamViewHolder, MemberViewHolder>(teams) {
            @Override
            protected TeamViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                return new TeamViewHolder(layoutInflater.inflate(R.layout.list_item_contacts_title, parent, false));
            }

            @Override
            protected MemberViewHolder onCreateChildViewHolder(ViewGroup parent) {
                View view = layoutInflater.inflate(R.layout.list_item_contacts_item, parent, false);
                memberViewHolder = new MemberViewHolder(view);
                if (memberViewHolder != null) {
                    memberViewHolder.setOnClickLister(new MemberViewHolder.OnClickLister() {
                        @Override
                        public void onClick(String title, String name, boolean flag, int type) {
                            // The label takes the active color on any click and is turned grey
                            // again below when no picks remain.
                            tvSend.setTextColor(Color.parseColor("#36d8e7"));
                            name1 = name;
                            if (flag) {
                                SelectBean selectBean = new SelectBean();
                                selectBean.setFlag(flag);
                                selectBean.setTitle(title);
                                selectBean.setUsername(name1);
                                selectBean.setType(type);
                                mSelectBeanList.add(selectBean);
                            } else {
                                // Scans backwards so a removal never shifts an entry that has not
                                // been visited yet. With matches at indices 0 and 2, removing 2
                                // and then 0 leaves index 0 valid; a forward scan would skip the
                                // entry that slid into a removed slot.
                                for (int i = mSelectBeanList.size() - 1; i >= 0; i--) {
                                    if (title.equals(mSelectBeanList.get(i).getTitle())
                                            && TextUtils.equals(name, mSelectBeanList.get(i).getUsername())) {
                                        mSelectBeanList.remove(i);
                                    }
                                }
                            }
                            for (int i = 0; i < mSelectBeanList.size(); i++) {
                                Log.d("qwer", "onClick: " + mSelectBeanList.get(i).getTitle());
                            }
                            if (mSelectBeanList.size() == 0) {
                                tvSend.setTextColor(Color.parseColor("#a0a0a0"));
                            }
                            // The label carries the current count, so two picks give a "(2)"
                            // suffix.
                            tvSend.setText("发送(" + mSelectBeanList.size() + ")");
                        }
                    });
                }
                // Each new child holder starts unchecked with its checkbox shown.
                memberViewHolder.setFlag(false);
                memberViewHolder.mCheckBox.setVisibility(View.VISIBLE);
                return memberViewHolder;
            }

            @Override
            protected void onBindGroupViewHolder(TeamViewHolder holder, int flatPosition) {
                // getGroup maps the flat adapter position, which counts headers and children
                // together, back to its team.
                holder.update(getGroup(flatPosition));
            }

            @Override
            protected void onBindChildViewHolder(MemberViewHolder holder, int flatPosition, int childPosition) {
                Team team = getGroup(flatPosition);
                holder.update(team.getMembers().get(childPosition));
            }

            @Override
            protected int getChildCount(Team team) {
                // A team with no members still shows its header row, since parseData always adds
                // the worker and group teams.
                return team.getMembers().size();
            }

            @Override
            protected Object getChild(Team team, int childPosition) {
                return team.getMembers().get(childPosition);
            }
        };
        recyclerView.setAdapter(recyclerAdapter);

        // Draws dividers above the first row, between groups, under titles and between child rows.
        GroupItemDecoration itemDecoration = new GroupItemDecoration(recyclerAdapter);
        itemDecoration.setFirstDividerEnabled(true);
        itemDecoration.setGroupDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_height_1_px, null));
        itemDecoration.setTitleDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_height_1_px, null));
        itemDecoration.setChildDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_white_header, null));
        recyclerView.addItemDecoration(itemDecoration);
    }


    /**
     * Clears teams and rebuilds up to three teams in fixed order: teachers (type 1, added only
     * when it has members), workers (type 2, always added) and groups (type 3, always added). A
     * null source list is skipped. Each member's checked state is restored through isPicked on its
     * chat id. For example, 2 teachers, 0 workers, 1 grade and 1 course give [teachers(2),
     * workers(0), groups(2)].
     */
    private void parseData(Contacts mContacts) {
        teams.clear();
        List<Contacts.TeacherBean> teacherList = mContacts.getTeacherList();
        List<Contacts.WorkerBean> workerList = mContacts.getWorkerList();
        List<Contacts.CourseBean> courseList = mContacts.getCourseList();
        List<Contacts.GradeBean> gradeList = mContacts.getGradeList();

        Team teacher = new Team();
        teacher.setTitle("教师");
        teacher.setType(1);
        List<Member> teacherMembers = new ArrayList<>();
        if (teacherList != null) {
            for (int i = 0; i < teacherList.size(); i++) {
                Member member = new Member();
                member.setType(1);
                // The teacher's chat username is both the check key and the message target stored
                // as huanxinName.
                member.setCheck(isPicked(teacherList.get(i).getHxusername()));
                member.setAvatar(teacherList.get(i).getPhoto());
                member.setName(teacherList.get(i).getTeacherName());
                member.setOrigin(teacherList.get(i));
                member.setHuanxinName(teacherList.get(i).getHxusername());
                teacherMembers.add(member);
            }
        }
        teacher.setMembers(teacherMembers);
        // Unlike the other two teams, the teacher team is dropped when empty.
        if (!teacherMembers.isEmpty()) {
            teams.add(teacher);
        }

        Log.d("qwer", "parseData: dsadsadsadsa");

        Team worker = new Team();
        worker.setTitle("工作人员");
        worker.setType(2);
        List<Member> workerMembers = new ArrayList<>();
        if (workerList != null) {
            for (int i = 0; i < workerList.size(); i++) {
                Member member = new Member();
                member.setType(2);
                member.setCheck(isPicked(workerList.get(i).getHxusername()));
                member.setName(workerList.get(i).getWorkerName());
                member.setOrigin(workerList.get(i));
                member.setHuanxinName(workerList.get(i).getHxusername());
                workerMembers.add(member);
            }
        }
        worker.setMembers(workerMembers);
        teams.add(worker);

        Team course = new Team();
        course.setTitle("群组");
        course.setType(3);
        List<Member> courseMembers = new ArrayList<>();
        // Grade entries (member type 4) go first and course entries (member type 3) follow in the
        // same group team. Both use the group id as the check key and the chat target.
        if (gradeList != null) {
            for (int i = 0; i < gradeList.size(); i++) {
                Member member = new Member();
                member.setType(4);
                member.setCheck(isPicked(gradeList.get(i).getGroupId()));
                member.setName(gradeList.get(i).getSubject());
                member.setOrigin(gradeList.get(i));
                member.setHuanxinName(gradeList.get(i).getGroupId());
                courseMembers.add(member);
            }
        }

        if (courseList != null) {
            for (int i = 0; i < courseList.size(); i++) {
                Member member = new Member();
                member.setType(3);
                member.setCheck(isPicked(courseList.get(i).getGroupId()));
                member.setName(courseList.get(i).getSubject());
                member.setOrigin(courseList.get(i));
                member.setHuanxinName(courseList.get(i).getGroupId());
                courseMembers.add(member);
            }
        }
        course.setMembers(courseMembers);
        teams.add(course);
        // The adapter receives the same list object that it was constructed with.
        recyclerAdapter.update(teams);
    }

    /**
     * Whether the chat id is among the picks, so a rebuilt list keeps the rows the user checked.
     */
    private boolean isPicked(String huanxinName) {
        // A linear scan over the picks. TextUtils.equals also treats two nulls as equal.
        for (SelectBean bean : mSelectBeanList) {
            if (TextUtils.equals(huanxinName, bean.getUsername())) {
                return true;
            }
        }
        return false;
    }

    @OnClick({R.id.iv_back, R.id.tv_send})
    public void onViewClicked(View view) {
        // Back only finishes. Send with no picks shows a prompt toast instead of the dialog.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:
                if (mSelectBeanList.size() != 0) {
                    // Joins the pick titles with a separator after every title but the last, so X,
                    // Y and Z become "X、Y、Z". The text is appended to info, which the dialog
                    // handlers reset.
                    for (int i = 0; i < mSelectBeanList.size(); i++) {
                        if (i == mSelectBeanList.size() - 1) {
                            info = info + mSelectBeanList.get(i).getTitle();
                        } else {
                            info = info + mSelectBeanList.get(i).getTitle() + "、";
                        }
                    }
                    final Dialog dia = new Dialog(this, R.style.edit_AlertDialog_style);
                    dia.setContentView(R.layout.dialog1);
                    // The dialog's content is replaced further down by this separately inflated
                    // view, so the listeners and texts must be set on views found here, not on the
                    // first content view.
                    View dialog_view1 = View.inflate(this, R.layout.dialog1, null);
                    TextView info_tv = dialog_view1.findViewById(R.id.tv_info);
                    TextView name_tv = dialog_view1.findViewById(R.id.tv_name);
                    TextView submit_tv = dialog_view1.findViewById(R.id.tv_submit);
                    name_tv.setText(info);
                    info_tv.setText(title);
                    // The picture is loaded only when a path was passed in.
                    if (!TextUtils.isEmpty(path)) {
                        ImageView iv = dialog_view1.findViewById(R.id.iv_pic);
                        GlideUtils.setViewUrl(path, iv);
                    }

                    ImageView iv_cancel = dialog_view1.findViewById(R.id.iv_cancel);
                    iv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dia.dismiss();
                            info = "";
                        }
                    });

                    submit_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dia.dismiss();
                            info = "";
                            // With no url, path is sent as an image message to each pick.
                            // Otherwise the url is cut at its first '&' and "title url" is sent as
                            // text.
                            if (TextUtils.isEmpty(url)) {
                                for (int i = 0; i < mSelectBeanList.size(); i++) {
                                    EMMessage message = EMMessage.createImageSendMessage(path, true, mSelectBeanList.get(i).getUsername());
                                    sendMessage(message, mSelectBeanList.get(i).getUsername(), mSelectBeanList.get(i).getTitle(), mSelectBeanList.get(i).getType());
                                }
                            } else {
                                String word_over[] = url.split("&");
                                // The url field itself is overwritten, so "a?x=1&y=2" becomes
                                // "a?x=1".
                                url = word_over[0];
                                for (int i = 0; i < mSelectBeanList.size(); i++) {
                                    Log.d("qwer", title + " " + mSelectBeanList.get(i).getUsername());
                                    EMMessage message = EMMessage.createTxtSendMessage(title + " " + url, mSelectBeanList.get(i).getUsername());
                                    sendMessage(message, mSelectBeanList.get(i).getUsername(), mSelectBeanList.get(i).getTitle(), mSelectBeanList.get(i).getType());
                                }
                            }
                            Toast.makeText(CommunicationActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                            // The event is posted only for callers that passed a nonzero
                            // request_tag.
                            if (code_request != 0) {
                                RxBus.getInstance().post(new BaseRxEvent(1101, null));
                            }
                            finish();
                        }
                    });
                    // Also clears info when the dialog closes by other means, such as back press
                    // or a touch outside it.
                    dia.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            info = "";
                        }
                    });
                    dia.setContentView(dialog_view1);
                    dia.show();
                } else {
                    Toast.makeText(this, "请点击要发送的成员", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private boolean isRobot;
    protected boolean robot;
    // 1 单聊, 2 群聊, 3 聊天室
    protected int chatType = 2;

    /**
     * Sets chatType from the pick's type, which parseData set from the member type. It then fills
     * sender identity attributes, sets the message chat type, sends the message and records one
     * poster share log. A null message returns before any state changes except chatType.
     */
    protected void sendMessage(EMMessage message, String toChatUsername, String title, int em_type) {

        chatType = em_type;
        if (message == null) {
            return;
        }
        if (isRobot) {
            message.setAttribute("em_robot_message", isRobot);
        }

        try {
            // Looks up the recipient contact by chat id and takes its nickname and its student's
            // photo. A WorkerBean also sets em_othernickname. Any exception in this lookup falls
            // back to the login student's name and nickname joined by a fixed character, plus that
            // student's photo.
            Contacts mContanct = SkyApplication.getInstance().getContacts();
            if (mContanct != null) {
                try {
                    IContactBean mIContactBean = mContanct.getIContactBeanByHuanxinId(toChatUsername);
                    Student tmpStudent = SkyApplication.getInstance().getStudetnByStudentID(mIContactBean.getStudentId());
                    userName = mIContactBean.getUserNickname();
                    userPic = "";
                    if (tmpStudent.getPhoto() != null)
                        userPic = tmpStudent.getPhoto();
                    if (mIContactBean instanceof Contacts.WorkerBean) {
                        em_othernickname = ((Contacts.WorkerBean) mIContactBean).getWorkerName();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();

                    //设置默认的
                    Student tmpStudent = SkyApplication.getInstance().getLoginStudent();
                    if (tmpStudent != null) {
                        userName = tmpStudent.getStudentName() + "的" + tmpStudent.getNickName();
                        userPic = SkyApplication.getInstance().getLoginStudent().getPhoto();
                    }
                }

                // The nickname is copied into a final local so the new thread can use it; the nick
                // update runs on that thread rather than the UI thread.
                final String nick = userName;
                new Thread() {
                    @Override
                    public void run() {
                        EMClient.getInstance().updateCurrentUserNick(nick);
                    }
                }.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // userName and userPic are fields, so when contacts are null they keep the values from the
        // previous call, or stay null on the first call.
        try {
            //头像在拓展字段里:
            message.setAttribute("em_avatar", userPic);
            message.setAttribute("em_nickname", userName);
            message.setAttribute("em_othernickname", title);
            message.setAttribute("em_time", "" + System.currentTimeMillis());
            // The same sender name is also put in a push extension object under em_push_name.
            JSONObject pushExt = new JSONObject();
            try {
                pushExt.put("em_push_name", userName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            message.setAttribute("em_apns_ext", pushExt);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        } else if (chatType == 1) {
            message.setChatType(EMMessage.ChatType.Chat);
        }
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);

        // One share log request per message sent, carrying appPosterId, the login student's id and
        // recordType. Errors are ignored.
        Novate novate = NovateManager.createNovateWithToken(this);
        novate.call(novate.create(SkyApi.class)
                        .saveAppPosterLog(appPosterId, SkyApplication.getInstance().getLoginStudent().getStudentId(), recordType, 1, null), new SkyBaseSubscriber<BaseResponse>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {

                    }
                }
        );

        if (isRobot) {
            //noinspection ConstantConditions
            if (message.getBody() instanceof EMTextMessageBody) {
                appSolrSearch(((EMTextMessageBody) message.getBody()).getMessage(), toChatUsername);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Set only for WorkerBean recipients and not cleared between sends.
     */
    String em_othernickname;

    protected void appSolrSearch(String content, String hxusername) {

    }

    /**
     * Sender identity shared across sendMessage calls within one submit.
     */
    String userName, userPic;


    @Override
    protected int getContextViewId() {
        return R.layout.activity_communication;
    }


}
