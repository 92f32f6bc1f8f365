/*
 * Screen for sending a complaint or feedback. It loads the complaint types from the server and
 * lets the user pick one in a checkable dialog. The user types the content with a live character
 * count, attaches photos from the camera or gallery, and the form is posted through Novate. Chosen
 * photo paths live in pathStr, which the grid adapter draws; notifyDataSetCustomChanged keeps the
 * ADD_PIC sentinel at its end whenever the list holds five or fewer entries, after every add or
 * delete. Submission sends plain form fields when only the sentinel is present and multipart
 * otherwise, and a success shows a confirmation dialog that pops this fragment off the back stack.
 */
package com.dradevia.genearchDev.fragments.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.dradevia.genearch.dialog.ShareDialog;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.h5.ShowImgActivity;
import com.dradevia.genearchDev.request.ComplainReq;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.complain.ComplainType;
import com.dradevia.genearchDev.response.complain.ComplainTypeResponse;
import com.dradevia.genearchDev.service.ActionSkyBaseSubscriber;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseNoDialogSubscriber;
import com.dradevia.genearchDev.utils.GalleryFinalSetUtils;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.widget.BottomPopWindow;
import com.dradevia.genearchDev.widget.FullyGridLayoutManager;
import com.dradevia.genearchDev.widget.MyQMUIDialog;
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

public class MyComplainFragment extends BaseFragment {


