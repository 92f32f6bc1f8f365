/*
 * Binds one contact or group row to a Member and decides what a tap on that row does. update shows
 * the name, the checked state and the avatar, then installs a new click listener that captures
 * that Member. The flag field is read when the tap happens, not at bind time. When flag is true,
 * the tap opens ChatActivity with chatType, userId and userNickName extras and then posts the
 * SCROLL_TO_CONVERSION event. When flag is false, the tap toggles the checkbox, stores the new
 * state in the Member and passes it to OnClickLister.
 */
package com.dradevia.genearchDev.fragments.message.contacts;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.fragments.message.model.Member;
import com.dradevia.genearchDev.response.msg.Contacts;
import com.dradevia.genearchDev.utils.LogUtils;

import org.simple.eventbus.EventBus;

/**
 * 分组成员的viewholder
 */
public class MemberViewHolder extends RecyclerView.ViewHolder {

    private final TextView mNameView;
    /**
     * Avatar image; its Context also starts the chat screen.
     */
    private final ImageView mMemoView;
    private static final String TAG = "MemberViewHolder";
    private final RelativeLayout mConstraintLayout; //item布局对象

    /**
     * Called only in selection mode (flag false). If it is null, a tap still toggles the Member's
     * check state but nothing is notified.
     */
    public OnClickLister onClickLister;
    public void setOnClickLister(OnClickLister onClickLister) {
        this.onClickLister = onClickLister;
    }

    /**
     * Public so that the adapter can read or reset the checkbox directly.
     */
    public final CheckBox mCheckBox;

    /**
     * true means a tap opens the chat; false means a tap toggles selection. Starts as true.
     */
    private boolean flag = true;

    public MemberViewHolder(View itemView) {
        super(itemView);

        mNameView = (TextView) itemView.findViewById(R.id.tv_item_content);
        mMemoView = (ImageView) itemView.findViewById(R.id.iv_avatar);
        mConstraintLayout = (RelativeLayout) itemView.findViewById(R.id.cs_container); //item布局对象
        mCheckBox = (CheckBox) itemView.findViewById(R.id.cb_item );
    }

    /**
     * Every bind replaces the row's click listener, so a recycled holder always acts on the Member
     * it was bound to last.
     */
    public void update(final Member member) {
        mNameView.setText(member.getName());
        mCheckBox.setChecked(member.isCheck());

        //加载头像
        String avatar = member.getServerAvatar();
        LogUtils.e("avatar="+avatar);
        // Only type 1 with a non-empty URL gets the circle crop. Every other case, including type
        // 1 with an empty avatar, takes the branch with default_pic as placeholder and error
        // image.
        if(member.getType()==1&&!TextUtils.isEmpty(avatar)){//来自个人头像
            Glide.with(mNameView.getContext()).load(avatar)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mMemoView);
        }else{//来自群头像，不做圆形裁剪
            Glide.with(mNameView.getContext()).load(avatar).apply(
                    new RequestOptions().placeholder(R.drawable.default_pic).error(R.drawable.default_pic)
            ).into(mMemoView);
        }

        //条目点击事件
        mConstraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(flag){
                    Intent intent =new Intent(mMemoView.getContext(), ChatActivity.class);
                    String userId = "";
                    String userName = "";
                    int type = 1;
                    // The cast of getOrigin must match the type, or it throws ClassCastException.
                    // Types 1 and 2 use the chat user name and become chatType 1. Type 3 and any
                    // other value use a group id and become chatType 2.
                    if(member.getType()==1){//个人
                        Contacts.TeacherBean teacher =(Contacts.TeacherBean) member.getOrigin();

                        userId = teacher.getHxusername();
                        userName = teacher.getTeacherName();
                        type = 1;
                    }else if(member.getType()==2){
                        Contacts.WorkerBean worker = (Contacts.WorkerBean)member.getOrigin();

                        userId = worker.getHxusername();
                        userName = worker.getWorkerName();
                        type = 1;
                    }else if(member.getType()==3){
                        Contacts.CourseBean course = (Contacts.CourseBean)member.getOrigin();

                        userId = course.getGroupId();
                        userName = course.getSubject();
                        type = 2;
                    }else{
                        Contacts.GradeBean grade = (Contacts.GradeBean)member.getOrigin();

                        userId = grade.getGroupId();
                        userName = grade.getSubject();
                        type = 2;
                    }
                    intent.putExtra("chatType", type);
                    intent.putExtra("userId", userId);
                    intent.putExtra("userNickName", userName);
                   mMemoView.getContext().startActivity(intent);


                    //通知切换到会话界面
                    EventBus.getDefault().post( 1,"SCROLL_TO_CONVERSION");

                }else{
                    Log.d("qwer", "onClick: "+mCheckBox.isChecked());
                    String userId = "";
                    String userName = "";
                    int type = 1;
                    if(member.getType()==1){//个人
                        // The new state comes from the view and is copied into the Member, so the
                        // selection survives recycling; update restores it from member.isCheck().
                        mCheckBox.setChecked(!mCheckBox.isChecked());
                        member.setCheck(mCheckBox.isChecked());

                        Contacts.TeacherBean teacher =(Contacts.TeacherBean) member.getOrigin();

                        userId = teacher.getHxusername();
                        userName = teacher.getTeacherName();
                        type = 1;
                    }else if(member.getType()==2){
                        mCheckBox.setChecked(!mCheckBox.isChecked());
                        member.setCheck(mCheckBox.isChecked());
                        Contacts.WorkerBean worker = (Contacts.WorkerBean)member.getOrigin();

                        userId = worker.getHxusername();
                        userName = worker.getWorkerName();
                        type = 1;
                    }else if(member.getType()==3){
                        mCheckBox.setChecked(!mCheckBox.isChecked());
                        member.setCheck(mCheckBox.isChecked());
                        Contacts.CourseBean course = (Contacts.CourseBean)member.getOrigin();

                        userId = course.getGroupId();
                        userName = course.getSubject();
                        type = 2;
                    }else{
                        Log.d("qwer", "onClick: asdasdsa");
                        mCheckBox.setChecked(!mCheckBox.isChecked());
                        member.setCheck(mCheckBox.isChecked());
                        Contacts.GradeBean grade = (Contacts.GradeBean)member.getOrigin();

                        userId = grade.getGroupId();
                        userName = grade.getSubject();
                        type = 2;
                    }
                    // Reports the state after the toggle. For example, a row that was unchecked
                    // reports true.
                    if (onClickLister != null) {
                        onClickLister.onClick(userName,userId,mCheckBox.isChecked(),type);
                    }
                }


            }
        });
    }

    public interface OnClickLister{
        /**
         * flag is the row's new checked state. type is 1 for a single user and 2 for a group.
         */
        void onClick(String name, String id, boolean flag, int type);
    }




    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
