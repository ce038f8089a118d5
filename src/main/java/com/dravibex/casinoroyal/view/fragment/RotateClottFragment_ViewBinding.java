/*
 * Binds RotateClottFragment's views and click handlers to the inflated layout, and clears them
 * again on unbind. The constructor looks up each required view by id and casts it to its field
 * type. btn_quay and btn_back both route clicks through a DebouncingOnClickListener to
 * onViewClicked. unbind may run once; after it, the bound fields are null.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravibex.casinoroyal.R;

public class RotateClottFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks bindings already released.
   */
  private RotateClottFragment target;

  private View btnQuayView;
  private View btnBackView;

  @UiThread
  public RotateClottFragment_ViewBinding(final RotateClottFragment target, View source) {
    this.target = target;

    View view;
    target.ball6 = Utils.findRequiredViewAsType(source, R.id.ball6, "field 'ball6'", TextView.class);
    target.ball5 = Utils.findRequiredViewAsType(source, R.id.ball5, "field 'ball5'", TextView.class);
    target.ball4 = Utils.findRequiredViewAsType(source, R.id.ball4, "field 'ball4'", TextView.class);
    target.ball3 = Utils.findRequiredViewAsType(source, R.id.ball3, "field 'ball3'", TextView.class);
    target.ball2 = Utils.findRequiredViewAsType(source, R.id.ball2, "field 'ball2'", TextView.class);
    target.ball1 = Utils.findRequiredViewAsType(source, R.id.ball1, "field 'ball1'", TextView.class);
    target.tvSessionInfo = Utils.findRequiredViewAsType(source, R.id.tv_session_info, "field 'tvSessionInfo'", TextView.class);
    target.clottImgVongquay = Utils.findRequiredViewAsType(source, R.id.clott_img_vongquay, "field 'clottImgVongquay'", FrameLayout.class);
    // btn_quay is both a field and a click target, so it is found untyped first and then cast.
    view = Utils.findRequiredView(source, R.id.btn_quay, "field 'btnQuay' and method 'onViewClicked'");
    target.btnQuay = Utils.castView(view, R.id.btn_quay, "field 'btnQuay'", ImageView.class);
    btnQuayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_back is only a click target and has no field.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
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
    RotateClottFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ball6 = null;
    target.ball5 = null;
    target.ball4 = null;
    target.ball3 = null;
    target.ball2 = null;
    target.ball1 = null;
    target.tvSessionInfo = null;
    target.clottImgVongquay = null;
    target.btnQuay = null;

    // Listeners are detached so the views stop holding a reference to the fragment.
    btnQuayView.setOnClickListener(null);
    btnQuayView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
