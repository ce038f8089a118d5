/*
 * Attaches the six views of a notification row to the fields of its view holder and later detaches
 * them. The constructor looks each view up by id in the row's root view and stores it in the
 * holder. unbind then sets the same fields back to null, so it must follow the constructor and may
 * run only once per binding.
 */
package com.dravibex.casinoroyal.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravibex.casinoroyal.R;

public class NotiGiftCodeAdapter$UserViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so the null check turns a second unbind into an IllegalStateException
   * instead of a silent repeat.
   */
  private NotiGiftCodeAdapter.UserViewHolder target;

  @UiThread
  public NotiGiftCodeAdapter$UserViewHolder_ViewBinding(
      NotiGiftCodeAdapter.UserViewHolder target, View source) {
    this.target = target;

    // Each lookup also casts the view to the given class, and the quoted field name appears in the
    // error raised when a view is missing or of another class.
    target.txtFrom = Utils.findRequiredViewAsType(source, R.id.txt_from, "field 'txtFrom'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.imgLine = Utils.findRequiredViewAsType(source, R.id.img_line, "field 'imgLine'", ImageView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    target.layoutDel = Utils.findRequiredViewAsType(source, R.id.layout_del, "field 'layoutDel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotiGiftCodeAdapter.UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFrom = null;
    target.txtTime = null;
    target.imgLine = null;
    target.txtContent = null;
    target.layoutMain = null;
    target.layoutDel = null;
  }
}
