// Replacement of shaohui's ShareUtil ShareConfig (me.shaohui.shareutil) for running here: the WeChat app id and secret shares are made with.
package me.shaohui.shareutil;

public class ShareConfig {

    private String wxId;
    private String wxSecret;

    public static ShareConfig instance() {
        return new ShareConfig();
    }

    public ShareConfig wxId(String id) {
        wxId = id;
        return this;
    }

    public ShareConfig wxSecret(String secret) {
        wxSecret = secret;
        return this;
    }

    String getWxId() {
        return wxId;
    }
}
