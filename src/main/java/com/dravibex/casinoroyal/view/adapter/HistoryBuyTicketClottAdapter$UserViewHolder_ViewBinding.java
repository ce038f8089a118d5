/*
 * Connects a HistoryBuyTicketClottAdapter.UserViewHolder to the four text views of its row. The
 * constructor fills the holder's fields from the row view, and unbind clears them again, once per
 * binding.
 */
package com.dravibex.casinoroyal.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.MyTextViewUTM;

public class HistoryBuyTicketClottAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private HistoryBuyTicketClottAdapter.UserViewHolder target;

  @UiThread
  public HistoryBuyTicketClottAdapter$UserViewHolder_ViewBinding(HistoryBuyTicketClottAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not a MyTextViewUTM;
    // the quoted text names the field in that error.
    target.STT = Utils.findRequiredViewAsType(source, R.id.STT, "field 'STT'", MyTextViewUTM.class);
    target.tvNumberSet = Utils.findRequiredViewAsType(source, R.id.tv_number_set, "field 'tvNumberSet'", MyTextViewUTM.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", MyTextViewUTM.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", MyTextViewUTM.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryBuyTicketClottAdapter.UserViewHolder target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.STT = null;
    target.tvNumberSet = null;
    target.tvTime = null;
    target.tvStatus = null;
  }
}
