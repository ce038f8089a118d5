/*
 * Builds the event screen: a title from the fragment arguments above a pager of three tabbed child
 * fragments. newInstance stores the type and title in the arguments. onActivityCreated reads them
 * back, shows the title and only then calls initViewPager, so the type is set before it is passed
 * to the news tab. Tab labels and child fragments sit in two lists that the adapter and tab layout
 * pair by index, so their orders must match.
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
import com.dravibex.casinoroyal.view.pager.EventViewPagerAdapter;

import java.util.ArrayList;

public class EventFragment extends BaseFragment{

    @BindView(R.id.txt_title)
    MyTextViewUTM txtTitle;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    private String title;
    private int type;

    private static final String KEY_TYPE_EVENT= "KEY_TYPE_EVENT";
    private static final String KEY_TYPE_EVENT_TITLE = "KEY_TYPE_EVENT_TITLE";

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_event;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Use this factory rather than the bare constructor, because onActivityCreated reads both
     * values from the arguments set here.
     */
    public static EventFragment newInstance(int type, String title) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE_EVENT, type);
        args.putString(KEY_TYPE_EVENT_TITLE, title);

        EventFragment fragment = new EventFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        type = getArguments().getInt(KEY_TYPE_EVENT);
        title = getArguments().getString(KEY_TYPE_EVENT_TITLE);

        txtTitle.setText(title);
        // Must run after type is assigned, since initViewPager hands type to
        // EventNewsFragment.newInstance.
        initViewPager();
    }

    public void initViewPager(){

        // Tab labels go news, hot, wheel, matching the order fragments are added below; index 0,
        // the news tab, is the one shown first.
        String[] titleArray = {
                getResources().getString(R.string.event_news),
                getResources().getString(R.string.event_hot),
                getResources().getString(R.string.lucky_wheel)};
        ArrayList<TabInfo> listTab = new ArrayList<>();
        for (int i=0; i<titleArray.length; i++){
            TabInfo tabInfo = new TabInfo(titleArray[i]);
            listTab.add(tabInfo);
        }

        /**** set data vào các fragment child ****/
        ArrayList<Fragment> listFragment = new ArrayList<>();
        listFragment.add(EventNewsFragment.newInstance(type));
        listFragment.add(EventHotFragment.newInstance());
        listFragment.add(LuckyWheelFragment.newInstance());

        // The child fragment manager ties the pages' lifetime to this fragment rather than to the
        // activity.
        EventViewPagerAdapter adapter = new EventViewPagerAdapter(
                getChildFragmentManager(), listFragment, listTab);
        /**** adapter viewpage hiển thị tab ****/
        viewPager.setAdapter(adapter);
        /**** số lượng fragment có thể giữ lại cả 3 fragment hiển thị ****/
        viewPager.setOffscreenPageLimit(listFragment.size());
        /**** setViewPage cho tab để tab hiển thị cùng viewpage ****/
        tabLayout.setViewPager(viewPager, adapter);
        /**** fragment mặc định là 0 ****/
        viewPager.setCurrentItem(0);
    }
}
