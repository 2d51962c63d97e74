/*
 * Part of the stand-in for the Aliyun VOD player and its player view (com.aliyun.vodplayer,
 * com.aliyun.vodplayerview, not served). The view is a plain View that plays no media: the VOD
 * service is not reachable.
 */
package com.aliyun.vodplayer.media;

/**
 * A video source: video id and STS credentials (setAkSceret is the SDK's own spelling).
 */
public class AliyunVidSts {

    private String mVid;
    private String mAcId;
    private String mAkSceret;
    private String mSecurityToken;
    private String mTitle;

    public void setVid(String vid) {
        mVid = vid;
    }

    public void setAcId(String acId) {
        mAcId = acId;
    }

    public void setAkSceret(String akSceret) {
        mAkSceret = akSceret;
    }

    public void setSecurityToken(String securityToken) {
        mSecurityToken = securityToken;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String toString() {
        return "AliyunVidSts[vid=" + mVid + ", title=" + mTitle + "]";
    }
}
