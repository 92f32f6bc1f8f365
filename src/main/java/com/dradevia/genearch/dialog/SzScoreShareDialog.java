/*
 * A share dialog shows a list of scores and a set of profile views. A tap on share first asks for
 * storage permission, then saves the content region as an image and hands the resulting path to
 * the caller's DialogEvent. The constructor inflates the layout and wires the views, the list and
 * the listeners once. showDialog must then be called to fill in the data and show the dialog.
 * Dismissal clears the stored context.
 */
package com.dradevia.genearch.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.dradevia.genearch.R;
import com.dradevia.genearch.adapter.SzShareScoreAdapter;
import com.dradevia.genearch.bean.SzShareInfoBean;
import com.dradevia.genearch.bean.SzShareScoreBean;
import com.dradevia.genearch.utils.GlideUtils;
import com.dradevia.genearch.utils.MinUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance is meant to be built and then shown through showDialog, which supplies all the
 * data. The constructor alone leaves the list and the text views empty.
 */
public class SzScoreShareDialog extends AppCompatDialog {

    private Context mContext;

    /**
     * The container passed to MinUtils.saveImage. Whatever it holds on screen is what ends up in
     * the saved image.
     */
    private ConstraintLayout mClSave;
    private ImageView mIvClose;
    private TextView mTvShare;

    //Recyclerview & adapter
    private RecyclerView mRvScore;
    private List<SzShareScoreBean> mListData;
    private SzShareScoreAdapter mAdapter;

    //隐藏的控件
    private ImageView mIvHeaderHide;
    private TextView mTvNameHide;
    private TextView mTvGradeHide;
    private TextView mTvAppraise;
    private TextView mTvCommentHide;
    private TextView mTvSkyHide;



    public SzScoreShareDialog(Context context, DialogEvent event) {
        super(context, R.style.ViewDialog);
        mContext = context;
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sz_score_share, null,false);

        mClSave = view.findViewById(R.id.cl_dialog_save_content);
        mIvClose = view.findViewById(R.id.iv_dialog_close);
        mTvShare = view.findViewById(R.id.tv_dialog_share);
        mRvScore = view.findViewById(R.id.rv_dialog_score);

        mIvHeaderHide = view.findViewById(R.id.iv_dialog_score_header_hide);
        mTvNameHide = view.findViewById(R.id.tv_dialog_score_name_hide);
        mTvGradeHide = view.findViewById(R.id.tv_dialog_score_grade_hide);
        mTvAppraise = view.findViewById(R.id.tv_dialog_score_teacher);
        mTvCommentHide = view.findViewById(R.id.tv_dialog_comment_hide);
        mTvSkyHide = view.findViewById(R.id.tv_dialog_sky_hide);



        // The adapter is built over an empty list here. Its contents are swapped later by
        // setNewData in showDialog, so the list field itself never receives items.
        mListData = new ArrayList<>();
        mAdapter = new SzShareScoreAdapter(mListData);
        mRvScore.setLayoutManager(new LinearLayoutManager(mContext));
        mRvScore.setAdapter(mAdapter);

        mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image is saved only after storage permission is granted. A denial or a save
                // error returns without calling the event, so the caller hears only of a
                // successful save.
                PermissionUtils.permission(PermissionConstants.STORAGE)
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                MinUtils.saveImage(mClSave, new MinUtils.saveImageCallBack() {
                                    @Override
                                    public void onFinish(String path) {
                                        // The event is optional. With a null event the image is
                                        // still saved, but its path goes nowhere.
                                        if (event != null){
                                            event.shareEvent(path);
                                        }
                                    }

                                    @Override
                                    public void onError(String errMsg) {

                                    }
                                });
                            }

                            @Override
                            public void onDenied() {

                            }
                        }).request();

            }
        });


        setContentView(view);

        // Outside taps do not close the dialog. It closes only through the close icon or another
        // dismiss call.
        setCanceledOnTouchOutside(false);

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The context is read only during construction above, so clearing it on dismiss
                // affects none of the shown methods.
                mContext = null;
            }
        });


        /*-----触发事件-----*/
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * Everything must be filled in before show() so the first frame already holds the data. bean
     * must be non-null, because every getter is called on it without a check.
     */
    public void showDialog(SzShareInfoBean bean) {
        mAdapter.setNewData(bean.getBeans());

        GlideUtils.setCircleViewUrl(bean.getHeaderUrl(),mIvHeaderHide);
        mTvNameHide.setText(bean.getName());
        // Grade and class number are joined with two spaces. For example, a grade of "3" and a
        // class number of "2" display as "3  2".
        mTvGradeHide.setText(bean.getGrade() + "  "+bean.getClassNo());
        mTvAppraise.setText(bean.getApparise());
        mTvCommentHide.setText(bean.getComment());
        mTvSkyHide.setText(bean.getSky());
        show();
    }



    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The callback receives the local path of the saved image. It is called only from the onFinish
     * of a save.
     */
    public interface DialogEvent {
        void shareEvent(String url);
    }
}
