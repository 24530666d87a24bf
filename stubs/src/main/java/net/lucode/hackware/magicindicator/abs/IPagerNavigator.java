// Replacement of MagicIndicator for running here: what a MagicIndicator forwards the pager's page events to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Called when the navigator is put into its MagicIndicator.
     */
    void onAttachToMagicIndicator();
}
