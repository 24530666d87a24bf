// Stand-in for the Hyphenate kefu easeui CommonUtils (com.hyphenate.helpdesk.easeui.util) for running here: whether the chat screen is the only one in its task.
package com.hyphenate.helpdesk.easeui.util;

import android.app.Activity;
import android.content.Context;

public class CommonUtils {

    public static boolean isSingleActivity(Context context) {
        return context instanceof Activity && ((Activity) context).isTaskRoot();
    }
}
