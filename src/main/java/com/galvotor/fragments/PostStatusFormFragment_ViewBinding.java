/*
 * Connects PostStatusFormFragment's sharing controls to its layout. The constructor lets the
 * parent binding run first, then looks up required views in `source`, stores them on the fragment,
 * and puts a debounced click listener on each of the three check views; every listener forwards to
 * `onCheckboxClick`. `unbind` reverses this: it clears the fragment's fields, detaches the
 * listeners and then lets the parent unbind. It may be called only once per constructor call.
 */
package com.galvotor.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotor.R;

public class PostStatusFormFragment_ViewBinding extends PostFormFragment_ViewBinding {
  private PostStatusFormFragment target;

  /**
   * The three clickable check views are kept here only so that `unbind` can detach their listeners
   * afterwards.
   */
  private View facebookCheckView;
  private View twitterCheckView;
  private View linkedinCheckView;

  @UiThread
  public PostStatusFormFragment_ViewBinding(final PostStatusFormFragment target, View source) {
    // The parent binding runs first, so inherited fields are set before this class binds its own.
    super(target, source);

    this.target = target;

    target.sharingOptionsContainer = Utils.findRequiredViewAsType(source, R.id.post_sharing_option_container, "field 'sharingOptionsContainer'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.post_facebook_check, "method 'onCheckboxClick'");
    facebookCheckView = view;
    // The debouncing listener drops a further click that arrives while an earlier click is still
    // being delivered, so `onCheckboxClick` is not run twice for one rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCheckboxClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_twitter_check, "method 'onCheckboxClick'");
    twitterCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCheckboxClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_linkedin_check, "method 'onCheckboxClick'");
    linkedinCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCheckboxClick(clickedView);
      }
    });
    // Both lists use the same order (Facebook, Twitter, LinkedIn), so index i in `sharingViews`
    // and index i in `sharingCheckBoxes` refer to the same network.
    target.sharingViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.post_facebook, "field 'sharingViews'"), 
        Utils.findRequiredView(source, R.id.post_twitter, "field 'sharingViews'"), 
        Utils.findRequiredView(source, R.id.post_linkedin, "field 'sharingViews'"));
    // These are the same three views that received click listeners above, now cast to CheckBox.
    target.sharingCheckBoxes = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.post_facebook_check, "field 'sharingCheckBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.post_twitter_check, "field 'sharingCheckBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.post_linkedin_check, "field 'sharingCheckBoxes'", CheckBox.class));
  }

  @Override
  public void unbind() {
    PostStatusFormFragment target = this.target;
    // A second call finds `target` already null and throws, because `target` is cleared just below
    // before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sharingOptionsContainer = null;
    target.sharingViews = null;
    target.sharingCheckBoxes = null;

    facebookCheckView.setOnClickListener(null);
    facebookCheckView = null;
    twitterCheckView.setOnClickListener(null);
    twitterCheckView = null;
    linkedinCheckView.setOnClickListener(null);
    linkedinCheckView = null;

    // The parent is unbound last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
