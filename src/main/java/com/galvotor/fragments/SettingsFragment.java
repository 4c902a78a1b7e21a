/*
 * Builds the account settings list from the children of the menu item whose action type is
 * ACCOUNT_SETTINGS. Each recognised action type is mapped to a Setting, and the labels are shown
 * in a ListFragment. getSettingItems queries the database again on every call: once for the
 * adapter, and again on each click. The hosting activity must be a BaseActivity, which supplies
 * Config and screen tracking.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;
import com.galvotor.db.models.Conference;
import com.galvotor.db.models.ZMenuItem;
import com.galvotor.interfaces.Screen;
import com.galvotor.settings.AboutSetting;
import com.galvotor.settings.ChangePasswordSetting;
import com.galvotor.settings.ConferencesSetting;
import com.galvotor.settings.EmailDebugInfoSetting;
import com.galvotor.settings.LogoutSetting;
import com.galvotor.settings.ManageSocialAccountsSetting;
import com.galvotor.settings.Setting;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends ListFragment implements Screen {

    private static final String TAG = "SettingsFragment";

  @Override
  public void onStart() {
    super.onStart();

    // Every time the fragment starts, its screen name is reported to the activity's tracker.
    getBaseActivity().trackScreen(getScreenName());
  }

  public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public Config getConfig() {
        return getBaseActivity().getConfig();
    }

    public Conference getConference() {
        return getConfig().getConference();
    }

    public ArrayList<Setting> getSettingItems() {
			ArrayList<Setting> items = new ArrayList<>();

			// The menu id is derived from the app config; if no ACCOUNT_SETTINGS item exists under
			// it, the method returns an empty list.
			ZMenuItem parentMenuItem = ZMenuItem.findByActionType(getConfig().getDbHelper(), ZMenuItem.figureMenuId(getConfig().getAppConfig()), "ACCOUNT_SETTINGS");
			if (parentMenuItem != null) {
				boolean isAnonymousUser = getConfig().isAnonymousUser();
				List<ZMenuItem> children = parentMenuItem.children(getConfig().getAppConfig());
				if (children != null && !children.isEmpty()) {
					for (ZMenuItem menuItem : children) {
            // Items that require authentication are skipped for anonymous users before their
            // action type is even examined.
            if (menuItem.authenticationRequired() && isAnonymousUser) {
              continue;
            }
            Setting item = null;
						// CONFERENCES_VIEW yields an item only in private-series apps; it and any
						// unrecognised action type leave item null, so no row is added.
						if(menuItem.getActionType().equals("CONFERENCES_VIEW")) {
							if(getConfig().isPrivateSeriesApp()){
								item = new ConferencesSetting();
							}
						} else if (menuItem.getActionType().equals("CHANGE_PASSWORD")) {
							item = new ChangePasswordSetting();
						} else if (menuItem.getActionType().equals("JANRAIN_AUTHS_VIEW")){
							item = new ManageSocialAccountsSetting();
						} else if (menuItem.getActionType().equals("SYNC_HISTORY_VIEW")){
							item = new EmailDebugInfoSetting();
						} else if (menuItem.getActionType().equals("ABOUT_VIEW")){
							item = new AboutSetting();
						} else if (menuItem.getActionType().equals("LOGOUT")){
							item = new LogoutSetting();
						}

						if (item != null) {
							// The sync history entry shows a translated label instead of the label
							// stored on the menu item.
							if (menuItem.getActionType().equals("SYNC_HISTORY_VIEW")) {
                item.setLabel(getConfig().t(R.string.actions_email_debug_info));
              } else {
                item.setLabel(menuItem.getLabel());
              }
	            item.setFragment(this);
	            items.add(item);
						}
					}
				}
			}

			return items;
		}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setListAdapter(new ArrayAdapter<Setting>(getActivity(), R.layout.list_item_settings, getSettingItems()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row;

                if (convertView == null) {
                    // A row is inflated only when no recycled row is offered; otherwise the
                    // recycled row is reused and just relabelled.
                    row = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_settings, null);
                } else {
                    row = convertView;
                }

                TextView tv = (TextView)row.findViewById(R.id.setting_title);
                tv.setText(this.getItem(position).getLabel());

                return row;
            }
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // This rebuilds the list rather than reading from the adapter, so position matches the
        // displayed row only while the menu data and login state are unchanged.
        Setting setting = getSettingItems().get(position);
        setting.launch();
    }

  @Override
  public String getScreenName() {
    return "/settings";
  }
}
