package com.galvotor.filters;

import android.content.Intent;

import com.galvotor.activities.BaseActivity;
import com.galvotor.activities.BenefitsActivity;
import com.galvotor.db.models.Conference;

/**
 * Sends anonymous users of a conference that is not public to the benefits screen instead.
 */
public class AuthorizationFilter implements Filter {
    @Override
    public boolean doFilter(BaseActivity activity) {
        Conference conference = activity.getConference();
        // A null conference lets the screen through.
        if (conference != null && !conference.isPublic() && activity.getConfig().isAnonymousUser()) {
            activity.startActivity(new Intent(activity, BenefitsActivity.class));
            // Finishing keeps this screen off the back stack, so Back cannot return to it.
            activity.finish();
            return false;
        }
        return true;
    }
}
