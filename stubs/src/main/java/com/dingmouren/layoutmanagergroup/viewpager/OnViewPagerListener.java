// Replacement of layoutmanagergroup's OnViewPagerListener (com.dingmouren.layoutmanagergroup) for running here: told when the first page is in, a page leaves and a page settles.
package com.dingmouren.layoutmanagergroup.viewpager;

public interface OnViewPagerListener {

    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
