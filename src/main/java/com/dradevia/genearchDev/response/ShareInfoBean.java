package com.dradevia.genearchDev.response;

/**
 * What the payment-success page shares and shows: the link, title and subtitle, picture, poster
 * page, the remark under the result, the message when a share fails, and the side button (hidden
 * when hiddenBtn is 1).
 */
public class ShareInfoBean {

    private String url;
    private String title;
    private String subTitle;
    private String posterRedirect;
    private String img;
    private String remark;
    private String shareFailedMessage;
    private int hiddenBtn;
    private String btnTitle;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPosterRedirect() {
        return posterRedirect;
    }

    public String getImg() {
        return img;
    }

    public String getRemark() {
        return remark;
    }

    public String getShareFailedMessage() {
        return shareFailedMessage;
    }

    public int getHiddenBtn() {
        return hiddenBtn;
    }

    public String getBtnTitle() {
        return btnTitle;
    }
}
