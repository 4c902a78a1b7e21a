/*
 * Posts an Action to the server with the stored token and saves the user it returns, replacing
 * that user's row. A failure can be shown as a long toast carrying the server's error message.
 */
package com.galvotor.asynctasks;

import android.widget.Toast;

import com.galvotor.api.Galvotor;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.User;

public class ActionAsyncTask extends DataSyncTask {
    private Action mAction;
    private boolean mToastFailure;

    public ActionAsyncTask(Action action, Config config, boolean toastFailure) {
        super(config);
        mAction = action;
        mToastFailure = toastFailure;
    }

    public void zExecute() {
        // Starts the task through AsyncTask.execute, and a task instance can run only once.
        execute();
    }

    @Override
    protected Object sync() {
        User user = Galvotor.execute(Galvotor.api().postAction(mConfig.getToken(), mAction));
        mConfig.getContext().getContentResolver().insert(ConferenceProvider.tableUri(User.TABLE), user.toContentValues());
        return user;
    }

    @Override
    protected void onPostExecute(Result result) {
        // Overrides the base without calling it, so a listener set through setListener is not
        // told. On failure the result holds the error body string.
        if (mToastFailure && !result.isSuccess()) {
            Toast.makeText(mConfig.getContext(), (String) result.getResult(), Toast.LENGTH_LONG).show();
        }
    }
}
