/*
 * Finds the eight views of a market row by id, assigns them to the row holder's fields, and nulls
 * them all when unbind is called.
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

public class ItemMarketAdapter$UserViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null so that a later call can detect it.
   */
  private ItemMarketAdapter.UserViewHolder target;

  @UiThread
  public ItemMarketAdapter$UserViewHolder_ViewBinding(ItemMarketAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, and names the field in
    // the message. The holder's constructor relies on layoutItem and txtDetail being set here.
    target.imgItem = Utils.findRequiredViewAsType(source, R.id.img_item, "field 'imgItem'", ImageView.class);
    target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txt_point, "field 'txtPoint'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", LinearLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", FrameLayout.class);
    target.imgBuy = Utils.findRequiredViewAsType(source, R.id.img_buy, "field 'imgBuy'", ImageView.class);
    target.imgGift = Utils.findRequiredViewAsType(source, R.id.img_gift, "field 'imgGift'", ImageView.class);
    target.layoutBuy = Utils.findRequiredViewAsType(source, R.id.layout_buy, "field 'layoutBuy'", LinearLayout.class);
    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'txtDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemMarketAdapter.UserViewHolder target = this.target;
    // Only the first unbind succeeds, and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is kept in a local before the field is cleared, so the views can still be
    // nulled below.
    this.target = null;

    target.imgItem = null;
    target.txtPoint = null;
    target.layoutItem = null;
    target.layoutMain = null;
    target.imgBuy = null;
    target.imgGift = null;
    target.layoutBuy = null;
    target.txtDetail = null;
  }
}
