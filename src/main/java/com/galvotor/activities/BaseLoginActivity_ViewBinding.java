/*
 * Binds three views of a BaseLoginActivity. It stores the help label in the target's needHelpLabel
 * field. It sends clicks on the help label, login button and skip button to
 * launchLoginHelpActivity, login and skipLogin through debounced listeners. unbind clears the
 * field and all three listeners.
 */
package com.galvotor.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotor.R;

public class BaseLoginActivity_ViewBinding implements Unbinder {
  private BaseLoginActivity target;

  private View view2131689869;

  private View view2131689867;

  private View view2131689868;

  @UiThread
  public BaseLoginActivity_ViewBinding(BaseLoginActivity target) {
    // The search starts at the decor view, so setupLoginForm must set the layout before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseLoginActivity_ViewBinding(final BaseLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, so all three views must exist in the
    // bound layout. The string names what was being bound, for the error message.
    view = Utils.findRequiredView(source, R.id.need_help_label, "field 'needHelpLabel' and method 'launchLoginHelpActivity'");
    target.needHelpLabel = view;
    view2131689869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchLoginHelpActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button, "method 'login'");
    view2131689867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_button, "method 'skipLogin'");
    view2131689868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipLogin(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the target reachable so its field can be cleared after this.target is set
    // to null.
    BaseLoginActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.needHelpLabel = null;

    view2131689869.setOnClickListener(null);
    view2131689869 = null;
    view2131689867.setOnClickListener(null);
    view2131689867 = null;
    view2131689868.setOnClickListener(null);
    view2131689868 = null;
  }
}
