/*
 * Binds the views of LuckyWheelFragment's layout to the fragment's fields and sends clicks on
 * three of its image views to the fragment's onViewClicked. The constructor finds each view by id
 * inside source and casts it to the field's type. The three clickable views are also kept in this
 * object's own fields, so unbind can detach their listeners after it has cleared the fragment's
 * fields. unbind works once; a second call throws.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.MyTextViewRoboto;
import com.dravibex.casinoroyal.config.MyTextViewUTM;
import com.dravibex.casinoroyal.view.wheel.LuckyWheelLayout;

public class LuckyWheelFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private LuckyWheelFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; buyView and preferenceView serve
   * the same purpose.
   */
  private View rotateView;

  private View buyView;

  private View preferenceView;

  @UiThread
  public LuckyWheelFragment_ViewBinding(final LuckyWheelFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view is not of the given class; the quoted
    // text names the field in that error.
    target.imgWheelBorder = Utils.findRequiredViewAsType(source, R.id.img_wheel_border, "field 'imgWheelBorder'", ImageView.class);
    target.luckyWheel = Utils.findRequiredViewAsType(source, R.id.lucky_wheel, "field 'luckyWheel'", LuckyWheelLayout.class);
    // Clickable views are first found as plain View and then cast, so the same reference can take
    // the listener and be stored for unbind.
    view = Utils.findRequiredView(source, R.id.img_rotate, "field 'imgRotate' and method 'onViewClicked'");
    target.imgRotate = Utils.castView(view, R.id.img_rotate, "field 'imgRotate'", ImageView.class);
    rotateView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons share onViewClicked, and the fragment tells them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    target.imgPointer = Utils.findRequiredViewAsType(source, R.id.img_pointer, "field 'imgPointer'", ImageView.class);
    target.txtMarquee = Utils.findRequiredViewAsType(source, R.id.txt_marquee, "field 'txtMarquee'", MyTextViewRoboto.class);
    target.txtTurns = Utils.findRequiredViewAsType(source, R.id.txt_turns, "field 'txtTurns'", MyTextViewUTM.class);
    view = Utils.findRequiredView(source, R.id.img_buy, "field 'imgBuy' and method 'onViewClicked'");
    target.imgBuy = Utils.castView(view, R.id.img_buy, "field 'imgBuy'", ImageView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_preference, "field 'imgPreference' and method 'onViewClicked'");
    target.imgPreference = Utils.castView(view, R.id.img_preference, "field 'imgPreference'", ImageView.class);
    preferenceView = view;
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
    LuckyWheelFragment target = this.target;
    // target is copied to a local and the field is cleared first, so any later call fails here
    // instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgWheelBorder = null;
    target.luckyWheel = null;
    target.imgRotate = null;
    target.imgPointer = null;
    target.txtMarquee = null;
    target.txtTurns = null;
    target.imgBuy = null;
    target.imgPreference = null;

    // The listeners reach the fragment through target, so removing them stops the views from
    // holding the fragment.
    rotateView.setOnClickListener(null);
    rotateView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    preferenceView.setOnClickListener(null);
    preferenceView = null;
  }
}
