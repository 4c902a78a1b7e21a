/*
 * Shows a sign-up form whose email field is filled from the flow arguments and disabled. On
 * submit, it sends first name, last name, email and password as a UserForm through a SignUpTask,
 * run by a retained progress-dialog fragment. A successful result advances the flow with the
 * sign_up_complete state; a failure shows the returned message. The task host is set up in
 * onActivityCreated, so submits before then do nothing.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvotor.R;
import com.galvotor.api.forms.UserForm;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.SignUpTask;

public class SignUpFragment extends FlowStateFragment implements SyncTaskRetainedFragment.ResultHandler {

  @BindView(R.id.first_name) EditText firstNameField;
  @BindView(R.id.last_name) EditText lastNameField;
  @BindView(R.id.email) EditText   emailField;
  @BindView(R.id.password) EditText   passwordField;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_sign_up, container, false);
    ButterKnife.bind(this, rootView);
    // setupUi must run after binding because it writes to emailField.
    setupUi();
    return rootView;
  }

  @Override
  public void onActivityCreated(Bundle state) {
    super.onActivityCreated(state);
    mSyncTaskRetainedFragment = ProgressDialogRetainedFragment.getInstance(this, R.string.actions_processing, false);
  }

  @OnClick(R.id.submit_btn)
  public void onSubmitBtnClicked(View view) {
    UserForm form = new UserForm();
    form.setFirstName(firstNameField.getText().toString());
    form.setLastName(lastNameField.getText().toString());
    // The email is read from the flow arguments rather than from the disabled field, so the
    // submitted address is the one the flow started with.
    form.setEmail(getFlowArgs().getString("email"));
    form.setPassword(passwordField.getText().toString());
    DataSyncTask task = new SignUpTask(getConfig(), form );
    if(null != mSyncTaskRetainedFragment) {
      mSyncTaskRetainedFragment.startTask(task);
    }
  }

  public void setupUi() {
    String email = getFlowArgs().getString("email");
    emailField.setText(email);
    emailField.setEnabled(false);
  }

  @Override
  public void handleResult(DataSyncTask.Result result) {
    if (result.isSuccess()) {
      nextState("sign_up_complete");
    } else {
      // The failure payload is treated as the message text to display.
      Toast.makeText(getActivity(), (String)result.getResult(), Toast.LENGTH_LONG).show();
    }
  }
}
