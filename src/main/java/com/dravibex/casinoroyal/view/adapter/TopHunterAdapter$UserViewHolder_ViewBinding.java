/*
 * Binds and releases the three text views of a TopHunterAdapter row holder. The constructor finds
 * tv_stt, tv_Account_Name and tv_vipitem in the row view and stores them on the holder. unbind
 * nulls them and throws if the binding was already cleared, so each binding is released at most
 * once.
 */
package com.dravibex.casinoroyal.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravibex.casinoroyal.R;

public class TopHunterAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private TopHunterAdapter.UserViewHolder target;

  @UiThread
  public TopHunterAdapter$UserViewHolder_ViewBinding(TopHunterAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    target.tvStt = Utils.findRequiredViewAsType(source, R.id.tv_stt, "field 'tvStt'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_Account_Name, "field 'tvAccountName'", TextView.class);
    target.tvVipitem = Utils.findRequiredViewAsType(source, R.id.tv_vipitem, "field 'tvVipitem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopHunterAdapter.UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStt = null;
    target.tvAccountName = null;
    target.tvVipitem = null;
  }
}
