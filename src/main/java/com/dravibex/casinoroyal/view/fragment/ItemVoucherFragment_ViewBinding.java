/*
 * Connects the voucher fragment's five view fields to its layout and sends taps on the buy image
 * to the no-argument onClick. unbind clears the fields and removes the listener.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravibex.casinoroyal.R;

public class ItemVoucherFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, after which a second unbind call throws.
   */
  private ItemVoucherFragment target;

  private View imgBuyView;

  @UiThread
  public ItemVoucherFragment_ViewBinding(final ItemVoucherFragment target, View source) {
    this.target = target;

    View view;
    target.imgItem = Utils.findRequiredViewAsType(source, R.id.img_item, "field 'imgItem'", ImageView.class);
    target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txt_point, "field 'txtPoint'", TextView.class);
    // The buy view is kept in imgBuyView so unbind can detach its listener, and taps reach onClick
    // through a debouncing listener.
    view = Utils.findRequiredView(source, R.id.img_buy, "field 'imgBuy' and method 'onClick'");
    target.imgBuy = Utils.castView(view, R.id.img_buy, "field 'imgBuy'", ImageView.class);
    imgBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemVoucherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgItem = null;
    target.txtPoint = null;
    target.imgBuy = null;
    target.txtTitle = null;
    target.layoutItem = null;

    // Removing the listener stops the view from keeping a reference to the fragment after
    // unbinding.
    imgBuyView.setOnClickListener(null);
    imgBuyView = null;
  }
}
