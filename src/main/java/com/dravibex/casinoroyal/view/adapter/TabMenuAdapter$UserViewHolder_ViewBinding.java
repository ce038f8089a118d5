/*
 * Binds a TabMenuAdapter row holder's three view fields to the views with matching ids inside the
 * row's view. unbind clears them again.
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

public class TabMenuAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private TabMenuAdapter.UserViewHolder target;

  @UiThread
  public TabMenuAdapter$UserViewHolder_ViewBinding(TabMenuAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from source or the view is not of
    // the given class, so the row layout must contain all three ids.
    target.layoutNav = Utils.findRequiredViewAsType(source, R.id.layout_item_nav, "field 'layoutNav'", LinearLayout.class);
    target.imgNav = Utils.findRequiredViewAsType(source, R.id.img_nav, "field 'imgNav'", ImageView.class);
    target.txtNav = Utils.findRequiredViewAsType(source, R.id.txt_nav, "field 'txtNav'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabMenuAdapter.UserViewHolder target = this.target;
    // A second unbind call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNav = null;
    target.imgNav = null;
    target.txtNav = null;
  }
}
