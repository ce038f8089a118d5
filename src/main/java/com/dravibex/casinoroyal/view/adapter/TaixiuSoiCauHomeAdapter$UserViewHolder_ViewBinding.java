/*
 * Binds and releases the single image view of a TaixiuSoiCauHomeAdapter row holder. The
 * constructor looks up R.id.img_cau in the row view and stores it on the holder as an ImageView,
 * and unbind clears that field again.
 */
package com.dravibex.casinoroyal.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravibex.casinoroyal.R;

public class TaixiuSoiCauHomeAdapter$UserViewHolder_ViewBinding implements Unbinder {
    private TaixiuSoiCauHomeAdapter.UserViewHolder target;

    @UiThread
    public TaixiuSoiCauHomeAdapter$UserViewHolder_ViewBinding(TaixiuSoiCauHomeAdapter.UserViewHolder target, View source) {
        this.target = target;

        target.imgCau = Utils.findRequiredViewAsType(source, R.id.img_cau, "field 'imgCau'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaixiuSoiCauHomeAdapter.UserViewHolder target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCau = null;
    }
}
