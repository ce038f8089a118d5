/*
 * Wires the fragment's header text, six number fields and choice layout to the views of its page,
 * and clears them again. The constructor finds each view by id in the page's root and casts it to
 * the expected class. unbind sets the same eight fields to null so the fragment does not keep a
 * destroyed view.
 */
package com.dravibex.casinoroyal.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.MyTextViewRoboto;

public class ScreenSlidePageFragment_ViewBinding implements Unbinder {
  private ScreenSlidePageFragment target;

  @UiThread
  public ScreenSlidePageFragment_ViewBinding(ScreenSlidePageFragment target, View source) {
    this.target = target;

    // The header field is a MyTextViewRoboto, so the layout's view with this id must be of that
    // class.
    target.tvSessionInfo = Utils.findRequiredViewAsType(source, R.id.tv_session_info, "field 'tvSessionInfo'", MyTextViewRoboto.class);
    target.number1 = Utils.findRequiredViewAsType(source, R.id.number1, "field 'number1'", TextView.class);
    target.number2 = Utils.findRequiredViewAsType(source, R.id.number2, "field 'number2'", TextView.class);
    target.number3 = Utils.findRequiredViewAsType(source, R.id.number3, "field 'number3'", TextView.class);
    target.number4 = Utils.findRequiredViewAsType(source, R.id.number4, "field 'number4'", TextView.class);
    target.number5 = Utils.findRequiredViewAsType(source, R.id.number5, "field 'number5'", TextView.class);
    target.number6 = Utils.findRequiredViewAsType(source, R.id.number6, "field 'number6'", TextView.class);
    target.layoutChoose = Utils.findRequiredViewAsType(source, R.id.layout_choose, "field 'layoutChoose'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenSlidePageFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields again; the
    // fragment calls unbind once per view in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSessionInfo = null;
    target.number1 = null;
    target.number2 = null;
    target.number3 = null;
    target.number4 = null;
    target.number5 = null;
    target.number6 = null;
    target.layoutChoose = null;
  }
}
