/*
 * Binds SetPasswordFragment's two password fields and its submit button from an inflated view, and
 * routes debounced clicks to onSubmitClicked with the clicked view. unbind clears both fields on
 * the fragment and the button's listener, so the fragment stops referencing the old view
 * hierarchy.
 */
package com.galvotor.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotor.R;
import com.galvotor.ui.ZEditText;

public class SetPasswordFragment_ViewBinding implements Unbinder {
  private SetPasswordFragment target;

  private View view2131690072;

  @UiThread
  public SetPasswordFragment_ViewBinding(final SetPasswordFragment target, View source) {
    this.target = target;

    View view;
    // This lookup throws if the id is missing or the view is not a ZEditText, and names the field
    // in the error message.
    target.newPasswordEditText = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPasswordEditText'", ZEditText.class);
    target.confirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPasswordEditText'", ZEditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onSubmitClicked'");
    view2131690072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is held in a local so its fields can still be cleared after this.target has been
    // set to null.
    SetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPasswordEditText = null;
    target.confirmPasswordEditText = null;

    view2131690072.setOnClickListener(null);
    view2131690072 = null;
  }
}
