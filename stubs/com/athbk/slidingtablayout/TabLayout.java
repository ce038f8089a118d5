/*
 * Stand-in for athbk SlidingTabLayout's TabLayout (the library is not served here): one title a
 * page of the ViewPager, the current one marked, a tap switches pages.
 */
package com.athbk.slidingtablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabLayout extends LinearLayout {

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(final ViewPager viewPager, SlidingTabAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(8, 16, 8, 16);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mark(position);
            }
        });
        mark(viewPager.getCurrentItem());
    }

    private void mark(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? Color.WHITE : Color.LTGRAY);
            tab.setBackgroundColor(i == position ? Color.rgb(0xB0, 0x30, 0x20) : Color.rgb(0x20, 0x20, 0x30));
        }
    }
}
