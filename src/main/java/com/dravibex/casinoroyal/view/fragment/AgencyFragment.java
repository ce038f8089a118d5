/*
 * Shows a titled screen with two tabs: an AgencyVipFragment built with type 1 and another with
 * type 2, in a ViewPager linked to a sliding tab strip. newInstance stores the type and the title
 * in the fragment arguments. onActivityCreated reads them back, sets the title and builds the
 * pager, so the fragment must be created through newInstance, or getArguments() returns null
 * there.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.athbk.slidingtablayout.TabLayout;
import com.athbk.slidingtablayout.model.TabInfo;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.MyTextViewUTM;
import com.dravibex.casinoroyal.view.pager.AgencyViewPagerAdapter;

import java.util.ArrayList;

public class AgencyFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Argument keys, written by newInstance and read in onActivityCreated.
     */
    private static final String KEY_TYPE_EVENT = "KEY_TYPE_EVENT";
    private static final String KEY_TYPE_EVENT_TITLE = "KEY_TYPE_EVENT_TITLE";
    private int type;
    private String title;

    @BindView(R.id.txt_title)
    MyTextViewUTM txtTitle;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_event;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public static AgencyFragment newInstance(int type, String title) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE_EVENT, type);
        args.putString(KEY_TYPE_EVENT_TITLE, title);
        AgencyFragment fragment = new AgencyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads back the values that newInstance stored.
        type = getArguments().getInt(KEY_TYPE_EVENT);
        title = getArguments().getString(KEY_TYPE_EVENT_TITLE);
        txtTitle.setText(title);
        initViewPager();
    }

    public void initViewPager() {
        // Tab order matches the page order below: index 0 is agency_vip with type 1, and index 1
        // is agency_equipment with type 2.
        String[] titleArray = new String[]{
                getResources().getString(R.string.agency_vip),
                getResources().getString(R.string.agency_equipment)
        };
        ArrayList<TabInfo> listTab = new ArrayList<TabInfo>();
        for (int i = 0; i < titleArray.length; i++) {
            TabInfo tabInfo = new TabInfo(titleArray[i]);
            listTab.add(tabInfo);
        }
        ArrayList<Fragment> listFragment = new ArrayList<>();
        listFragment.add(AgencyVipFragment.newInstance(1));
        listFragment.add(AgencyVipFragment.newInstance(2));
        // Uses the child fragment manager because the pages are nested inside this fragment.
        AgencyViewPagerAdapter adapter = new AgencyViewPagerAdapter(getChildFragmentManager(), listFragment, listTab);
        viewPager.setAdapter(adapter);
        // With a limit equal to the page count, here 2, the pager keeps both pages alive while the
        // user swipes between the tabs.
        viewPager.setOffscreenPageLimit(listFragment.size());
        // The tab strip is linked only after the pager has its adapter, and gets the same adapter
        // for its tab titles.
        tabLayout.setViewPager(viewPager, adapter);
        // Opens on the first tab, agency_vip.
        viewPager.setCurrentItem(0);
    }
}
