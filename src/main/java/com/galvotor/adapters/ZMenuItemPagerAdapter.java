/*
 * Supplies one page per child menu item, naming each page by the item's label. getItem
 * instantiates the fragment class that Action.getClassName gives for the item's action type and
 * passes the item's label, parameters JSON, id, level, path and page index in its arguments. The
 * list is held by reference, so count, titles and pages all follow it.
 */
package com.galvotor.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galvotor.activities.BaseActivity;
import com.galvotor.db.models.ZMenuItem;
import com.galvotor.dbext.models.actions.Action;

import java.util.List;

public class ZMenuItemPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Public keys for the arguments Bundle this adapter gives each page fragment.
     */
    public static final String MENU_ITEM_ID = "MENU_ITEM_ID";
    public static final String MENU_ITEM_PARAMETERS = "MENU_ITEM_PARAMETERS";
    public static final String MENU_ITEM_LEVEL = "MENU_ITEM_LEVEL";
    public static final String MENU_ITEM_PATH = "MENU_ITEM_PATH";
    public static final String LOADER_ID_PARAM = "loader_id";

	private List<ZMenuItem> mChildMenuItems;
    private BaseActivity mActivity;

    public ZMenuItemPagerAdapter(BaseActivity activity, List<ZMenuItem> childMenuItems) {
        super(activity.getSupportFragmentManager());
        mActivity = activity;
		mChildMenuItems = childMenuItems;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mChildMenuItems.get(position).getLabel();
	}

	@Override
	public int getCount() {
		return mChildMenuItems.size();
	}

	@Override
	public Fragment getItem(int i) {
        ZMenuItem menuItem = mChildMenuItems.get(i);

        Fragment fragment = Fragment.instantiate(mActivity, Action.getClassName(menuItem.getActionType()));
        Bundle args = new Bundle();
        args.putString("TestFragment:Content", menuItem.getLabel());
        args.putString(MENU_ITEM_PARAMETERS, menuItem.getParametersJson());
        args.putLong(MENU_ITEM_ID, menuItem.getId());
        args.putInt(MENU_ITEM_LEVEL, menuItem.getLevel());
        args.putString(MENU_ITEM_PATH, menuItem.getPath());
        // The page index doubles as a loader id, so page 2 gets loader id 2 and no two pages share
        // one.
        args.putInt(LOADER_ID_PARAM, i);
		fragment.setArguments(args);

        return fragment;
	}
}
