/*
 * Looks up the five views of a gift-box row by id and stores them in the row holder's fields, then
 * clears them again when unbind is called.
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

public class ItemGiftBoxAdapter$UserViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets this to null, which marks the bindings as cleared.
   */
  private ItemGiftBoxAdapter.UserViewHolder target;

  @UiThread
  public ItemGiftBoxAdapter$UserViewHolder_ViewBinding(ItemGiftBoxAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another class makes the constructor
    // throw instead of leaving a null field.
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", LinearLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", FrameLayout.class);
    target.imgItem = Utils.findRequiredViewAsType(source, R.id.img_item, "field 'imgItem'", ImageView.class);
    target.imgBuy = Utils.findRequiredViewAsType(source, R.id.img_buy, "field 'imgBuy'", ImageView.class);
    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'txtDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemGiftBoxAdapter.UserViewHolder target = this.target;
    // A second unbind call fails here, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutItem = null;
    target.layoutMain = null;
    target.imgItem = null;
    target.imgBuy = null;
    target.txtDetail = null;
  }
}
