/*
 * Offers a login button and, when the conference is open, a sign-up button that opens the user
 * edit screen. It skips AuthorizationFilter. On restart, if the user is no longer anonymous, it
 * jumps to the root screen. The toolbar home item acts as Back.
 */
package com.galvotor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvotor.R;
import com.galvotor.filters.AuthorizationFilter;
import com.galvotor.filters.Filter;

import java.util.ArrayList;
import java.util.List;

public class BenefitsActivity extends BaseActivity {
    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);
        setDefaultTitle(getConfig().t(R.string.resources_benefits_title));
        setContentView(R.layout.activity_benefits);

        View signupButton = findViewById(R.id.signup_button);
        // getConference() is dereferenced here, so a conference must exist when this screen
        // starts.
        if(getConference().isOpen())
            signupButton.setVisibility(View.VISIBLE);
        else
            signupButton.setVisibility(View.GONE);

        // Binding after the visibility change is fine, because binding here only attaches click
        // listeners.
        ButterKnife.bind(this);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Once the user stops being anonymous, for example by logging in or signing up elsewhere,
        // coming back here sends them to the root.
        if (!getConfig().isAnonymousUser())
            goRoot();
    }

    @Override
    public List<Class<? extends Filter>> getFiltersToSkip() {
        List<Class<? extends Filter>> list = new ArrayList<>();
        list.add(AuthorizationFilter.class);
        return list;
    }

    @OnClick(R.id.login_button)
    public void login(View v) {
        getRouter().showLogin();
    }

    @OnClick(R.id.signup_button)
    public void signup(View v) {
        Intent intent = new Intent(this, UserEditActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }

    @Override
    public String getScreenName() {
        return "/benefits";
    }
}
