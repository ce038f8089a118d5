/* Stand-in for athbk SlidingTabLayout's SlidingTabAdapter: a page adapter that names its tabs. */
package com.athbk.slidingtablayout;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class SlidingTabAdapter extends FragmentPagerAdapter {

    public SlidingTabAdapter(FragmentManager fm) {
        super(fm);
    }

    protected abstract String getTitle(int position);
}
