/*
 * Fills a menu row holder's iconView and labelView from the row view, and unbind sets both back to
 * null. Each lookup throws when the view is missing or is not a TextView.
 */
package com.galvotor.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotor.R;

/**
 * Binds a menu row's icon and label.
 */
public class ZMenuItemListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZMenuItemListAdapter.ViewHolder target;

  @UiThread
  public ZMenuItemListAdapter$ViewHolder_ViewBinding(ZMenuItemListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.menu_item_icon, "field 'iconView'", TextView.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.menu_item_label, "field 'labelView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZMenuItemListAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.labelView = null;
  }
}
