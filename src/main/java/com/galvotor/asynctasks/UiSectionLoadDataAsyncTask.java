package com.galvotor.asynctasks;

import android.os.AsyncTask;
import com.galvotor.dbext.models.ui_sections.UiSection;

// SKELETON: replace
public class UiSectionLoadDataAsyncTask extends AsyncTask<Void, Void, Void> {
    public UiSectionLoadDataAsyncTask(UiSection uiSection) { }
    protected Void doInBackground(Void... params) { return null; }
}
