// Stand-in for versionchecklib (com.allenliu.versionchecklib, not served on Maven Central): the update's download
// address. The download starts without a dialog, so the title and content are not shown.
package com.allenliu.versionchecklib.v2.builder;

public final class UIData {
    String downloadUrl;

    public static UIData create() {
        return new UIData();
    }

    public UIData setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public UIData setTitle(String title) {
        return this;
    }

    public UIData setContent(String content) {
        return this;
    }
}
