/*
 * Wires the five view fields of the session-history row holder to views in an inflated row, and
 * clears them again later. The constructor looks each view up by id under source and casts it to
 * the field's type. Utils throws, naming the field, if a view is missing. unbind nulls the same
 * five fields and may run only once per binding.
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

public class TaixiuSessionHistoryAdapter$UserViewHolder_ViewBinding implements Unbinder {
    private TaixiuSessionHistoryAdapter.UserViewHolder target;

    @UiThread
    public TaixiuSessionHistoryAdapter$UserViewHolder_ViewBinding(TaixiuSessionHistoryAdapter.UserViewHolder target, View source) {
        this.target = target;

        target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
        target.imgXx1 = Utils.findRequiredViewAsType(source, R.id.img_xx1, "field 'imgXx1'", ImageView.class);
        target.imgXx2 = Utils.findRequiredViewAsType(source, R.id.img_xx2, "field 'imgXx2'", ImageView.class);
        target.imgXx3 = Utils.findRequiredViewAsType(source, R.id.img_xx3, "field 'imgXx3'", ImageView.class);
        target.itemHis = Utils.findRequiredViewAsType(source, R.id.item_his, "field 'itemHis'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaixiuSessionHistoryAdapter.UserViewHolder target = this.target;
        // target is nulled just below, before the fields, so a second unbind finds null here and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.location = null;
        target.imgXx1 = null;
        target.imgXx2 = null;
        target.imgXx3 = null;
        target.itemHis = null;
    }
}
