/*
 * Wires the activity's OK and cancel buttons to onOkClicked and onCancelClicked through listeners
 * that ignore clicks repeated in quick succession. Views are looked up in the given source view,
 * by default the window's decor view, and kept so that unbind can detach both listeners and drop
 * every reference.
 */
package com.galvotor.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotor.R;

/**
 * Binds the OK and cancel buttons to their handlers.
 */
public class BeaconBenefitsActivity_ViewBinding implements Unbinder {
  private BeaconBenefitsActivity target;

  private View view2131689863;

  private View view2131689864;

  @UiThread
  public BeaconBenefitsActivity_ViewBinding(BeaconBenefitsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeaconBenefitsActivity_ViewBinding(final BeaconBenefitsActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the layout lacks the view; the description names the bound method in that
    // message.
    view = Utils.findRequiredView(source, R.id.ok_button, "method 'onOkClicked'");
    view2131689863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCancelClicked'");
    view2131689864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131689863.setOnClickListener(null);
    view2131689863 = null;
    view2131689864.setOnClickListener(null);
    view2131689864 = null;
  }
}
