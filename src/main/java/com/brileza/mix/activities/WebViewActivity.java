/*
 * Builds its WebView in code rather than from a layout, so the page is the content frame's only
 * child.
 */
package com.brileza.mix.activities;

import android.os.Bundle;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * Shows the TITLE_TEXT extra as its title and the WEB_VIEW_CONTENT extra, HTML, in a WebView.
 */
public class WebViewActivity extends SherlockActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(getIntent().getStringExtra("TITLE_TEXT"));
		WebView webView = new WebView(this);
		setContentView(webView);
		// loadData takes the string itself as the page body with the given MIME type, not as a URL
		// to fetch.
		webView.loadData(getIntent().getStringExtra("WEB_VIEW_CONTENT"),
				"text/html", "utf-8");
	}
}
