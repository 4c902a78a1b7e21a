package com.galvotor.fragments;

import android.os.Bundle;

import com.galvotor.activities.UserEditActivity;

/**
 * One step of the flow that UserEditActivity runs; the steps share the activity's flow args.
 */
public class FlowStateFragment extends BaseFragment {
    protected SyncTaskRetainedFragment mSyncTaskRetainedFragment;

    /**
     * Only valid while hosted by UserEditActivity; any other host throws ClassCastException.
     */
    public Bundle getFlowArgs() {
        return ((UserEditActivity) getActivity()).getFlowArgs();
    }

    public void nextState(String state) {
        ((UserEditActivity) getActivity()).nextState(state);
    }
}
