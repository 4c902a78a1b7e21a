/*
 * Connects the accept and reject buttons in a RecommendedUserSwipeFragment's view to its onAccept
 * and onReject methods through debouncing click listeners, and removes those listeners on unbind.
 * Both button ids must be present in the source view, or the constructor throws. The two button
 * references are kept only so that unbind can detach their listeners later.
 */
package com.galvotor.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotor.R;

public class RecommendedUserSwipeFragment_ViewBinding implements Unbinder {
  private RecommendedUserSwipeFragment target;

  private View view2131690070;

  private View view2131690069;

  @UiThread
  public RecommendedUserSwipeFragment_ViewBinding(final RecommendedUserSwipeFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.accept_btn, "method 'onAccept'");
    view2131690070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccept();
      }
    });
    view = Utils.findRequiredView(source, R.id.reject_btn, "method 'onReject'");
    view2131690069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReject();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131690070.setOnClickListener(null);
    view2131690070 = null;
    view2131690069.setOnClickListener(null);
    view2131690069 = null;
  }
}
