/*
 * Carries sign-up data across steps in mFlowArgs, which is saved with the instance state so a
 * recreated screen keeps what was entered. Submitting the email form stores the email and moves on
 * to the sign-up step; the state "sign_up_complete" ends the flow at AccountConfirmationActivity.
 */
package com.galvotor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvotor.fragments.SignUpFragment;

/**
 * Runs the sign-up flow: the email step, SignUpFragment, then the account confirmation; the steps
 * share the flow args.
 */
public class UserEditActivity extends LoginHelpActivity {
    private static final String FLOW_ARGS = "flow_args";
    private Bundle mFlowArgs;

    @Override
    public void restoreState(Bundle state) {
        super.restoreState(state);
        // A fresh start gets an empty bundle; after recreation, the saved one.
        mFlowArgs = state == null ? new Bundle() : state.getBundle(FLOW_ARGS);
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        state.putBundle(FLOW_ARGS, mFlowArgs);
        super.onSaveInstanceState(state);
    }

    @Override
    public void submit(View v) {
        mFlowArgs.putString("email", mEmailEditText.getText().toString());
        nextState("sign_up");
    }

    public Bundle getFlowArgs() {
        return mFlowArgs;
    }

    public void nextState(String state) {
        if ("sign_up_complete".equals(state)) {
            startActivity(new Intent(this, AccountConfirmationActivity.class));
            finish();
        } else {
            showStep(new SignUpFragment());
        }
    }
}
