/*
 * Connects the fragment's view fields to views in its inflated layout and sends taps on the buy
 * and gift images to onViewClicked. unbind reverses this by clearing the fields and removing both
 * listeners, so the views no longer reference the fragment.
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

public class ItemMarketFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; a null value marks the bindings as cleared.
   */
  private ItemMarketFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View imgBuyView;
  private View imgGiftView;

  @UiThread
  public ItemMarketFragment_ViewBinding(final ItemMarketFragment target, View source) {
    this.target = target;

    View view;
    target.imgItem = Utils.findRequiredViewAsType(source, R.id.img_item, "field 'imgItem'", ImageView.class);
    target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txt_point, "field 'txtPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_buy, "field 'imgBuy' and method 'onViewClicked'");
    target.imgBuy = Utils.castView(view, R.id.img_buy, "field 'imgBuy'", ImageView.class);
    imgBuyView = view;
    // Taps pass through a debouncing listener, so rapid repeated taps do not reach onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_gift, "field 'imgGift' and method 'onViewClicked'");
    target.imgGift = Utils.castView(view, R.id.img_gift, "field 'imgGift'", ImageView.class);
    imgGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemMarketFragment target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgItem = null;
    target.txtPoint = null;
    target.imgBuy = null;
    target.txtTitle = null;
    target.layoutItem = null;
    target.imgGift = null;

    imgBuyView.setOnClickListener(null);
    imgBuyView = null;
    imgGiftView.setOnClickListener(null);
    imgGiftView = null;
  }
}
