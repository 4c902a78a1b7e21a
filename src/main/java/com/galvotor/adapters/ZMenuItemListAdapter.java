/*
 * Binds menu rows from a cursor into a RecyclerView: each row is read into a ZMenuItem through
 * AndroidDbRowSet and shown as a label plus an icon glyph in the activity's icon font, tinted with
 * the theme's icon colour when theme settings exist. A click routes by action type: the login
 * screen when authentication is required for an anonymous user, ZMenuItemActivity for fragment
 * actions, or else the QR scanner, conference list or a logout confirmation dialog. Theme and font
 * are read once from the BaseActivity given as context.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.activities.ZMenuItemActivity;
import com.galvotor.api.dto.ThemeDTO;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.ZMenuItem;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.fragments.LogoutConfirmationDialogFragment;
import com.galvotor.util.UIUtils;

public class ZMenuItemListAdapter extends CursorRecyclerViewAdapter<ZMenuItemListAdapter.ViewHolder> {
    Typeface iconFont;
    ThemeDTO.ThemeSettingsDTO themeSettings;

    public ZMenuItemListAdapter(Context context, Cursor cursor){
        super(context, cursor);
        // The context must be a BaseActivity or this cast throws; theme and font are captured here
        // and later changes are not seen.
        BaseActivity activity = (BaseActivity) context;
        themeSettings = activity.getThemeSettings();
        iconFont = activity.getIconFont();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Cursor cursor) {
        // A new item is built per bind so the click listener keeps this row's values even after
        // the cursor moves on.
        final ZMenuItem menuItem = new ZMenuItem();
        DbRowSet rowSet = new AndroidDbRowSet(cursor);
        menuItem.initFromRowSet(rowSet);
        viewHolder.labelView.setText(menuItem.getLabel());
        viewHolder.iconView.setTypeface(iconFont);
        viewHolder.iconView.setText(Action.getIconString(menuItem.getActionType()));
        if (themeSettings != null) {
            // parseColor needs a colour string such as "#FF0000"; a malformed value throws
            // IllegalArgumentException.
            viewHolder.iconView.setTextColor(Color.parseColor(themeSettings.icons.color));
        }
        viewHolder.listItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity activity = (BaseActivity) UIUtils.getActivity(v);
                // The authentication check comes first so anonymous users never reach the actions
                // below; action types matching no branch make the click do nothing.
                if (menuItem.authenticationRequired() && activity.getConfig().isAnonymousUser()) {
                    activity.launchLoginActivity();
                } else if (Action.isFragment(menuItem.getActionType())) {
                    Intent intent = new Intent(activity, ZMenuItemActivity.class);
                    intent.putExtra("menu_item_id", menuItem.getId());
                    activity.startActivity(intent);
                } else if(menuItem.getActionType().equals("QR_SCANNER_VIEW")) {
                    activity.getRouter().showQrScanner(menuItem.getLabel());
                } else if(menuItem.getActionType().equals("CONFERENCES_VIEW")) {
                    activity.getRouter().showConferences();
                } else if(menuItem.getActionType().equals("LOGOUT")){
                    DialogFragment df = new LogoutConfirmationDialogFragment();
                    // The dialog is tagged with this adapter's class name in the fragment manager.
                    df.show(activity.getSupportFragmentManager(), getClass().getName());
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_menu_item, parent, false);

        return new ViewHolder(itemView);
    }

    /**
     * listItemView is the whole row and serves as the click target; ButterKnife fills the icon and
     * label views from their ids.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View listItemView;
        @BindView(R.id.menu_item_icon) TextView iconView;
        @BindView(R.id.menu_item_label) TextView labelView;
        public ViewHolder(View v) {
            super(v);
            listItemView = v;
            ButterKnife.bind(this, v);
        }
    }
}
