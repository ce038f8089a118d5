/*
 * Wires a session row's header text and six number fields to their views and clears them again.
 * The constructor looks each view up by id in the row's root, casts it to its class and stores it
 * in the holder. unbind then nulls the same seven fields and may be called only once for each
 * binding.
 */
package com.dravibex.casinoroyal.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.MyTextViewUTM;

public class SessionClottAdapter$UserViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; the null check makes a repeated unbind throw.
   */
  private SessionClottAdapter.UserViewHolder target;

  @UiThread
  public SessionClottAdapter$UserViewHolder_ViewBinding(
      SessionClottAdapter.UserViewHolder target, View source) {
    this.target = target;

    // The STT view must be a MyTextViewUTM; a missing view or one of another class makes the
    // lookup fail, naming the field given here.
    target.STT = Utils.findRequiredViewAsType(source, R.id.STT, "field 'STT'", MyTextViewUTM.class);
    target.number1 = Utils.findRequiredViewAsType(source, R.id.number1, "field 'number1'", TextView.class);
    target.number2 = Utils.findRequiredViewAsType(source, R.id.number2, "field 'number2'", TextView.class);
    target.number3 = Utils.findRequiredViewAsType(source, R.id.number3, "field 'number3'", TextView.class);
    target.number4 = Utils.findRequiredViewAsType(source, R.id.number4, "field 'number4'", TextView.class);
    target.number5 = Utils.findRequiredViewAsType(source, R.id.number5, "field 'number5'", TextView.class);
    target.number6 = Utils.findRequiredViewAsType(source, R.id.number6, "field 'number6'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionClottAdapter.UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.STT = null;
    target.number1 = null;
    target.number2 = null;
    target.number3 = null;
    target.number4 = null;
    target.number5 = null;
    target.number6 = null;
  }
}
