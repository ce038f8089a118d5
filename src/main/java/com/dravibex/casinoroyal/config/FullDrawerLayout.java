package com.dravibex.casinoroyal.config;

import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

/**
 * DrawerLayout whose drawer may open at the full screen width. DrawerLayout keeps a margin beside
 * every drawer; a drawer declared match_parent is measured again here across the whole width.
 */
public class FullDrawerLayout extends DrawerLayout {

    public FullDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() == GONE || lp.width != LayoutParams.MATCH_PARENT) {
                continue;
            }
            int gravity = GravityCompat.getAbsoluteGravity(lp.gravity,
                    ViewCompat.getLayoutDirection(this));
            if ((gravity & (Gravity.LEFT | Gravity.RIGHT)) == 0) {
                // The content view, already full size
                continue;
            }
            child.measure(
                    MeasureSpec.makeMeasureSpec(width - lp.leftMargin - lp.rightMargin, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }
}
