/*
 * Connects PostFormFragment to its views. The constructor finds the body field and the submit
 * button in source and routes button clicks to onSubmitClicked; unbind undoes both.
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

public class PostFormFragment_ViewBinding implements Unbinder {
  private PostFormFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View view2131690081;

  @UiThread
  public PostFormFragment_ViewBinding(final PostFormFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks post_body or if that view is not an EditText.
    target.bodyEditText = Utils.findRequiredViewAsType(source, R.id.post_body, "field 'bodyEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.post_submit_btn, "method 'onSubmitClicked'");
    view2131690081 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession.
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
    PostFormFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bodyEditText = null;

    view2131690081.setOnClickListener(null);
    view2131690081 = null;
  }
}
