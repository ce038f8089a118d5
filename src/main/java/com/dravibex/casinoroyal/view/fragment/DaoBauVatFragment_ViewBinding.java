/*
 * Connects the views of DaoBauVatFragment's layout to its fields and routes clicks on four views
 * to its onViewClicked method, and unbind undoes both. The constructor must run with the
 * fragment's root view before the fields are used. unbind must run once when the view goes away,
 * since a second call throws.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.i.MyTextViewUVF;
import com.dravibex.casinoroyal.view.spinner_dbv.LuckyWheelLayout;

public class DaoBauVatFragment_ViewBinding implements Unbinder {
  private DaoBauVatFragment target;

  /**
   * Kept only so that unbind can remove the click listeners. btn_top_hunter and btn_guild get
   * listeners but have no field in the fragment.
   */
  private View viewImgRotate;
  private View viewBtnBuyspin;
  private View viewBtnTopHunter;
  private View viewBtnGuild;

  @UiThread
  public DaoBauVatFragment_ViewBinding(final DaoBauVatFragment target, View source) {
    this.target = target;

    target.imgPrePrize = Utils.findRequiredViewAsType(source, R.id.img_pre_prize, "field 'imgPrePrize'", ImageView.class);
    target.imgNextPrize = Utils.findRequiredViewAsType(source, R.id.img_next_prize, "field 'imgNextPrize'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.img_rotate, "field 'imgRotate' and method 'onViewClicked'");
    target.imgRotate = Utils.castView(view, R.id.img_rotate, "field 'imgRotate'", ImageView.class);
    viewImgRotate = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly and passes the
    // rest, with the clicked view, to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.luckyWheel = Utils.findRequiredViewAsType(source, R.id.lucky_wheel, "field 'luckyWheel'", LuckyWheelLayout.class);
    target.countspin = Utils.findRequiredViewAsType(source, R.id.countspin, "field 'countspin'", MyTextViewUVF.class);
    view = Utils.findRequiredView(source, R.id.btn_buyspin, "field 'btnBuyspin' and method 'onViewClicked'");
    target.btnBuyspin = Utils.castView(view, R.id.btn_buyspin, "field 'btnBuyspin'", ImageView.class);
    viewBtnBuyspin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressLoading = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", CircleProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_top_hunter, "method 'onViewClicked'");
    viewBtnTopHunter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guild, "method 'onViewClicked'");
    viewBtnGuild = view;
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
    DaoBauVatFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPrePrize = null;
    target.imgNextPrize = null;
    target.imgRotate = null;
    target.luckyWheel = null;
    target.countspin = null;
    target.btnBuyspin = null;
    target.progressLoading = null;

    // Removing the listeners drops their references to the fragment before the views themselves
    // are released.
    viewImgRotate.setOnClickListener(null);
    viewImgRotate = null;
    viewBtnBuyspin.setOnClickListener(null);
    viewBtnBuyspin = null;
    viewBtnTopHunter.setOnClickListener(null);
    viewBtnTopHunter = null;
    viewBtnGuild.setOnClickListener(null);
    viewBtnGuild = null;
  }
}
