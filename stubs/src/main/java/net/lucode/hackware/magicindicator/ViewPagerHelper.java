// Replacement of MagicIndicator for running here: ties a MagicIndicator to a ViewPager so the selected tab follows the page.
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

/**
 * The pager's page events reach the indicator. The other way, a tapped title switches the pager
 * through the click listener the app gives each title.
 */
public class ViewPagerHelper {

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
