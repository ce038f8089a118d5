/*
 * Wires the seven views of a voucher row into the fields of VoucherAdapter.UserViewHolder, and
 * clears them again later. The constructor looks up each view in the row by id and checks its
 * type. unbind nulls the holder's fields and drops the target, so it may run only once for each
 * binding.
 */
package com.dravibex.casinoroyal.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravibex.casinoroyal.R;

public class VoucherAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private VoucherAdapter.UserViewHolder target;

  @UiThread
  public VoucherAdapter$UserViewHolder_ViewBinding(VoucherAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. If the row layout lacks one of these ids, or the view has another
    // type, ButterKnife fails here and names the quoted field in its error.
    target.imgItem = Utils.findRequiredViewAsType(source, R.id.img_item, "field 'imgItem'", ImageView.class);
    target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txt_point, "field 'txtPoint'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", LinearLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", FrameLayout.class);
    target.imgBuy = Utils.findRequiredViewAsType(source, R.id.img_buy, "field 'imgBuy'", ImageView.class);
    target.layoutBuy = Utils.findRequiredViewAsType(source, R.id.layout_buy, "field 'layoutBuy'", LinearLayout.class);
    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'txtDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherAdapter.UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind fails at the check above.
    this.target = null;

    target.imgItem = null;
    target.txtPoint = null;
    target.layoutItem = null;
    target.layoutMain = null;
    target.imgBuy = null;
    target.layoutBuy = null;
    target.txtDetail = null;
  }
}
