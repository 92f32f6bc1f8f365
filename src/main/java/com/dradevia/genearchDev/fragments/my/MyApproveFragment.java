/*
 * A screen where the user enters who to praise and what for, attaches up to five pictures, and
 * submits it all in one request. The list pathStr holds the chosen image paths followed by the
 * ADD_PIC marker, and the grid adapter draws that marker as an add tile. The picker callbacks and
 * the delete buttons change the list and then call notifyDataSetCustomChanged, which drops or
 * restores the marker. submit() checks both text fields and builds a PriseReq. It sends a plain
 * request when no images are chosen and a multipart one otherwise, and pops back on success.
 */
package com.dradevia.genearchDev.fragments.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.dradevia.genearch.dialog.ShareDialog;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.h5.ShowImgActivity;
import com.dradevia.genearchDev.request.PriseReq;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseNoDialogSubscriber;
import com.dradevia.genearchDev.utils.GalleryFinalSetUtils;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.widget.BottomPopWindow;
import com.dradevia.genearchDev.widget.FullyGridLayoutManager;
import com.dradevia.genearchDev.widget.NavigationBar;
import com.tamic.novate.Novate;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MyApproveFragment extends BaseFragment {
    @BindView(R.id.nav_bar)
    NavigationBar mNavBar;
    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.tv_type)
    EditText mTvType;
    @BindView(R.id.rl_select_type)
    RelativeLayout mRlSelectType;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.rv_image)
    RecyclerView mRv;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.rl_container)
    RelativeLayout mRlContainer;
    private Unbinder bind;
    /**
     * Null when the application has no share info for this screen's router key; the share icon is
     * hidden in that case.
     */
    private ShareDialog mShareDialog;
    private ImageView  mIvShare;

    /**
     * Marker entry kept last in pathStr while fewer than five images are chosen. The gallery
     * callback and submit() use the same text as a literal, so a change here must be made there
     * too.
     */
    public static final String ADD_PIC = "add_pic";
    private CommonAdapter<String> mCommonAdapter;
    private final int REQUEST_CODE_CAMERA  = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Image file paths in the order they were chosen, with ADD_PIC at the end when present.
     */
    private ArrayList<String> pathStr;

    public MyApproveFragment() {
        // Created here rather than in init() so the list already exists when the adapter is built.
        pathStr= new ArrayList<>();
    }

    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_approve, null);
        // Binding must come before initViews() and init(), which use mNavBar and mRv.
        bind = ButterKnife.bind(this, view);
        mIvShare = view.findViewById(R.id.iv_share);
        mShareDialog = SkyApplication.getInstance().getShareInfo(getActivity(), Router.KEY_MY_APPROVE);
        mIvShare.setVisibility(mShareDialog==null?View.GONE:View.VISIBLE);
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareDialog != null) {
                    mShareDialog.showDialog();
                }
            }
        });
        initViews();
        init();
        // Sets up GalleryFinal without cropping before the user can open the camera or gallery
        // from the add tile.
        GalleryFinalSetUtils.setWithNoCrop(getContext());
        return view;
    }

    @Override
    protected void initViews() {
        mNavBar.setOnNavBackListener(new NavigationBar.OnNavBackListener() {
            @Override
            public void onNavBackClick() {
                popBackStack();
            }
        });
    }

    private void init(){
        // Seeding the marker means the grid starts with one add tile and no images.
        pathStr.add(ADD_PIC);
        mCommonAdapter = new CommonAdapter<String>(getActivity(), R.layout.list_item_add_pic_small, pathStr) {
            @Override
            protected void convert(ViewHolder holder, final String s, final int position) {
                ImageView pic = holder.getView(R.id.iv_pic);
                ImageView delete = holder.getView(R.id.iv_delete);
                // The marker row shows the add drawable and hides the delete button; every other
                // row loads its path and shows delete.
                if (ADD_PIC.equals(s)){
                    Glide.with(MyApproveFragment.this.getActivity()).load(R.drawable.select_img).into(pic);
                    delete.setVisibility(View.GONE);
                }else {
                    Glide.with(MyApproveFragment.this.getActivity()).load(s).into(pic);
                    delete.setVisibility(View.VISIBLE);

                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes by the position given when this row was bound, then lets
                            // notifyDataSetCustomChanged put the add tile back if the count is
                            // under the limit.
                            pathStr.remove(position);
                            notifyDataSetCustomChanged();
                        }
                    });
                }
            }
        };

        mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping the add tile opens the picture menu; tapping an image opens it full
                // screen with the save option turned off.
                String s = pathStr.get(position);
                if (ADD_PIC.equals(s)) {
                    showPicChooseMenu();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("image", s);
                    intent.putExtra("showSave", false);
                    intent.setClass(getContext(), ShowImgActivity.class);
                    getContext().startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRv.setLayoutManager(new FullyGridLayoutManager(getActivity(),5));
        mRv.setAdapter(mCommonAdapter);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // bind is still null if onCreateView never ran, so the check avoids unbinding nothing.
        if (bind != null) {
            bind.unbind();
        }
    }
    private void submit() {
        // Both fields are trimmed, so text made only of spaces counts as empty and stops the
        // submit.
        String content = mEtContent.getText().toString().trim();
        String type = mTvType.getText().toString().trim();
        // The praise target is checked before the content, so when both are empty only the first
        // toast appears.
        if (TextUtils.isEmpty(type)) {
            ToastUtils.show("请填写为谁点赞");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请填写点赞内容");
            return;
        }
        Novate novate = NovateManager.createNovateWithTokenWithPic(getContext());
        SkyApi skyApi = novate.create(SkyApi.class);

        PriseReq priseReq = new PriseReq();
        priseReq.setContent(content);
        priseReq.setTitle(type);
        try {
            // If the login user or its phone lookup throws, the error is printed and the request
            // goes out without a phone number.
            priseReq.setTel(SkyApplication.getInstance().getLoginUser().getTel());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The subscriber handles both request forms below. Success shows a toast and leaves the
        // screen; any other code is shown as a toast.
        SkyBaseNoDialogSubscriber<BaseResponse<String>> subscriber = new SkyBaseNoDialogSubscriber<BaseResponse<String>>(getContext()) {
            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog opens when the request starts and closes in onCompleted or
                // onError.
                showLoadingDialog("正在提交点赞");
            }

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                e.printStackTrace();
                MyApproveFragment.this.closeLoadingDialog();
                ToastUtils.show("提交点赞异常");
            }

            @Override
            public void onNext(BaseResponse<String> tBaseResponse) {
                super.onNext(tBaseResponse);
                // Only BaseResponse.SUCCESS counts as success; any other code keeps the user on
                // the form so they can try again.
                if (tBaseResponse.getCode() == BaseResponse.SUCCESS.intValue()){
                    ToastUtils.show("提交点赞成功");
                    popBackStack();
                }else {
                    ToastUtils.show(tBaseResponse.getCode());
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                MyApproveFragment.this.closeLoadingDialog();
            }
        };
        // only the add-picture placeholder is in the list, so no images to upload
        if (pathStr.size()<2) {
            novate.call(skyApi.approve(priseReq.createRequestBodyMap()), subscriber);
        }else {
            List<MultipartBody.Part> parts = new ArrayList<>();
            // Skips the marker and wraps each remaining path as an octet-stream part named "file".
            // For example, ["/a.jpg", "/b.jpg", "add_pic"] gives two parts.
            for (int i = 0; i < pathStr.size(); i++) {
                if (!"add_pic".equalsIgnoreCase(pathStr.get(i))) {
                    File file = new File(pathStr.get(i));
                    RequestBody req = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), req);
                    parts.add(part);
                }
            }
            novate.call(skyApi.approve(priseReq.createRequestBodyMap(), parts), subscriber);
        }
    }

    /**
     * The ViewBinding wires this to the submit button through a debouncing listener.
     */
    @OnClick({ R.id.btn_submit})
    public void onViewClicked() {
        submit();
    }

    public void showPicChooseMenu(){
        hideKeyBoard();
        // The menu labels map to indexes in onActionClicked: 0 cancel, 1 camera, 2 gallery.
        BottomPopWindow attachMenu = new BottomPopWindow(getActivity(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        attachMenu.setBtnText(new int[]{ R.string.cancel,R.string.photo, R.string.from_gallery});
        attachMenu.setOnActionClickedListener(new BottomPopWindow.OnActionClickedListener() {
            @Override
            public void onActionClicked(int index) {
                switch (index) {
                    case 0:
                        attachMenu.dismiss();
                        break;
                    case 1:
                        GalleryFinal.openCamera(REQUEST_CODE_CAMERA, new GalleryFinal.OnHanlderResultCallback() {
                            @Override
                            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                                // Takes only the first photo. The marker is removed and added
                                // again so it stays at the end after the new path.
                                String path = resultList.get(0).getPhotoPath();
                                 pathStr.remove(ADD_PIC);
                                 pathStr.add(path);
                                pathStr.add(ADD_PIC);
                                notifyDataSetCustomChanged();

                            }

                            @Override
                            public void onHanlderFailure(int requestCode, String errorMsg) {

                            }
                        });
                        attachMenu.dismiss();
                        break;
                    case 2:
                        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, new GalleryFinal.OnHanlderResultCallback() {

                            @Override
                            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                                 // Same steps as the camera branch, but for every returned photo.
                                 // notifyDataSetCustomChanged then drops the marker if the total
                                 // passes the limit.
                                 pathStr.remove("add_pic");
                                for (int j = 0 ; j < resultList.size(); j++) {
                                    String path = resultList.get(j).getPhotoPath();
                                    pathStr.add(path);


                                }
                                pathStr.add("add_pic");
                                notifyDataSetCustomChanged();
                            }

                            @Override
                            public void onHanlderFailure(int requestCode, String errorMsg) {

                            }
                        });
                        attachMenu.dismiss();
                        break;
                }
            }
        });
        // Shown at the bottom of the activity's rl_container view.
        attachMenu.showAtLocation((View) getActivity().findViewById(R.id.rl_container), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Keeps the marker only while the list holds five entries or fewer. For example, 4 images plus
     * the marker (5) keep the add tile. Adding one more gives 6, so the marker is removed and 5
     * images show. Deleting one of those 5 leaves 4, and the marker comes back.
     */
    public void notifyDataSetCustomChanged(){
        if (pathStr.size() > 5){
            pathStr.remove(ADD_PIC);
            mCommonAdapter.notifyDataSetChanged();
        }else {
            if (!pathStr.contains(ADD_PIC)) {
                pathStr.add(ADD_PIC);
            }
            mCommonAdapter.notifyDataSetChanged();
        }
    }




}
