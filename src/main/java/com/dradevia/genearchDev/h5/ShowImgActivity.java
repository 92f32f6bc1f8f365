/*
 * Shows one image full screen from the "image" extra and can save it to the gallery. onCreate
 * loads the image with Glide, using the default picture as placeholder and on error. It closes on
 * a tap of the image and shows the save button unless "showSave" is false. saveImage fetches the
 * bitmap again on the app's executor, inserts it into MediaStore and reports the result in a toast
 * on the UI thread.
 */
package com.dradevia.genearchDev.h5;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragmentActivity;

/**
 * 查看大图：显示 "image" 给出的图片（网址或本地路径），点图片返回；"showSave" 为 true（默认）时可把图片保存到相册。
 */
public class ShowImgActivity extends BaseFragmentActivity {
    /**
     * Kept in a field so the background save loads the same address.
     */
    private String mImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_img);
        mImage = getIntent().getStringExtra("image");
        // Defaults to true, so callers that pass no flag, such as SKYJsInterface.bigImage, get the
        // button.
        boolean showSave = getIntent().getBooleanExtra("showSave", true);

        ImageView ivImg = findViewById(R.id.iv_img);
        Glide.with(this).load(mImage)
                .apply(new RequestOptions().placeholder(R.drawable.default_pic).error(R.drawable.default_pic))
                .into(ivImg);
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View tvSave = findViewById(R.id.tv_save);
        // GONE also takes the button out of the layout; the listener below is set either way but
        // cannot be tapped while hidden.
        tvSave.setVisibility(showSave ? View.VISIBLE : View.GONE);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });
    }

    /**
     * Loads the full image off the main thread and inserts it into the media store.
     */
    private void saveImage() {
        SkyApplication.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                boolean saved;
                try {
                    // submit().get() blocks until Glide delivers the bitmap, which is why this
                    // runs on the executor and not on the main thread.
                    Bitmap bitmap = Glide.with(getApplicationContext()).asBitmap().load(mImage).submit().get();
                    // insertImage returns null when the insert fails, and that counts as not
                    // saved.
                    saved = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "image", null) != null;
                } catch (Exception e) {
                    e.printStackTrace();
                    saved = false;
                }
                // A final copy is needed because the inner Runnable can capture only final locals,
                // and saved is assigned in two branches.
                final boolean ok = saved;
                // Toasts must be shown from the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ShowImgActivity.this, ok ? "保存成功" : "保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    protected int getContextViewId() {
        return R.id.class_module;
    }
}
