/*
 * Holds one entrance button's icon and name views, fixing the name's width to the item_width
 * dimension and fitting each name into it. Clicks on the whole item are forwarded to the listener
 * the adapter passes in.
 */
package com.dradevia.genearchDev.fragments.main.activity;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.utils.CutOutUtil;

class EntranceViewHolder extends RecyclerView.ViewHolder {
    @NonNull
    private ImageView ivIcon;
    @NonNull
    private TextView tvIconName;
    private int maxNameLength;

    private View.OnClickListener clickCallback;

    EntranceViewHolder(@NonNull View itemView, View.OnClickListener callback) {
        super(itemView);
        ivIcon = itemView.findViewById(R.id.ivButtonIcon);
        tvIconName = itemView.findViewById(R.id.tvButtonIconName);
        // Pixel width of R.dimen.item_width, used both as the label's layout width and as the
        // limit for resizing and cutting the name.
        maxNameLength = (int) tvIconName.getResources().getDimension(R.dimen.item_width);
        ViewGroup.LayoutParams layoutParams = tvIconName.getLayoutParams();
        layoutParams.width = maxNameLength;
        tvIconName.setLayoutParams(layoutParams);
        tvIconName.setGravity(Gravity.CENTER_HORIZONTAL);

        clickCallback = callback;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickCallback) clickCallback.onClick(v);
            }
        });

    }


    void bind(@NonNull AppButtonBean buttonBean) {
        // Clears Glide's whole in-memory cache on each bind, not only this icon's entry.
        Glide.get(ivIcon.getContext()).clearMemory();
        Glide.with(ivIcon.getContext())
                .load(buttonBean.getIconname())
                .into(ivIcon);

        // The text size is shrunk first; the cut that follows reads getTextSize again, so it
        // measures against the new size.
        float textSize = CutOutUtil.resizeTextSize(tvIconName.getTextSize(), buttonBean.getName(), maxNameLength);
        tvIconName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvIconName.setText(CutOutUtil.cutOutString(tvIconName.getTextSize(), buttonBean.getName(), maxNameLength));
    }

}
