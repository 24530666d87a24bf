package com.norlabex.rabbit.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.norlabex.rabbit.ui.fragment.BaseFragment;

import java.util.List;

/**
 * Offers a back press to the fragments on screen before the activity handles it.
 */
public class HandleBackUtil {

    /**
     * Asks the visible fragments of the activity, the most recently added first and each one's
     * children before itself, whether they handle the back press. Returns true when one did.
     */
    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment == null || !fragment.isAdded() || !fragment.isVisible()) {
                continue;
            }
            if (handleBackPress(fragment.getChildFragmentManager())) {
                return true;
            }
            if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
