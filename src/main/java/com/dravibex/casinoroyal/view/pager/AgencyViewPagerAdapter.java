/*
 * Adds nothing to its parent class, so pages and titles come from the two lists passed in, matched
 * by index.
 */
package com.dravibex.casinoroyal.view.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.athbk.slidingtablayout.model.TabInfo;

import java.util.ArrayList;

/**
 * The agency's two tabs, paged like the events'.
 */
public class AgencyViewPagerAdapter extends EventViewPagerAdapter {

    public AgencyViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> listFragment, ArrayList<TabInfo> listTab) {
        super(fm, listFragment, listTab);
    }
}
