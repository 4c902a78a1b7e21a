/*
 * Shows a user's profile as a ParentSectionFragment given the user's id as z_id and User.TYPE_ID
 * as z_type_id.
 */
package com.galvotor.activities;

import android.os.Bundle;

import com.galvotor.db.models.User;
import com.galvotor.fragments.ui_sections.ParentSectionFragment;

public class UserProfileActivity extends BaseActivity {
    public static final String USER_ID = "user_id";

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        // Only on a fresh start; after recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // 0 when the intent carries no USER_ID.
            args.putLong("z_id", getIntent().getLongExtra(USER_ID, 0));
            args.putInt("z_type_id", User.TYPE_ID);
            ParentSectionFragment fragment = new ParentSectionFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
