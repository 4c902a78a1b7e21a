/*
 * Shows one user's profile section in a RecyclerView. Each time the view is created it reads the
 * user id from the arguments and loads a UiSection in an async task. When the task is done, it
 * sets an adapter built from that same section, but only if the view still exists.
 */
package com.galvotor.fragments.ui_sections;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;
import com.galvotor.adapters.UiSectionItemAdapter;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.UiSectionLoadDataAsyncTask;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.fragments.BaseFragment;
import com.galvotor.fragments.SyncTaskRetainedFragment;

public class ParentSectionFragment extends BaseFragment implements SyncTaskRetainedFragment.ResultHandler {

    public int getLayoutResId() {
        return R.layout.fragment_parent_section;
    }

    public String getSectionType() {
        // Fixed section type; subclasses can override it.
        return "UiSections::User";
    }

    public Bundle getArgs() {
        // Can return null when no arguments were set; restartSectionLoader then does nothing.
        return getArguments();
    }

    public Bundle getFragmentArgs() {
        // Creates an empty Bundle on first use, so callers can add values without a null check.
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        return getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        ((RecyclerView) view.findViewById(R.id.parent_section_rv)).setLayoutManager(new LinearLayoutManager(getActivity()));
        // Runs on every view creation, so recreating the view reloads the section.
        restartSectionLoader();
        return view;
    }

    public void restartSectionLoader() {
        if (getArgs() == null) {
            return;
        }
        // A missing z_id key reads as 0 from Bundle.getLong.
        final UiSection uiSection = new UiSection(getConfig(), getArgs().getLong("z_id"));
        new UiSectionLoadDataAsyncTask(uiSection) {
            @Override
            protected void onPostExecute(Void result) {
                // The view may be gone by the time the task finishes, so the adapter is set only
                // while it exists.
                if (getView() != null) {
                    ((RecyclerView) getView().findViewById(R.id.parent_section_rv)).setAdapter(new UiSectionItemAdapter(uiSection));
                }
            }
        }.execute();
    }

    @Override
    public void handleResult(DataSyncTask.Result result) {
    }
}
