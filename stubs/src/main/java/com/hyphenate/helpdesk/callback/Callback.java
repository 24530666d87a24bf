// Stand-in for the Hyphenate kefu SDK's Callback (com.hyphenate.helpdesk.callback) for running here: the outcome of a chat client call.
package com.hyphenate.helpdesk.callback;

public interface Callback {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
