/*
 * Stand-in for the Gensee SDK: what VodSite.getVodObject is asked for: the site, the account and the
 * recording (liveId).
 */
package com.gensee.entity;

import com.gensee.common.ServiceType;

/**
 * Only liveId is read; the other settings do nothing here, unlike Gensee, which uses them to log
 * in.
 */
public class InitParam {
    private String domain;
    private String loginAccount;
    private String loginPwd;
    private String liveId;
    private String nickName;
    private ServiceType serviceType;
    private boolean download;

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }
}
