/*
 * Connects the finish button of an AccountConfirmationActivity to its showDashboard method through
 * a ButterKnife debounced click listener, and removes that connection in unbind.
 */
package com.galvotor.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotor.R;

public class AccountConfirmationActivity_ViewBinding implements Unbinder {
  private AccountConfirmationActivity target;

  private View view2131689862;

  @UiThread
  public AccountConfirmationActivity_ViewBinding(AccountConfirmationActivity target) {
    // The window's decor view is the root of the search, so the layout must be set before binding,
    // as zOnCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountConfirmationActivity_ViewBinding(final AccountConfirmationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.finished_button, "method 'showDashboard'");
    view2131689862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDashboard(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131689862.setOnClickListener(null);
    view2131689862 = null;
  }
}
