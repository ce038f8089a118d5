package com.dravibex.casinoroyal.view.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.athbk.slidingtablayout.SlidingTabAdapter;
import com.athbk.slidingtablayout.model.TabInfo;

import java.util.ArrayList;

/**
 * Pages with their tab titles, for the sliding tab strip.
 */
public class AgencyViewPagerAdapter extends SlidingTabAdapter {

    private ArrayList<Fragment> listFragment;
    private ArrayList<TabInfo> listTab;

    public AgencyViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> listFragment, ArrayList<TabInfo> listTab) {
        super(fm);
        this.listFragment = listFragment;
        this.listTab = listTab;
    }

    @Override
    public Fragment getItem(int position) {
        return listFragment.get(position);
    }

    @Override
    public int getCount() {
        return listFragment.size();
    }

    @Override
    protected String getTitle(int position) {
        return listTab.get(position).getTitle();
    }
}
