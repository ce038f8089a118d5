/*
 * Wires the navigation layout and the five image fields of TaixiuSoiCauAdapter's row holder to
 * views in an inflated row, and clears them again on unbind. Each lookup searches under source by
 * id and casts to the field's type. Utils throws and names the field when a view is absent, so
 * source must be a row holding all six ids.
 */
package com.dravibex.casinoroyal.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravibex.casinoroyal.R;

public class TaixiuSoiCauAdapter$UserViewHolder_ViewBinding implements Unbinder {
    private TaixiuSoiCauAdapter.UserViewHolder target;

    @UiThread
    public TaixiuSoiCauAdapter$UserViewHolder_ViewBinding(TaixiuSoiCauAdapter.UserViewHolder target, View source) {
        this.target = target;

        target.layoutItemNav = Utils.findRequiredViewAsType(source, R.id.layout_item_nav, "field 'layoutItemNav'", LinearLayout.class);
        target.imgCau1 = Utils.findRequiredViewAsType(source, R.id.img_cau1, "field 'imgCau1'", ImageView.class);
        target.imgCau2 = Utils.findRequiredViewAsType(source, R.id.img_cau2, "field 'imgCau2'", ImageView.class);
        target.imgCau3 = Utils.findRequiredViewAsType(source, R.id.img_cau3, "field 'imgCau3'", ImageView.class);
        target.imgCau4 = Utils.findRequiredViewAsType(source, R.id.img_cau4, "field 'imgCau4'", ImageView.class);
        target.imgCau5 = Utils.findRequiredViewAsType(source, R.id.img_cau5, "field 'imgCau5'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaixiuSoiCauAdapter.UserViewHolder target = this.target;
        // this.target is cleared just below, so any second unbind reaches this throw. Each binding
        // unbinds once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutItemNav = null;
        target.imgCau1 = null;
        target.imgCau2 = null;
        target.imgCau3 = null;
        target.imgCau4 = null;
        target.imgCau5 = null;
    }
}
