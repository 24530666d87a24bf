// Stand-in for the Hyphenate kefu easeui MediaManager (com.hyphenate.helpdesk.easeui.recorder) for running here: voice messages are not played here, so there is no player to release.
package com.hyphenate.helpdesk.easeui.recorder;

public class MediaManager {

    public static void release() {
    }
}
