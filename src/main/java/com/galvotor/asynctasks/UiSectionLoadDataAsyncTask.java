/*
 * Calls the section's loadData on a background thread and does nothing afterwards, with no result
 * or callback.
 */
package com.galvotor.asynctasks;

import android.os.AsyncTask;

import com.galvotor.dbext.models.ui_sections.UiSection;

public class UiSectionLoadDataAsyncTask extends AsyncTask<Void, Void, Void> {
    private UiSection mUiSection;

    public UiSectionLoadDataAsyncTask(UiSection uiSection) {
        mUiSection = uiSection;
    }

    @Override
    protected Void doInBackground(Void... params) {
        mUiSection.loadData();
        return null;
    }
}
