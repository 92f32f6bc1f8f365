/*
 * Lets the user edit one value of a UpdataStudentReq passed in through the Intent, either a phone
 * number or an address. The choice depends on the "type" extra. onCreate reads both extras and
 * initView hides whichever input does not apply. A click on the bound id left runs updatePhone,
 * which checks the field for input, copies it into the request and posts the request through
 * Novate. The request goes as multipart when it carries a file path. On a success code, the
 * subscriber broadcasts a refresh on EventBus and closes the screen.
 */
package com.dradevia.genearchDev.activitys.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.request.UpdataStudentReq;
import com.dradevia.genearchDev.response.Base;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseSubscriber;
import com.dradevia.genearchDev.utils.GalleryFinalSetUtils;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.widget.NavigationBar;
import com.tamic.novate.Novate;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class UpDatePhoneActivity extends BaseFragmentActivity {

    @BindView(R.id.nav_bar)
    NavigationBar navBar;
    @BindView(R.id.update_phone_edit)
    EditText updatePhoneEdit;
    @BindView(R.id.update_address_edit)
    EditText updateAddressEdit;


    /**
     * Compared with "phone" and "address". It stays null when the login check in onCreate returns
     * early.
     */
    String type;
    /**
     * Taken from the "update" extra. Unchanged fields are sent back as received, together with the
     * one edited value.
     */
    UpdataStudentReq updataStudentReq;


    @Override
    protected int getContextViewId() {
        // The layout is set directly in onCreate with setContentView rather than through this
        // value.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone);
        ButterKnife.bind(this);
        GalleryFinalSetUtils.setWithCropSquare(this);

        // When not logged in, onCreate returns before it sets the back listener or reads the
        // extras. type then stays null, and updatePhone returns at its null check without sending
        // anything.
        if (!isLogin()) {
            return;
        }

        navBar.setOnNavBackListener(new NavigationBar.OnNavBackListener() {
            @Override
            public void onNavBackClick() {
                finish();
            }
        });

        updataStudentReq = (UpdataStudentReq) getIntent().getSerializableExtra("update");
        type = getIntent().getStringExtra("type");
        initView();

    }

    private void initView() {
        // For "phone" only the phone input stays visible. For "address" only the address input
        // stays visible and the title changes. Any other value leaves both inputs visible.
        if (type.equals("phone")) {
            updateAddressEdit.setVisibility(View.GONE);
        }
        if (type.equals("address")) {
            updatePhoneEdit.setVisibility(View.GONE);
            navBar.setText("收货地址");
        }
    }


    @OnClick({R.id.left})
    public void onViewClicked(View view) {
        // Only the id left is handled. Its binding is attached by UpDatePhoneActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.left:
                updatePhone();
                break;
        }
    }

    private void updatePhone() {
        // Returns early when onCreate skipped reading the extras.
        if (type == null) {
            return;
        }
        if (type.equals("phone")) {
            // An empty field shows a prompt and stops, so no request is sent. For a type other
            // than "phone" or "address", neither check runs and the request is sent with no field
            // changed.
            if (TextUtils.isEmpty(updatePhoneEdit.getText().toString())) {
                ToastUtils.show("请添加手机号");
                return;
            }
            updataStudentReq.setFatherTel(updatePhoneEdit.getText().toString());
        }

        if (type.equals("address")) {
            if (TextUtils.isEmpty(updateAddressEdit.getText().toString())) {
                ToastUtils.show("请添加地址");
                return;
            }
            updataStudentReq.setAddress(updateAddressEdit.getText().toString());
        }

        SkyBaseSubscriber<BaseResponse<Base>> subscriber = new SkyBaseSubscriber<BaseResponse<Base>>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Failures only show the error message, and the screen stays open so the user can
                // retry.
                e.printStackTrace();
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<Base> baseResponse) {
                super.onNext(baseResponse);
                ToastUtils.show(baseResponse.getMessage());
                // On a success code, listeners on the default EventBus receive the plain string
                // "updateStudent" as the refresh signal, and the screen closes.
                if (baseResponse.getCode() == BaseResponse.SUCCESS) {
                    EventBus.getDefault().post("updateStudent");
                    UpDatePhoneActivity.this.finish();
                }
            }
        };

        // The Novate client is created with the login token, so it depends on the logged-in state
        // checked in onCreate.
        Novate novate = NovateManager.createNovateWithToken(this);
        SkyApi api = novate.create(SkyApi.class);
        // Without a path, only the field map is sent. With a path, the file at that path is
        // attached as form part "file" with its own file name.
        if (updataStudentReq.getPath() == null) {
            novate.call(api.upDateStudent(updataStudentReq.createRequestBodyMap()), subscriber);
        } else {
            File file = new File(updataStudentReq.getPath());
            // The file is sent as application/octet-stream, whatever its real content.
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            novate.call(api.upDateStudent(updataStudentReq.createRequestBodyMap(), body), subscriber);
        }

    }

}
