package com.galvotor.loaders;

import android.support.v4.content.AsyncTaskLoader;
import com.galvotor.config.Config;
import com.galvotor.dbext.models.ui_sections.UiSection;
import java.util.List;

// SKELETON: replace
public class RecommendationUserSectionsLoader extends AsyncTaskLoader<List<UiSection>> {
    public RecommendationUserSectionsLoader(Config config) { super(config.getContext()); }
    public List<UiSection> loadInBackground() { return null; }
}
