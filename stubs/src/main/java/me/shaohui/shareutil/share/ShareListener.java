// Replacement of shaohui's ShareUtil ShareListener (me.shaohui.shareutil) for running here: told how a share ended.
package me.shaohui.shareutil.share;

public abstract class ShareListener {

    public abstract void shareSuccess();

    public abstract void shareFailure(Exception e);

    public abstract void shareCancel();
}
