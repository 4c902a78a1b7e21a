/*
 * Base login screen. It builds an email and password form, keeps the entered values and a phone
 * number across restarts, and starts a LoginTask. The task's outcome comes back through the
 * LoginCallbackHandler methods, and each of those clears the task and closes the progress dialog.
 * setupLoginForm must run before login is used, because login reads the edit texts it creates.
 * AuthorizationFilter is listed among the filters to skip.
 */
package com.galvotor.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvotor.R;
import com.galvotor.asynctasks.LoginTask;
import com.galvotor.db.models.Conference;
import com.galvotor.filters.AuthorizationFilter;
import com.galvotor.filters.Filter;
import com.galvotor.interfaces.LoginCallbackHandler;
import com.galvotor.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseLoginActivity extends BaseActivity implements LoginCallbackHandler {

    private static final String TAG = "LoginActivity";
    private static final String TAG_LOGIN_PROGRESS_DIALOG = "login_progress_dialog";
    public static final String EMAIL = "email";
    public static final String PASSWORD = "password";
    public static final String PHONE = "phone";
    private String mEmail;
    private String mPassword;
    /**
     * These stay null until initEditTextFields runs. onSaveInstanceState checks the email field to
     * tell whether the form is on screen.
     */
    protected EditText mEmailEditText;
    protected EditText mPasswordEditText;
    /**
     * The phone comes from saved state or the intent extra, and is used only when opening the
     * reset-password screen.
     */
    private String phone;

    @BindView(R.id.need_help_label)
    View needHelpLabel;
    private LoginTask mLoginTask;

    public String getEmail() {
        return mEmail;
    }
    public String getPassword() {
        return mPassword;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }


    public void setPassword(String password) {
        this.mPassword = password;
    }

    /**
     * Saves the edit texts once setupLoginForm has run; a screen without the form has none.
     */
    @Override
    public void onSaveInstanceState(Bundle state) {
        if (mEmailEditText != null) {
            state.putString(EMAIL, mEmailEditText.getText().toString());
            // initEditTextFields sets both fields together, so a non-null email field means the
            // password field exists too.
            state.putString(PASSWORD, mPasswordEditText.getText().toString());
        }
        // The phone is saved whether or not the form is shown, and it may be null.
        state.putString(PHONE, phone);
        super.onSaveInstanceState(state);
    }

    @Override
    public void restoreState(Bundle state) {
        super.restoreState(state);

        // Saved values take priority over intent extras.
        if (state != null) {
            mEmail = state.getString(EMAIL);
            mPassword = state.getString(PASSWORD);
            phone = state.getString(PHONE);
        }

        // The intent's email is used only when no non-empty email was saved. On a fresh start with
        // an email extra of a@b, mEmail becomes a@b.
        if (TextUtils.isEmpty(mEmail)) {
            Intent intent = getIntent();

            if (intent != null) {
                String email = intent.getStringExtra(EMAIL);

                if (! TextUtils.isEmpty(email)) {
                    mEmail = email;
                }
            }
        }
        // The phone takes the intent extra as it is, even when empty or null. The email, by
        // contrast, keeps its value unless the extra is non-empty.
        if (TextUtils.isEmpty(phone)) {
            Intent intent = getIntent();
            if (intent != null) {
                phone = intent.getStringExtra(PHONE);
            }
        }
    }

    @Override
    public List<Class<? extends Filter>> getFiltersToSkip() {
        List<Class<? extends Filter>> list = new ArrayList<>();
        list.add(AuthorizationFilter.class);
        return list;
    }

    @OnClick(R.id.need_help_label)
    public void launchLoginHelpActivity(View v) {
        // Order of choices: a non-empty conference help link replaces the configured link. If
        // neither is non-empty, a known email opens the reset-password screen with the phone;
        // otherwise the generic help screen opens.
        String loginHelpLink = getString(R.string.config_login_help_link);
        Conference conference = getConference();

        if (conference != null && !TextUtils.isEmpty(conference.getLoginHelpLink())) {
            loginHelpLink = conference.getLoginHelpLink();
        }
        if (!TextUtils.isEmpty(loginHelpLink)) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title",
                    getConfig().t(R.string.actions_user_login_help));
            intent.putExtra("url", loginHelpLink);
            startActivity(intent);
        } else {
            if(!TextUtils.isEmpty(mEmail))
                getRouter().showResetPasswordScreen(mEmail,phone);
            else {
                Intent intent = new Intent(this, LoginHelpActivity.class);
                startActivity(intent);
            }
        }
    }

    public void setupLoginForm() {
        setContentView(R.layout.activity_base_login);
        ButterKnife.bind(this);

        // The title comes from the conference name only when a conference exists.
        if (getConference() != null) {
            setDefaultTitle(getConference().getName());
        }

        // The help label is shown only when new accounts may be added.
        if (getConfig().canAddAccount()) {
            needHelpLabel.setVisibility(View.VISIBLE);
        } else {
            needHelpLabel.setVisibility(View.GONE);
        }

        initEditTextFields();
    }

    public void initEditTextFields() {
        mEmailEditText = (EditText)findViewById(R.id.login_email);
        mPasswordEditText = (EditText)findViewById(R.id.login_password);
        mEmailEditText.requestFocus();

        View skipButton = findViewById(R.id.skip_button);
        Conference conference = getConfig().getConference();
        // Skip is offered only in a branded app, for a conference that is public or open. Pressing
        // it just calls onBackPressed.
        if (isBrandedApp() && conference != null && (conference.isPublic() || conference.isOpen())) {
            skipButton.setVisibility(View.VISIBLE);
        } else {
            skipButton.setVisibility(View.GONE);
        }

        // When accounts can't be added, the email is fixed to the configured account's email. The
        // check below then makes the field read-only.
        if (!getConfig().canAddAccount()) {
            mEmail = getConfig().getEmail();
        }

        if (!TextUtils.isEmpty(mEmail)) {
            mEmailEditText.setText(mEmail);
            mEmailEditText.setEnabled(false);
            mEmailEditText.setFocusable(false);
        }

        if (!TextUtils.isEmpty(mPassword)) {
            mPasswordEditText.setText(mPassword);
        }
    }

    @OnClick(R.id.login_button)
    public void login(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before any checks, so it closes even when validation fails.
        imm.hideSoftInputFromWindow(mEmailEditText.getWindowToken(), 0);

        mEmail = mEmailEditText.getText().toString();
        mPassword = mPasswordEditText.getText().toString();

        // A task starts only when both fields are non-empty and the device is online. Otherwise a
        // toast shows which check failed.
        if (!TextUtils.isEmpty(mEmail) && !TextUtils.isEmpty(mPassword)) {
            if (NetworkUtils.isDeviceOnline(this)) {
                executeLoginTask();
            } else {
                Toast.makeText(this, getConfig().t(R.string.errors_no_internet),
                        Toast.LENGTH_LONG).show();
            }
        } else {
            // The message joins the translated email and password labels with a slash, then adds
            // the blank-field error text.
            String error = getConfig().t(R.string.mapbuzz_auth_email) + "/" +
                    getConfig().t(R.string.mapbuzz_auth_password);
            error += " " + getConfig().t(R.string.errors_cant_be_blank);

            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.skip_button)
    public void skipLogin(View v) {
        onBackPressed();
    }

    public void executeLoginTask() {
        showProgressDialog(TAG_LOGIN_PROGRESS_DIALOG,
                getConfig().t(R.string.actions_authenticating), false);
        mLoginTask = new LoginTask(getConfig(), this, mEmail, mPassword);
        mLoginTask.execute();
    }

    /**
     * Login with a token instead of credentials. It uses the same dialog tag, so the callbacks
     * close the dialog either way.
     */
    public void executeLoginTask(String token) {
        showProgressDialog(TAG_LOGIN_PROGRESS_DIALOG,
                getConfig().t(R.string.actions_authenticating));
        mLoginTask = new LoginTask(getConfig(), this, token);
        mLoginTask.execute();
    }

    @Override
    public void onAuthentication() {
        // Each callback hides the dialog by the tag it was shown with. AuthenticatorActivity calls
        // this method before its own work.
        mLoginTask = null;
        hideDialog(TAG_LOGIN_PROGRESS_DIALOG);
    }

    @Override
    public void onAuthenticationFailed(String err) {
        mLoginTask = null;
        hideDialog(TAG_LOGIN_PROGRESS_DIALOG);

        // An empty or null error falls back to the generic try-again text.
        Toast.makeText(this, TextUtils.isEmpty(err) ? getConfig().t(R.string.errors_try_again) : err,
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAuthenticationCancelled() {
        mLoginTask = null;
        hideDialog(TAG_LOGIN_PROGRESS_DIALOG);
    }

    @Override
    public String getScreenName() {
        return "/login";
    }
}
