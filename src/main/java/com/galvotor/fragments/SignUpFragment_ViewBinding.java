/*
 * Binds SignUpFragment's four text fields and its submit button from an inflated view, and sends
 * debounced submit clicks to onSubmitBtnClicked. Each field lookup throws if its id is missing or
 * the view is not an EditText. unbind sets the fragment's field references and the button listener
 * to null, and throws if it is called a second time.
 */
package com.galvotor.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotor.R;

public class SignUpFragment_ViewBinding implements Unbinder {
  private SignUpFragment target;

  private View view2131690072;

  @UiThread
  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    View view;
    target.firstNameField = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstNameField'", EditText.class);
    target.lastNameField = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastNameField'", EditText.class);
    target.emailField = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailField'", EditText.class);
    target.passwordField = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordField'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onSubmitBtnClicked'");
    view2131690072 = view;
    // DebouncingOnClickListener ignores a click that closely follows another, which helps keep a
    // quick double tap from starting two sign-up tasks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitBtnClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is held in a local so the fragment's fields can be cleared after this.target has
    // been set to null.
    SignUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstNameField = null;
    target.lastNameField = null;
    target.emailField = null;
    target.passwordField = null;

    view2131690072.setOnClickListener(null);
    view2131690072 = null;
  }
}
