/*
 * Hosts four pages in a ViewPager with four tab image buttons, and keeps the buttons' selected
 * images in step with the page shown. onActivityCreated calls initViewPager, which builds the
 * pages (one BoxFragment, then three MarketFragments) and adds a listener that redraws the buttons
 * on every page change. A tab click redraws the buttons and switches the page.
 * changeBackgroundTab, from the ChangeBackgroundTab interface, lets other code switch tabs after
 * popping the back stack down to a tagged entry. Tab index 0 to 3 must match the order of
 * initFragments and the cases in both switches.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.config.i.ChangeBackgroundTab;
import com.dravibex.casinoroyal.view.pager.ViewPagerIconAdapter;

import java.util.ArrayList;

public class MainFragment extends BaseFragment  implements ChangeBackgroundTab {

    @BindView(R.id.btn_box)
    ImageView btnBox;
    @BindView(R.id.btn_hot_new)
    ImageView btnHotNew;
    @BindView(R.id.btn_weapon)
    ImageView btnWeapon;
    @BindView(R.id.btn_equip)
    ImageView btnEquip;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_main;
    }

    public static MainFragment newInstance() {
        Bundle bundle = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // viewPager must already be bound at this point, because initViewPager uses it at once.
        initViewPager();
    }

    /**
     * Each button sets both its images and its page. When the page really changes, setCurrentItem
     * also fires onPageSelected, which sets the same images a second time.
     */
    @OnClick({R.id.btn_box, R.id.btn_hot_new, R.id.btn_weapon, R.id.btn_equip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_box:
                changeBackgroundTabButton(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.btn_hot_new:
                changeBackgroundTabButton(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.btn_weapon:
                changeBackgroundTabButton(2);
                viewPager.setCurrentItem(2);
                break;
            case R.id.btn_equip:
                changeBackgroundTabButton(3);
                viewPager.setCurrentItem(3);
                break;
        }
    }

    private void initViewPager() {
        final ArrayList<Fragment> fragments = initFragments();
        // Uses the child fragment manager, so the pages are nested inside this fragment rather
        // than the activity.
        ViewPagerIconAdapter adapter = new ViewPagerIconAdapter(getResources(), getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count (4), so every page stays alive while the user
        // switches tabs. Each MarketFragment therefore keeps its loaded list instead of being
        // rebuilt.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reach this path too, so the buttons follow the page whether it changed by
                // a swipe or by a click.
                changeBackgroundTabButton(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Insertion order fixes the tab index: 0 box, 1 hot/new, 2 weapon, 3 equip. The weapon page
     * passes 3 directly as its tab id, while the others use constants.
     */
    private ArrayList<Fragment> initFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        BoxFragment boxFragment = BoxFragment.newInstance(Constants.BOX_TYPE, "");
        fragments.add(boxFragment);
        MarketFragment HotNewFragment = MarketFragment.newInstance(Constants.HOTNEW_ID);
        fragments.add(HotNewFragment);
        MarketFragment weaponFragment = MarketFragment.newInstance(3);
        fragments.add(weaponFragment);
        MarketFragment equipFragment = MarketFragment.newInstance(Constants.EQUIP_ID);
        fragments.add(equipFragment);
        return fragments;
    }

    /**
     * Each case marks one button as selected and the other three as unselected. A position outside
     * 0..3 matches no case and leaves the images unchanged.
     */
    public void changeBackgroundTabButton(int position) {
        switch (position) {
            case 0:
                btnBox.setImageDrawable(getResources().getDrawable(R.drawable.btn_box_selected));
                btnHotNew.setImageDrawable(getResources().getDrawable(R.drawable.btn_hotnew_unselected));
                btnWeapon.setImageDrawable(getResources().getDrawable(R.drawable.btn_weapon_unselected));
                btnEquip.setImageDrawable(getResources().getDrawable(R.drawable.btn_equip_unselected));
                break;
            case 1:
                btnBox.setImageDrawable(getResources().getDrawable(R.drawable.btn_box_unselected));
                btnHotNew.setImageDrawable(getResources().getDrawable(R.drawable.btn_hotnew_selected));
                btnWeapon.setImageDrawable(getResources().getDrawable(R.drawable.btn_weapon_unselected));
                btnEquip.setImageDrawable(getResources().getDrawable(R.drawable.btn_equip_unselected));
                break;

            case 2:
                btnBox.setImageDrawable(getResources().getDrawable(R.drawable.btn_box_unselected));
                btnHotNew.setImageDrawable(getResources().getDrawable(R.drawable.btn_hotnew_unselected));
                btnWeapon.setImageDrawable(getResources().getDrawable(R.drawable.btn_weapon_selected));
                btnEquip.setImageDrawable(getResources().getDrawable(R.drawable.btn_equip_unselected));
                break;
            case 3:
                btnBox.setImageDrawable(getResources().getDrawable(R.drawable.btn_box_unselected));
                btnHotNew.setImageDrawable(getResources().getDrawable(R.drawable.btn_hotnew_unselected));
                btnWeapon.setImageDrawable(getResources().getDrawable(R.drawable.btn_weapon_unselected));
                btnEquip.setImageDrawable(getResources().getDrawable(R.drawable.btn_equip_selected));
                break;
        }
    }

    @Override
    public void changeBackgroundTab(int tab) {
        // With flags 0, entries above the one named TAG_FRAGMENT are popped and that entry stays.
        // If no entry has that name, nothing is popped. The tab is switched after the pop.
        getActivity().getSupportFragmentManager().popBackStackImmediate(Constants.TAG_FRAGMENT, 0);
        changeBackgroundTabButton(tab);
        viewPager.setCurrentItem(tab);
    }
}