    @BindView(R.id.nav_bar)
    NavigationBar mNavBar;
    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.rl_select_type)
    RelativeLayout mRlSelectType;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.rv_image)
    RecyclerView mRv;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    private Unbinder bind;
    /**
     * Filled by getDataFromServer and read by the type dialog. It stays empty until that request
     * succeeds, so opening the dialog earlier shows no items.
     */
    private List<ComplainType> mComplainTypeList = new ArrayList<>();
    /**
     * Set only when the user taps an item in the type dialog; submit refuses to send while it is
     * null.
     */
    private ComplainType mComplainType;



    /**
     * Sentinel path that marks the add-photo tile. It is compared by value, never loaded as a
     * file, and skipped when upload parts are built.
     */
    public static final String ADD_PIC = "add_pic";
    @BindView(R.id.rl_container)
    RelativeLayout mRlContainer;
    /**
     * Ordered photo paths shown by the grid, plus the ADD_PIC sentinel. The adapter's delete and
     * click handlers index into it by adapter position, so every change to it is followed by
     * notifyDataSetCustomChanged.
     */
    private ArrayList<String> pathStr = new ArrayList<>();
    /**
     * Request codes handed to GalleryFinal; the result callbacks below do not inspect them.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    private CommonAdapter<String> mCommonAdapter;


    private ImageView mIvShare;
    private ShareDialog mShareDialog;
    @BindView(R.id.tv_num)
    TextView tvNum;

    @Override
    protected View onCreateView() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_complain, null);
        // Binding must happen before initViews, init or the text watcher touch any @BindView
        // field.
        bind = ButterKnife.bind(this, root);

        mIvShare = root.findViewById(R.id.iv_share);

        // Null when no share info exists for this screen's key; the share icon is then hidden and
        // its click does nothing.
        mShareDialog = SkyApplication.getInstance().getShareInfo(getActivity(), Router.KEY_MY_COMPLAIN);

        mIvShare.setVisibility(mShareDialog == null ? View.GONE : View.VISIBLE);
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareDialog != null)
                    mShareDialog.showDialog();

            }
        });

        initViews();

        // init seeds pathStr with the sentinel, so the grid starts with a single add-photo tile.
        init();
        // Sets up GalleryFinal without cropping before any camera or gallery pick can be opened.
        GalleryFinalSetUtils.setWithNoCrop(getContext());
        getDataFromServer();

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only displays the current length against 300; for example, 12 characters show as
                // 12/300.
                tvNum.setText(s.length() + "/300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return root;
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

    //初始化相关的adapter
    private void init() {
        pathStr.add(ADD_PIC);
        mCommonAdapter = new CommonAdapter<String>(getActivity(), R.layout.list_item_add_pic_small, pathStr) {
            @Override
            protected void convert(ViewHolder holder, final String s, final int position) {
                ImageView iv = holder.getView(R.id.iv_pic);
                ImageView ivDelete = holder.getView(R.id.iv_delete);
                TextView tv = (TextView) holder.getView(R.id.tv);
                Log.d("qwer",pathStr.size()+"           yu   ");
                // The visibility chosen here is overridden below: the sentinel tile always shows
                // its label and photo tiles never do. The label reads 添加照片 (add photo) at position
                // 0, otherwise position/size, so with two photos the sentinel at position 2 reads
                // 2/3.
                if(pathStr.size()>1){
                    tv.setVisibility(View.GONE);
                }else {
                    tv.setVisibility(View.VISIBLE);
                }
                if (position==0){
                    tv.setText("添加照片");
                }else {
                    tv.setText(position+"/"+pathStr.size());
                }
                if (ADD_PIC.equals(s)) {
                    Glide.with(getActivity())
                            .load(R.drawable.ic_cameras)
                            .into(iv);
                    ivDelete.setVisibility(View.GONE);
                    tv.setVisibility(View.VISIBLE);
                }
                else {
                    Glide.with(getActivity())
                            .load(s)
                            .into(iv);
                    ivDelete.setVisibility(View.VISIBLE);
                    tv.setVisibility(View.GONE);
                    // Removes by the position captured when this tile was bound.
                    // notifyDataSetCustomChanged then re-adds the sentinel if the list fell to
                    // five or fewer entries; for example, deleting one of five photos leaves four
                    // photos plus the add tile.
                    ivDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
                // The sentinel tile opens the camera/gallery menu; any photo tile opens
                // ShowImgActivity with its path and saving turned off.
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
        // Five is passed as the span count, the same as the entry threshold in
        // notifyDataSetCustomChanged.
        mRv.setLayoutManager(new FullyGridLayoutManager(getActivity(), 5) );
        mRv.setAdapter(mCommonAdapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding, which sets every bound view field back to null.
        bind.unbind();
    }


    @OnClick({R.id.rl_select_type, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select_type:
                selectType();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /*选择反馈类型*/
    private void selectType() {
        showSchoolDialog();
    }

    private void showSchoolDialog() {
        // setCheckedIndex(0) only marks the first row in the dialog; mComplainType stays unset
        // until an item is actually tapped.
        final QMUIDialog dialog = new MyQMUIDialog.CheckableListDialogBuilder(getContext())
                .setCheckedIndex(0)
                .addItems(mComplainTypeList, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The label and the stored type come from the same index into the shared
                        // list, so they always match.
                        mTvType.setText(mComplainTypeList.get(position).getContent());
                        mComplainType = mComplainTypeList.get(position);
                    }
                })
                .show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }

    //提交反馈
    private void submit() {
        String content = mEtContent.getText().toString().trim();
        // The phone number sent comes from the logged-in user, not from a field on this screen.
        String tel = SkyApplication.getInstance().getLoginUser().getTel();
        // Checks run in order, the type first and then non-blank trimmed content. Each failure
        // shows a toast and nothing is sent.
        if (mComplainType == null) {
            ToastUtils.show("请选择反馈类型");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请填写反馈内容");
            return;
        }

        Novate novate = NovateManager.createNovateWithTokenWithPic(getContext());
        SkyApi skyApi = novate.create(SkyApi.class);
        ComplainReq complainReq = new ComplainReq();
        complainReq.setComplainType(mComplainType.getID());
        complainReq.setContent(content);
        complainReq.setTel(tel);

        // One subscriber serves both request shapes chosen at the end. The loading dialog opens in
        // onStart and is closed in onError or onCompleted, so each outcome releases it.
        SkyBaseNoDialogSubscriber<BaseResponse<String>> subscriber = new SkyBaseNoDialogSubscriber<BaseResponse<String>>(getContext()) {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog("正在提交反馈");
            }

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                e.printStackTrace();
                closeLoadingDialog();
                ToastUtils.show("提交反馈异常");
            }

            @Override
            public void onNext(BaseResponse<String> response) {
                super.onNext(response);
                if (response.getCode() == BaseResponse.SUCCESS) {
                    // The dialog window is sized to a fixed 543 by 521 pixels through its layout
                    // attributes.
                    final Dialog dia = new Dialog(getActivity(), R.style.edit_AlertDialog_style);

                    dia.setContentView(R.layout.dialog4);
                    dia.setCanceledOnTouchOutside(false);
                    Window dialogWindow = dia.getWindow();
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = 543; // 宽度
                    lp.height = 521;// 高度
                    dialogWindow.setAttributes(lp);
                    // Listeners are wired on this separately inflated copy of dialog4. That copy
                    // replaces the content set above when it is passed to setContentView, so it is
                    // the one shown.
                    View inflate = View.inflate(getActivity(), R.layout.dialog4, null);
                    TextView tv_phone = inflate.findViewById(R.id.tv_phone);
                    TextView tv_name = inflate.findViewById(R.id.tv_name);
                    TextView tv_submit = inflate.findViewById(R.id.tv_submit);
                    TextView tv_title = inflate.findViewById(R.id.tv_title);
                    ImageView iv_cancel = inflate.findViewById(R.id.iv_cancel);
                    tv_name.setText(getActivity().getResources().getString(R.string.tc_info));
                    // With the cancel icon hidden and outside touches ignored, closing goes
                    // through tv_submit or the timer below, and both also pop the fragment.
                    iv_cancel.setVisibility(View.GONE);
                    iv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popBackStack();
                            dia.dismiss();
                        }
                    });
                    tv_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                popBackStack();
                                dia.dismiss();

                        }
                    });
                    dia.setContentView(inflate);
                    dia.show();

                    // close automatically after 5 seconds unless the user already closed it
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checking isShowing keeps popBackStack from running a second time
                            // after tv_submit has already dismissed the dialog.
                            if (dia.isShowing()) {
                                popBackStack();
                                dia.dismiss();
                            }
                        }
                    }, 5000);

                } else {
                    ToastUtils.show(response.getCode());
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                closeLoadingDialog();
            }
        };
        // Fewer than two entries means only the sentinel is present, so no files are attached.
        // Otherwise each non-sentinel path becomes a part named file with an octet-stream body;
        // for example, two photos plus the sentinel give two parts.
        if (pathStr.size() < 2) {
            novate.call(skyApi.complain(complainReq.createRequestBodyMap()), subscriber);
        } else {
            List<MultipartBody.Part> filePart = new ArrayList<>();
            for (int i = 0; i < pathStr.size(); i++) {
                if (!ADD_PIC.equalsIgnoreCase(pathStr.get(i))) {
                   File file = new File(pathStr.get(i));
                    RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                    filePart.add(MultipartBody.Part.createFormData("file", file.getName(), fileBody));
                }
            }
            novate.call(skyApi.complain(complainReq.createRequestBodyMap(), filePart), subscriber);
        }
    }


    public void getDataFromServer() {
        Novate novate = NovateManager.createNovateWithToken(getContext());
        SkyApi skyApi = novate.create(SkyApi.class);
        // The list is replaced only on a success code, so an error or a non-success response
        // leaves earlier types in place.
        novate.call(skyApi.complainType(), new ActionSkyBaseSubscriber<BaseResponse<ComplainTypeResponse>>(getContext()) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                e.printStackTrace();
                ToastUtils.show("获取反馈类型失败");
            }

            @Override
            public void onNext(BaseResponse<ComplainTypeResponse> response) {
                if (response.getCode() == BaseResponse.SUCCESS) {
                    mComplainTypeList.clear();
                    mComplainTypeList.addAll(response.getData().getComplainTypeList());
                }
            }
        });

    }

    //选择图片
    public void showPicChooseMenu() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mEtContent.getWindowToken(), 0);
        final BottomPopWindow photoWindow = new BottomPopWindow(getActivity(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Button indices follow this array's order: 0 cancels, 1 opens the camera and 2 opens the
        // gallery.
        photoWindow.setBtnText(new int[]{R.string.cancel, R.string.photo, R.string.from_gallery});
        photoWindow.setOnActionClickedListener(new BottomPopWindow.OnActionClickedListener() {
            @Override
            public void onActionClicked(int action) {
                switch (action) {
                    case 0:
                        photoWindow.dismiss();
                        break;
                    case 1://拍摄

                        GalleryFinal.openCamera(REQUEST_CODE_CAMERA, new GalleryFinal.OnHanlderResultCallback() {
                            @Override
                            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                                // Only the first returned photo is used. Removing the sentinel
                                // before appending and adding it back afterwards keeps the add
                                // tile last.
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
                        photoWindow.dismiss();

                        break;
                    case 2://来自相册

                        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, new GalleryFinal.OnHanlderResultCallback() {
                            @Override
                            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                                // Every returned path is appended in order between removing and
                                // re-adding the sentinel, so the add tile stays last.
                                pathStr.remove(ADD_PIC);
                                for (int i = 0; i < resultList.size(); i++) {
                                    String path = resultList.get(i).getPhotoPath();

                                    pathStr.add(path);
                                }
                                pathStr.add(ADD_PIC);
                                notifyDataSetCustomChanged();


                            }

                            @Override
                            public void onHanlderFailure(int requestCode, String errorMsg) {

                            }
                        });
                        photoWindow.dismiss();

                        break;
                }
            }
        });

        // Anchored to the bottom of the activity's rl_container view.
        photoWindow.showAtLocation((View) getActivity().findViewById(R.id.rl_container), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Keeps the sentinel rule. Above five entries the sentinel is dropped, so five photos plus the
     * sentinel become five photos with no add tile; at five or fewer it is appended if absent.
     * Both branches refresh the whole adapter.
     */
    public void notifyDataSetCustomChanged() {
        if (pathStr.size() > 5) {
            pathStr.remove(ADD_PIC);
            mCommonAdapter.notifyDataSetChanged();

        } else {
            if (!pathStr.contains(ADD_PIC)) {
                pathStr.add(ADD_PIC);
            }
            mCommonAdapter.notifyDataSetChanged();
        }
    }
}
