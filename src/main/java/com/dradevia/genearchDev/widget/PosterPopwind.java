/*
 * Shows a poster image in a popup and handles taps on the image and on the close button. setData
 * stores the Poster and loads its picture into the image view that init assigns. setData must
 * therefore be called before any click, because onClick reads poster. A tap on the image records
 * an analytics event, sends a poster log request and jumps through Router. A tap on close only
 * sends the log request. Both paths dismiss the popup.
 */
package com.dradevia.genearchDev.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseSubscriber;
import com.dradevia.genearchDev.skyResponse.Poster;
import com.dradevia.genearch.custom.GlideRoundTransform;
import com.tamic.novate.Novate;
import com.umeng.analytics.MobclickAgent;

public class PosterPopwind extends BasePopwind implements View.OnClickListener {

    private ImageView image;
    private ImageView close;
    private Poster poster;

    public PosterPopwind(Activity context) {
        super(context);
    }

    @Override
    protected void init(View layout) {
        image = (ImageView) layout.findViewById(R.id.poster_image);
        close = (ImageView) layout.findViewById(R.id.poster_close);
        // Both views share this instance as their listener, and onClick tells them apart by view
        // id.
        image.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    @Override
    protected int getLayoutInflater() {
        return R.layout.pop_poster;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.poster_image:
                // Records a Umeng analytics event for the tap before any network work starts.
                MobclickAgent.onEvent(context, "poster", "广告");
                //点击请求接口
                Novate novate = NovateManager.createNovateWithToken(context);
                SkyApi skyApi = novate.create(SkyApi.class);
                Student loginStudent = SkyApplication.getInstance().getLoginStudent();
                // When no student is logged in, the request reports student id 0 instead of
                // failing.
                int studentId = loginStudent != null ? loginStudent.getStudentId() : 0;
                // The last argument is 0 here and 1 in the close branch, which is the only
                // difference between the two log requests. The onError override is empty, so a
                // failed request gets no handling here. The jump below does not use the response.
                novate.call(skyApi.saveAppPosterLog(poster.getId(), studentId, 1, 1, 0), new SkyBaseSubscriber<BaseResponse>(context) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                    }
                });
                // Copies the poster's key, url and id into a button bean so Router can handle it
                // like any other app button.
                AppButtonBean bean = new AppButtonBean();
                bean.setAppKey(poster.getAppKey());
                bean.setUrl(poster.getUrl());
                bean.setId(poster.getId());
                // Only a poster whose app key matches Router.KEY_H5 gets url type 1; any other
                // poster keeps the bean's default url type.
                if (poster.getAppKey() == Router.KEY_H5) {
                    bean.setUrlType(1);
                }
                Router.doJump(context, bean);
                dismiss();
                break;
            case R.id.poster_close:
                //点击请求接口
                Novate novateC = NovateManager.createNovateWithToken(context);
                SkyApi skyApiC = novateC.create(SkyApi.class);
                Student loginStudentC = SkyApplication.getInstance().getLoginStudent();
                int studentIdC = loginStudentC != null ? loginStudentC.getStudentId() : 0;
                novateC.call(skyApiC.saveAppPosterLog(poster.getId(), studentIdC, 1, 1, 1), new SkyBaseSubscriber<BaseResponse>(context) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {

                    }
                });
                dismiss();
                break;
        }
    }


    public void setData(Poster poster) {
        this.poster = poster;
        // Loads into image, which init assigns, with rounded corners applied by
        // GlideRoundTransform.
        Glide.with(context).load(poster.getPoster()).apply(new RequestOptions().transform(new GlideRoundTransform(4))).into(image);
    }
}
