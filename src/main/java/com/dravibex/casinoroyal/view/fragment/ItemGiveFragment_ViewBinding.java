/*
 * Connects ItemGiveFragment's annotated fields to views in its layout and routes taps on the gift
 * image to the fragment's onClick. The constructor performs every lookup against the given root
 * view, and unbind reverses it. The constructor must therefore run before unbind, and unbind may
 * run only once.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravibex.casinoroyal.R;

public class ItemGiveFragment_ViewBinding implements Unbinder {
    private ItemGiveFragment target;

    /**
     * Kept so unbind can detach the click listener from the same view it was set on.
     */
    private View imgGiftView;

    @UiThread
    public ItemGiveFragment_ViewBinding(final ItemGiveFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout mismatch fails at bind time.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", FrameLayout.class);
        target.imgItem = Utils.findRequiredViewAsType(source, R.id.img_item, "field 'imgItem'", ImageView.class);
        target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txt_point, "field 'txtPoint'", TextView.class);
        target.txtReceiver = Utils.findRequiredViewAsType(source, R.id.txt_receiver, "field 'txtReceiver'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_gift, "field 'imgGift' and method 'onClick'");
        target.imgGift = Utils.castView(view, R.id.img_gift, "field 'imgGift'", ImageView.class);
        imgGiftView = view;
        // Butter Knife's debouncing listener ignores further clicks until its reset is posted on
        // the main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemGiveFragment target = this.target;
        // A null target marks a finished unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.layoutBack = null;
        target.imgItem = null;
        target.txtPoint = null;
        target.txtReceiver = null;
        target.imgGift = null;

        // Removing the listener drops its reference to the fragment held through target.
        imgGiftView.setOnClickListener(null);
        imgGiftView = null;
    }
}
