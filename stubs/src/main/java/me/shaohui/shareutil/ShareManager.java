// Replacement of shaohui's ShareUtil ShareManager (me.shaohui.shareutil) for running here: keeps the share configuration.
package me.shaohui.shareutil;

public class ShareManager {

    static ShareConfig CONFIG;

    public static void init(ShareConfig config) {
        CONFIG = config;
    }
}
