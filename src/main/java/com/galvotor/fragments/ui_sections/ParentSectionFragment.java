package com.galvotor.fragments.ui_sections;

import android.os.Bundle;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.fragments.BaseFragment;
import com.galvotor.fragments.SyncTaskRetainedFragment;

// SKELETON: replace
public class ParentSectionFragment extends BaseFragment implements SyncTaskRetainedFragment.ResultHandler {
    public int getLayoutResId() { return 0; }
    public String getSectionType() { return null; }
    public Bundle getArgs() { return null; }
    public Bundle getFragmentArgs() { return null; }
    public void restartSectionLoader() { }
    public void handleResult(DataSyncTask.Result result) { }
}
