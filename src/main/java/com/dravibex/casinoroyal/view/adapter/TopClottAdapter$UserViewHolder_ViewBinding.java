/*
 * Binds and releases the four text views of a TopClottAdapter row holder. The constructor looks up
 * R.id.STT, tv_Account_Name, tv_money and tv_count in the row view and stores each on the holder
 * as MyTextViewUTM. findRequiredViewAsType throws at that point if a view is missing or has
 * another type. unbind nulls all four fields.
 */
package com.dravibex.casinoroyal.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.MyTextViewUTM;

public class TopClottAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private TopClottAdapter.UserViewHolder target;

  @UiThread
  public TopClottAdapter$UserViewHolder_ViewBinding(TopClottAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    target.STT = Utils.findRequiredViewAsType(source, R.id.STT, "field 'STT'", MyTextViewUTM.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_Account_Name, "field 'tvAccountName'", MyTextViewUTM.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", MyTextViewUTM.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", MyTextViewUTM.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopClottAdapter.UserViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.STT = null;
    target.tvAccountName = null;
    target.tvMoney = null;
    target.tvCount = null;
  }
}
