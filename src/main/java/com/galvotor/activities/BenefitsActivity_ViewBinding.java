/*
 * Sends debounced clicks on a BenefitsActivity's login and sign-up buttons to its login and signup
 * methods, and removes both listeners in unbind. The sign-up button gets a listener even while it
 * is hidden, because findRequiredView only needs the view to be in the layout.
 */
package com.galvotor.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotor.R;

public class BenefitsActivity_ViewBinding implements Unbinder {
  private BenefitsActivity target;

  private View view2131689867;

  private View view2131689873;

  @UiThread
  public BenefitsActivity_ViewBinding(BenefitsActivity target) {
    // The decor view is the root of the search, so binding must come after setContentView, as
    // BenefitsActivity does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BenefitsActivity_ViewBinding(final BenefitsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_button, "method 'login'");
    view2131689867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signup_button, "method 'signup'");
    view2131689873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signup(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding twice throws. The target has no bound fields to clear, only listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131689867.setOnClickListener(null);
    view2131689867 = null;
    view2131689873.setOnClickListener(null);
    view2131689873 = null;
  }
}
