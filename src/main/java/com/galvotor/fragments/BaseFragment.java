/*
 * Base fragment that reports its screen name to the host activity on each start and gives
 * subclasses the activity's Config, Conference and Router. The host must be a BaseActivity, since
 * each accessor casts to it.
 */
package com.galvotor.fragments;

import android.support.v4.app.Fragment;

import com.galvotor.Router;
import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;
import com.galvotor.db.models.Conference;
import com.galvotor.interfaces.Screen;

public class BaseFragment extends Fragment implements Screen {
    @Override
    public void onStart() {
        super.onStart();
        getBaseActivity().trackScreen(getScreenName());
    }

    @Override
    public String getScreenName() {
        // Subclasses override this to name the screen; the base passes null.
        return null;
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

    public Router getRouter() {
        return getBaseActivity().getRouter();
    }
}
