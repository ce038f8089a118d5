/*
 * Binds a LuckWheelBallFragment's views to its fields and wires one click handler, then undoes all
 * of it in unbind(). The constructor looks up each view in source by id and casts it to the
 * field's type, failing if any is absent. It also puts a debounced click listener on imgRotate
 * that forwards to target.onViewClicked(). The binding keeps the target and the imgRotate view so
 * that unbind() can null every field and detach the listener. unbind() may run only once, because
 * a second call finds target null and throws.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.MyTextViewUTM;
import com.dravibex.casinoroyal.view.wheel.LuckyWheelBallLayout;

public class LuckWheelBallFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a repeated unbind() is detected.
     */
    private LuckWheelBallFragment target;

    /**
     * Kept apart from target.imgRotate so the listener can still be removed in unbind() after the
     * target's fields are nulled.
     */
    private View imgRotateView;

    @UiThread
    public LuckWheelBallFragment_ViewBinding(final LuckWheelBallFragment target, View source) {
        this.target = target;

        target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
        target.luckyWheelBallLayout = Utils.findRequiredViewAsType(source, R.id.luckyWheelBallLayout, "field 'luckyWheelBallLayout'", LuckyWheelBallLayout.class);
        target.imgLine = Utils.findRequiredViewAsType(source, R.id.imgLine, "field 'imgLine'", ImageView.class);
        // Looked up as a plain View first because it serves both the imgRotate field and the click
        // listener; the description names both for the error message if the id is missing.
        View view = Utils.findRequiredView(source, R.id.imgRotate, "field 'imgRotate' and method 'onViewClicked'");
        target.imgRotate = Utils.castView(view, R.id.imgRotate, "field 'imgRotate'", ImageView.class);
        imgRotateView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // calls onViewClicked() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.layoutOther = Utils.findRequiredViewAsType(source, R.id.layoutOther, "field 'layoutOther'", LinearLayout.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", MyTextViewUTM.class);
        target.btnAutoRotate = Utils.findRequiredViewAsType(source, R.id.btn_auto_rotate, "field 'btnAutoRotate'", ToggleButton.class);
        target.txtNamePrize1 = Utils.findRequiredViewAsType(source, R.id.txt_name_prize1, "field 'txtNamePrize1'", TextView.class);
        target.imgPrize1 = Utils.findRequiredViewAsType(source, R.id.img_prize1, "field 'imgPrize1'", ImageView.class);
        target.txtNamePrize2 = Utils.findRequiredViewAsType(source, R.id.txt_name_prize2, "field 'txtNamePrize2'", TextView.class);
        target.imgPrize2 = Utils.findRequiredViewAsType(source, R.id.img_prize2, "field 'imgPrize2'", ImageView.class);
        target.txtNamePrize3 = Utils.findRequiredViewAsType(source, R.id.txt_name_prize3, "field 'txtNamePrize3'", TextView.class);
        target.imgPrize3 = Utils.findRequiredViewAsType(source, R.id.img_prize3, "field 'imgPrize3'", ImageView.class);
        target.rvChoose = Utils.findRequiredViewAsType(source, R.id.rv_choose, "field 'rvChoose'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LuckWheelBallFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding stops referring to the fragment even if a later
        // step throws.
        this.target = null;

        target.bg = null;
        target.luckyWheelBallLayout = null;
        target.imgLine = null;
        target.imgRotate = null;
        target.layoutOther = null;
        target.txtTitle = null;
        target.btnAutoRotate = null;
        target.txtNamePrize1 = null;
        target.imgPrize1 = null;
        target.txtNamePrize2 = null;
        target.imgPrize2 = null;
        target.txtNamePrize3 = null;
        target.imgPrize3 = null;
        target.rvChoose = null;

        // The anonymous listener captures target, so detaching it keeps the view from holding on
        // to the fragment.
        imgRotateView.setOnClickListener(null);
        imgRotateView = null;
    }
}
