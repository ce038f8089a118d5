/*
 * Connects a HistoryClottAdapter.UserViewHolder to the four text views of its row layout. The
 * constructor looks the views up in the row, and unbind releases them, once per binding.
 */
package com.dravibex.casinoroyal.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.MyTextViewUTM;

public class HistoryClottAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private HistoryClottAdapter.UserViewHolder target;

  @UiThread
  public HistoryClottAdapter$UserViewHolder_ViewBinding(HistoryClottAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not a MyTextViewUTM; the quoted
    // text names the field in the error.
    target.STT = Utils.findRequiredViewAsType(source, R.id.STT, "field 'STT'", MyTextViewUTM.class);
    target.tvPrizePoint = Utils.findRequiredViewAsType(source, R.id.tv_prize_point, "field 'tvPrizePoint'", MyTextViewUTM.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", MyTextViewUTM.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", MyTextViewUTM.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryClottAdapter.UserViewHolder target = this.target;
    // Because target is nulled first, a repeated unbind fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.STT = null;
    target.tvPrizePoint = null;
    target.tvTime = null;
    target.tvStatus = null;
  }
}
