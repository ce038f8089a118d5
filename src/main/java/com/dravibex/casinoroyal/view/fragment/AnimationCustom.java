/*
 * Item animator for a RecyclerView that calls EndAnimation on the owning DaoBauVatFragment each
 * time a change animation is requested, then hands the change to DefaultItemAnimator. With a null
 * fragment, only the default change animation runs.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.view.adapter.DBVAdapter;

public class AnimationCustom extends DefaultItemAnimator {
    private Context context;
    private DaoBauVatFragment fragment;

    public AnimationCustom(Context context, DaoBauVatFragment fm) {
        this.fragment = fm;
        this.context = context;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.move);
        DBVAdapter.UserViewHolder holder = (DBVAdapter.UserViewHolder) oldHolder;

        // The fragment is notified before the default change animation is queued, so EndAnimation
        // runs once per animateChange call.
        if (fragment != null)
            fragment.EndAnimation();

        // Returning the superclass result keeps DefaultItemAnimator's own bookkeeping, which tells
        // the RecyclerView whether runPendingAnimations is needed.
        return super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
    }

    @Override
    public void onChangeStarting(RecyclerView.ViewHolder item, boolean oldItem) {
        super.onChangeStarting(item, oldItem);
    }

    @Override
    public void onChangeFinished(RecyclerView.ViewHolder item, boolean oldItem) {
        super.onChangeFinished(item, oldItem);
    }

}
