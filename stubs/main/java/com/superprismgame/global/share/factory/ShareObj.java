// Stand-in for the global SDK's share object (the real SDK is served by no registry).
package com.superprismgame.global.share.factory;

import android.net.Uri;

public class ShareObj {

    private int sharePlatform;
    private int shareType;
    private String webLink;
    private Uri imgUri;

    public int getSharePlatform() {
        return sharePlatform;
    }

    public void setSharePlatform(int sharePlatform) {
        this.sharePlatform = sharePlatform;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public Uri getImgUri() {
        return imgUri;
    }

    public void setImgUri(Uri imgUri) {
        this.imgUri = imgUri;
    }

    public static class Builder {
        public ShareObj build() {
            return new ShareObj();
        }
    }
}
