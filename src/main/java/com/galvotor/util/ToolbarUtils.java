/*
 * Recolours a menu item's icon with the given colour. mutate() is called first so that other users
 * of the same drawable keep their colour. An item without an icon is left unchanged.
 */
package com.galvotor.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

public class ToolbarUtils {
    public static void tintMenuIcon(MenuItem item, int color) {
        Drawable icon = item.getIcon();
        if (icon != null) {
            icon = icon.mutate();
            icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            item.setIcon(icon);
        }
    }
}
