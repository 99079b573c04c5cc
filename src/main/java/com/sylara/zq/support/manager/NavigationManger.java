/*
 * Holds one fragment host, set up by init, and swaps the fragment shown in its container.
 * getManger throws TimeoutException until init has run, and later init calls are ignored, so the
 * first FragmentManager and container are kept. changeView records the outgoing fragment and does
 * nothing when the same fragment is requested again. It adds the first fragment to the container;
 * otherwise it removes the previous fragment and replaces it within one committed transaction.
 */
package com.sylara.zq.support.manager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.concurrent.TimeoutException;

/**
 * @desc    界面切换管理
 */

public class NavigationManger {
    private static NavigationManger manger;
    /**
     * fragment is the one currently shown; fromFragment holds the one being left during
     * changeView.
     */
    private Fragment fragment, fromFragment;
    private FragmentManager fragmentManager;
    private FrameLayout     frameLayout;

    NavigationManger(FragmentManager fragmentManager, FrameLayout frameLayout) {
        this.fragmentManager = fragmentManager;
        this.frameLayout = frameLayout;
    }


    public static void init(FragmentManager fragmentManager, FrameLayout f) {
        if (null == manger) {
            manger = new NavigationManger(fragmentManager, f);
        }
    }

    public static NavigationManger getManger() throws TimeoutException {
        if (null != manger) {
            return manger;
        } else {
            throw new TimeoutException("navigation没有初始化");
        }
    }


    public Fragment getFragment() {
        return fragment;
    }

    public void changeView(Fragment frag) {
        //记录当前fragment
        fromFragment = fragment;
        fragment = frag;
        if (fromFragment == fragment) {
            return;
        }
        Log.e("changeView: ", frag.toString());
        if (fragmentManager != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // No previous fragment means the container is still empty, so add is used instead of
            // replace.
            if (fromFragment == null) {
                fragmentTransaction.add(frameLayout.getId(), frag);
            } else {
                fragmentTransaction.remove(fromFragment);
                fragmentTransaction.replace(frameLayout.getId(), fragment);
            }
            fragmentTransaction.commit();
        }

    }
}
