/*
 * Loads the page full-screen in a WebView and skips AuthorizationFilter.
 */
package com.galvotor.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvotor.filters.AuthorizationFilter;
import com.galvotor.filters.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the page of the "url" extra, titled with the "title" extra.
 */
public class WebViewActivity extends BaseActivity {
    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);
        setDefaultTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        // With a WebViewClient set, links open inside this WebView instead of being handed to a
        // browser app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public List<Class<? extends Filter>> getFiltersToSkip() {
        List<Class<? extends Filter>> list = new ArrayList<>();
        list.add(AuthorizationFilter.class);
        return list;
    }
}
