/*
 * Collects a new password and its confirmation and checks them locally. Valid input goes to a
 * SetPasswordTask, which a retained progress-dialog fragment runs before it reports back through
 * handleResult. The task host is obtained in onActivityCreated, after onCreateView has bound the
 * two fields, so a submit that arrives before then does nothing. On success, the activity is
 * replaced by either the conference data download screen or the conference list, depending on
 * branding.
 */
package com.galvotor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvotor.R;
import com.galvotor.activities.ConferenceDataDownloadActivity;
import com.galvotor.activities.ConferenceListActivity;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.SetPasswordTask;
import com.galvotor.ui.ZEditText;
import com.galvotor.util.UIUtils;

public class SetPasswordFragment extends BaseFragment implements SyncTaskRetainedFragment.ResultHandler {

    protected SyncTaskRetainedFragment mSyncTaskRetainedFragment;

    @BindView(R.id.new_password)          ZEditText   newPasswordEditText;
    @BindView(R.id.confirm_password)      ZEditText   confirmPasswordEditText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_set_password, container, false);
        ButterKnife.bind(this, rootView);       
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);
        // Passing this fragment as the handler is what routes the finished task's result into
        // handleResult.
        mSyncTaskRetainedFragment = ProgressDialogRetainedFragment.getInstance(this, R.string.actions_processing, false);
    }

    @OnClick(R.id.submit_btn)
    public void onSubmitClicked(View v) {
        UIUtils.hideKeyboard(getBaseActivity());
        String newPassword = newPasswordEditText.getText().toString();
        String confirmPassword = confirmPasswordEditText.getText().toString();

        // The checks run in order and stop at the first failure, so a five-character password that
        // also mismatches reports only the length error.
        if (newPassword.length() < 6) {
            Toast.makeText(getActivity(), getConfig().t(R.string.errors_password_length), Toast.LENGTH_LONG).show();
        } else if (!newPassword.equals(confirmPassword)) {
            Toast.makeText(getActivity(), getConfig().t(R.string.errors_password_mismatch), Toast.LENGTH_LONG).show();
        } else if (newPassword.equals(getConfig().getEmail())) {
            Toast.makeText(getActivity(), getConfig().t(R.string.errors_password_same_as_email), Toast.LENGTH_LONG).show();
        } else {
            DataSyncTask task = new SetPasswordTask(getConfig(), newPassword, confirmPassword );
            if(null != mSyncTaskRetainedFragment) {
                mSyncTaskRetainedFragment.startTask(task);
            }
        }
    }

    @Override
    public void handleResult(DataSyncTask.Result result) {
        if (result.isSuccess()) {
            // Only branded apps that are not private-series apps go to the data download screen;
            // every other case, including non-branded apps, goes to the conference list.
            if(getBaseActivity().isBrandedApp() && !getConfig().isPrivateSeriesApp()){
                Intent intent = new Intent(getActivity(), ConferenceDataDownloadActivity.class);
                startActivity(intent);
            }else{
                Intent intent = new Intent(getActivity(), ConferenceListActivity.class);
                startActivity(intent);
            }
            // Finishing the activity keeps Back from returning to the password form after the new
            // screen opens.
            getActivity().finish();
        } else {
            // On failure, the result payload is treated as the message text to show the user.
            Toast.makeText(getActivity(), (String)result.getResult(), Toast.LENGTH_LONG).show();
        }
    }

}
