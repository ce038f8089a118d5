/*
 * Connects an ItemBoxAdapter.UserViewHolder to the two layouts, two images and detail text of its
 * card. The constructor fills each field from the card view by id and type, and unbind sets them
 * back to null.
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

public class ItemBoxAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private ItemBoxAdapter.UserViewHolder target;

  @UiThread
  public ItemBoxAdapter$UserViewHolder_ViewBinding(ItemBoxAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing in source or the view has another type, naming the
    // field given in quotes. The five lookups must all succeed before the holder can add its click
    // listeners.
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", LinearLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", FrameLayout.class);
    target.imgItem = Utils.findRequiredViewAsType(source, R.id.img_item, "field 'imgItem'", ImageView.class);
    target.imgBuy = Utils.findRequiredViewAsType(source, R.id.img_buy, "field 'imgBuy'", ImageView.class);
    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'txtDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemBoxAdapter.UserViewHolder target = this.target;
    // target is cleared before the fields, so only the first unbind call gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutItem = null;
    target.layoutMain = null;
    target.imgItem = null;
    target.imgBuy = null;
    target.txtDetail = null;
  }
}
