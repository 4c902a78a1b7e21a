/*
 * Base form for posting a status. Submitting sends the body text and the subclass's network list
 * to the API in a DataSyncTask. The task runs inside a retained progress-dialog fragment, which
 * calls handleResult when it is done. On success handleResult clears the body, and in every case
 * it shows a toast with the success text or the error.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.galvotor.R;
import com.galvotor.api.Galvotor;
import com.galvotor.asynctasks.DataSyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class PostFormFragment extends BaseFragment implements SyncTaskRetainedFragment.ResultHandler {

    /**
     * Retained task runner attached in onActivityCreated; onSubmitClicked needs it to be set.
     */
    private SyncTaskRetainedFragment mTaskFragment;

    EditText bodyEditText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_post_status_form, container, false);
        // Fills bodyEditText and wires the submit button's click to onSubmitClicked.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);
        // After recreation, getInstance returns the existing retained fragment pointed at this
        // one, so a running task's dialog and result reach the new instance; the dialog cannot be
        // cancelled.
        mTaskFragment = ProgressDialogRetainedFragment.getInstance(this, R.string.actions_processing, false);
    }

    protected abstract List<String> getNetworks();

    public void onSubmitClicked(View v) {
        // Built on the UI thread before the task starts, so the background sync reads fixed values
        // rather than the views.
        final Map<String, Object> post = new HashMap<>();
        post.put("body", bodyEditText.getText().toString());
        post.put("networks", getNetworks());
        mTaskFragment.startTask(new DataSyncTask(getConfig()) {
            @Override
            protected Object sync() {
                return Galvotor.execute(Galvotor.api().postStatus(mConfig.getToken(), post));
            }
        });
    }

    @Override
    public void handleResult(DataSyncTask.Result result) {
        if (result.isSuccess()) {
            bodyEditText.setText("");
        }
        // A failed result must hold a String message, since it is cast and shown as the toast
        // text.
        Toast.makeText(getActivity(), result.isSuccess() ? getConfig().t(R.string.post_posted)
                : (String) result.getResult(), Toast.LENGTH_LONG).show();
    }
}
