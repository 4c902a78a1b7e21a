package com.galvotor.asynctasks;

import android.os.AsyncTask;

import com.galvotor.api.GalvotorError;
import com.galvotor.config.Config;
import com.galvotor.fragments.SyncTaskRetainedFragment;

/**
 * A background exchange with the server whose outcome reaches a SyncTaskRetainedFragment; a
 * failure carries the error message the user is shown.
 */
public abstract class DataSyncTask extends AsyncTask<Void, Void, DataSyncTask.Result> {
    protected Config mConfig;
    private SyncTaskRetainedFragment mListener;

    public DataSyncTask(Config config) {
        mConfig = config;
    }

    public void setListener(SyncTaskRetainedFragment listener) {
        mListener = listener;
    }

    /**
     * Runs in the background and returns the success result; failures are thrown as GalvotorError.
     */
    protected abstract Object sync();

    @Override
    protected Result doInBackground(Void... params) {
        try {
            // Only GalvotorError becomes a failed Result; any other exception from sync() is not
            // caught here.
            return new Result(true, sync());
        } catch (GalvotorError e) {
            return new Result(false, e.getErrorBody());
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        // The listener is optional; without one the outcome is dropped unless a subclass overrides
        // this.
        if (mListener != null) {
            mListener.onTaskFinished(result);
        }
    }

    /**
     * Outcome of a task: on success whatever sync() returned, on failure the server's error body.
     */
    public static class Result {
        private boolean mSuccess;
        private Object mResult;

        public Result(boolean success, Object result) {
            mSuccess = success;
            mResult = result;
        }

        public boolean isSuccess() {
            return mSuccess;
        }

        public Object getResult() {
            return mResult;
        }
    }
}
