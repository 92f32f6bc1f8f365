package com.dradevia.genearchDev.skyResponse.order;

import com.dradevia.genearchDev.R;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A way to pay. Its id tells WeChat Pay (contains "wx") from Alipay (contains "ali"); checked marks
 * the one the user picked.
 */
public class PaymentPluginsBean implements Serializable {

    @SerializedName(value = "id", alternate = {"paymentPluginId"})
    private String id;
    private String name;
    private String logo;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * The icon of this way to pay, or 0 when the id is neither WeChat Pay nor Alipay.
     */
    public int getResId() {
        String lower = id == null ? "" : id.toLowerCase();
        if (lower.contains("wx")) {
            return R.drawable.icon_wx_pay;
        }
        if (lower.contains("ali")) {
            return R.drawable.icon_alipay;
        }
        return 0;
    }

    /**
     * The label of this way to pay; the server's name when the id is neither WeChat Pay nor Alipay.
     */
    public String getStringRes() {
        String lower = id == null ? "" : id.toLowerCase();
        if (lower.contains("wx")) {
            return "微信支付";
        }
        if (lower.contains("ali")) {
            return "支付宝";
        }
        return name;
    }
}
