package com.galvotor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.galvotor.asynctasks.DataSyncTask;

/**
 * A retained, view-less fragment that runs a DataSyncTask for its target fragment, so the task
 * outlives the target's recreation; a result that finds no target waits for the next one.
 */
public class SyncTaskRetainedFragment extends Fragment {

    public interface ResultHandler {
        void handleResult(DataSyncTask.Result result);
    }

    private DataSyncTask mTask;
    private DataSyncTask.Result mPendingResult;

    /**
     * Finds the retained fragment kept for the target's class, or adds the given one, and points
     * it at the target.
     */
    protected static <T extends SyncTaskRetainedFragment> T attach(Fragment target, T fragment) {
        FragmentManager fm = target.getFragmentManager();
        // One retained fragment per pair of classes, e.g.
        // "…ProgressDialogRetainedFragment:…PostStatusFormFragment".
        String tag = fragment.getClass().getName() + ":" + target.getClass().getName();
        @SuppressWarnings("unchecked")
        T retained = (T) fm.findFragmentByTag(tag);
        if (retained == null) {
            retained = fragment;
            fm.beginTransaction().add(retained, tag).commit();
        }
        // Repointed every time, so a recreated target replaces the destroyed one.
        retained.setTargetFragment(target, 0);
        // Hands over any result that finished while no target was attached.
        retained.deliverPendingResult();
        retained.updateLayout();
        return retained;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance and its task across configuration changes.
        setRetainInstance(true);
    }

    public boolean isRunning() {
        // Null between tasks, so this is false before the first task and after each one ends.
        return mTask != null;
    }

    public void startTask(DataSyncTask task) {
        mTask = task;
        // The listener is set before execute, so a task that finishes fast still reports here.
        task.setListener(this);
        task.execute();
        updateLayout();
    }

    public void onTaskFinished(DataSyncTask.Result result) {
        // Cleared before updateLayout so the progress display hides before the handler runs.
        mTask = null;
        mPendingResult = result;
        updateLayout();
        deliverPendingResult();
    }

    void deliverPendingResult() {
        // The target must implement ResultHandler; any other target throws ClassCastException.
        ResultHandler handler = (ResultHandler) getTargetFragment();
        if (mPendingResult != null && handler != null) {
            DataSyncTask.Result result = mPendingResult;
            // Cleared before the call, so each result is handled at most once.
            mPendingResult = null;
            handler.handleResult(result);
        }
    }

    /**
     * Shows the task's progress on the target; the plain fragment shows none.
     */
    public void updateLayout() {
    }
}
