/*
 * Retained task runner that shows the target fragment's top_progress_bar while a task runs and
 * hides it otherwise.
 */
package com.galvotor.fragments;

import android.support.v4.app.Fragment;
import android.view.View;

import com.galvotor.R;

/**
 * Shows the target's top progress bar while its task runs.
 */
public class ProgressBarRetainedFragment extends SyncTaskRetainedFragment {
    public static ProgressBarRetainedFragment getInstance(Fragment target) {
        // Reuses the retained instance already kept for this target's class when there is one.
        return attach(target, new ProgressBarRetainedFragment());
    }

    @Override
    public void updateLayout() {
        Fragment target = getTargetFragment();
        // With no target, no view yet or no bar in the layout, nothing changes.
        View progressBar = target == null || target.getView() == null ? null
                : target.getView().findViewById(R.id.top_progress_bar);
        if (progressBar != null) {
            // INVISIBLE keeps the bar's space in the layout.
            progressBar.setVisibility(isRunning() ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
