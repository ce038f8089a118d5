/*
 * Binds the seven view fields of a TaixiuHistoryAdapter row holder to the views with matching ids
 * in the row's view. unbind sets them all back to null.
 */
package com.dravibex.casinoroyal.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravibex.casinoroyal.R;

public class TaixiuHistoryAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private TaixiuHistoryAdapter.UserViewHolder target;

  @UiThread
  public TaixiuHistoryAdapter$UserViewHolder_ViewBinding(TaixiuHistoryAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view is not the given class, so
    // every one of these ids must exist in the row layout.
    target.STT = Utils.findRequiredViewAsType(source, R.id.STT, "field 'STT'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSession = Utils.findRequiredViewAsType(source, R.id.tv_session, "field 'tvSession'", TextView.class);
    target.tvBet = Utils.findRequiredViewAsType(source, R.id.tv_bet, "field 'tvBet'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvPrize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'tvPrize'", TextView.class);
    target.itemHis = Utils.findRequiredViewAsType(source, R.id.item_his, "field 'itemHis'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaixiuHistoryAdapter.UserViewHolder target = this.target;
    // Calling unbind twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later unbind call fails at the null check.
    this.target = null;

    target.STT = null;
    target.tvTime = null;
    target.tvSession = null;
    target.tvBet = null;
    target.tvResult = null;
    target.tvPrize = null;
    target.itemHis = null;
  }
}
