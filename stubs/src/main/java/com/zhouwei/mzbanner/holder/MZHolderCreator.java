// Replacement of MZBannerView's MZHolderCreator (com.zhouwei.mzbanner) for running here: gives a new holder for each banner page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
