/*
 * Holds two view helpers: one finds the Activity behind a view by unwrapping its context chain,
 * and the other hides the soft keyboard for whichever view has focus in an activity.
 */
package com.galvotor.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class UIUtils {
    public static Activity getActivity(View view) {
        Context context = view.getContext();
        // A view's context can be a wrapper, such as a themed one, around the activity, so base
        // contexts are followed until an Activity appears; a chain that ends without one returns
        // null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // When nothing has focus there is no window token to pass, so the call does nothing.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
