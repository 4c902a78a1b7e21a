/*
 * Opens the menu item named by the "menu_item_id" extra, titled with its label. A TABS_VIEW item
 * shows its children as pages of a ViewPager; any other item shows a single page, built by the
 * same pager adapter.
 */
package com.galvotor.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.galvotor.R;
import com.galvotor.adapters.ZMenuItemPagerAdapter;
import com.galvotor.db.models.ZMenuItem;

import java.util.Collections;

public class ZMenuItemActivity extends BaseActivity {
    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);
        ZMenuItem menuItem = ZMenuItem.findById(getConfig().getDbHelper(), getIntent().getLongExtra("menu_item_id", 0));
        setDefaultTitle(menuItem.getLabel());

        if (menuItem.getActionType().equals("TABS_VIEW")) {
            setContentView(R.layout.activity_menu_item_tabs);
            ((ViewPager) findViewById(R.id.menu_item_pager))
                    .setAdapter(new ZMenuItemPagerAdapter(this, menuItem.children(getConfig())));
        } else if (savedInstanceState == null) {
            // Only on a fresh start, since the fragment manager restores the added fragment;
            // getItem(0) is the page for this one item.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    new ZMenuItemPagerAdapter(this, Collections.singletonList(menuItem)).getItem(0)).commit();
        }
    }
}
