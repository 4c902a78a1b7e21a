/*
 * Base of every screen here. onCreate restores state, turns on the up button for every screen but
 * the home one, then runs each filter from getFilters whose class getFiltersToSkip does not list;
 * the first filter that returns false ends creation, so zOnCreate, where subclasses build their
 * views, never runs. The Config is made once per activity and backs the conference, theme and
 * routing helpers. A location permission request parks its handler in a field until the system
 * answers, and progress dialogs are shown and hidden by fragment tag.
 */
package com.galvotor.activities;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

import com.galvotor.Router;
import com.galvotor.api.dto.ThemeDTO;
import com.galvotor.config.Config;
import com.galvotor.db.models.Conference;
import com.galvotor.filters.AuthorizationFilter;
import com.galvotor.filters.Filter;
import com.galvotor.interfaces.PermissionHandler;
import com.galvotor.interfaces.Screen;
import com.galvotor.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: restores state, runs the filters, and only then builds the screen in
 * zOnCreate.
 */
public class BaseActivity extends FragmentActivity implements Screen {
    private static final String TAG = "BaseActivity";
    /**
     * Request code that ties onRequestPermissionsResult back to requestGimbalPermissions.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 1;

    private Config mConfig;
    private PermissionHandler mPermissionHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the filters, so state is restored even when a filter stops creation; the
        // bundle is null on a fresh start.
        restoreState(savedInstanceState);

        if (getActionBar() != null && !isHome()) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        List<Class<? extends Filter>> filtersToSkip = getFiltersToSkip();
        for (Filter filter : getFilters()) {
            // Skipping matches the exact class from getClass, so a subclass of a skipped filter
            // still runs; filters run in list order.
            if (!filtersToSkip.contains(filter.getClass()) && !filter.doFilter(this)) {
                return;
            }
        }
        zOnCreate(savedInstanceState);
    }

    public void zOnCreate(Bundle savedInstanceState) {
    }

    public void restoreState(Bundle state) {
    }

    /**
     * A new list on each call; by default only AuthorizationFilter runs, and a screen that must
     * open without it lists it in getFiltersToSkip.
     */
    public List<Filter> getFilters() {
        List<Filter> filters = new ArrayList<>();
        filters.add(new AuthorizationFilter());
        return filters;
    }

    public List<Class<? extends Filter>> getFiltersToSkip() {
        return new ArrayList<>();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the screen is logged again each time it comes back into view,
        // not only when it is created.
        trackScreen(getScreenName());
    }

    /**
     * Stands in for the analytics service: the screen name is only logged.
     */
    public void trackScreen(String screenName) {
        if (screenName != null) {
            Log.v(TAG, "Screen: " + screenName);
        }
    }

    @Override
    public String getScreenName() {
        return null;
    }

    public boolean isHome() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public Config getConfig() {
        // Made on first use and reused for the life of this activity.
        if (mConfig == null) {
            mConfig = new Config(this);
        }
        return mConfig;
    }

    public Conference getConference() {
        return getConfig().getConference();
    }

    public Router getRouter() {
        return new Router(this);
    }

    public boolean isBrandedApp() {
        return getConfig().isBrandedApp();
    }

    public void setDefaultTitle(String title) {
        setTitle(title);
    }

    public ThemeDTO.ThemeSettingsDTO getThemeSettings() {
        ThemeDTO theme = getConfig().getTheme();
        return theme == null ? null : theme.settings;
    }

    public Typeface getIconFont() {
        return Typeface.DEFAULT;
    }

    public void launchLoginActivity() {
        getRouter().showLogin();
    }

    /**
     * Clears the task and starts again from the root screen, which routes on from there.
     */
    public void goRoot() {
        Intent intent = new Intent(this, RootActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the task, so back cannot return to any
        // earlier screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void requestGimbalPermissions(PermissionHandler handler) {
        // Already granted: the handler is called at once, on this thread, and nothing is stored.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            handler.onPermissionGranted();
        } else {
            // Only one handler is held; a second request before the answer replaces the first.
            mPermissionHandler = handler;
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION && mPermissionHandler != null) {
            // Cleared before the callback so it fires only once and the handler may start a new
            // request from inside it.
            PermissionHandler handler = mPermissionHandler;
            mPermissionHandler = null;
            // An empty grantResults, as when the request is interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                handler.onPermissionGranted();
            } else {
                handler.onPermissionDenied();
            }
        }
    }

    public void showProgressDialog(String tag, String message) {
        showProgressDialog(tag, message, true);
    }

    public void showProgressDialog(String tag, String message, boolean cancelable) {
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        dialog.setArguments(args);
        dialog.setCancelable(cancelable);
        // Allowing state loss lets the dialog be shown after the state is saved without an
        // exception.
        getSupportFragmentManager().beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }

    public void hideDialog(String tag) {
        // Runs a pending add first, so a dialog shown just before is found by its tag; nothing
        // happens when no fragment has the tag.
        getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Reads its text from the "message" argument, so the fragment manager can rebuild it after
     * recreation.
     */
    public static class ProgressDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setMessage(getArguments().getString("message"));
            return dialog;
        }
    }
}
