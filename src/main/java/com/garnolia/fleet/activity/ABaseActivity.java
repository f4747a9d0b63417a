/*
 * Base activity that requests the indeterminate progress feature and classifies the screen size
 * once in onCreate. It also wraps the Sherlock action bar calls that set the title and home-as-up.
 */
package com.garnolia.fleet.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Host of the ABaseFragments: action-bar spinner, title, home-as-up and navigation.
 */
public class ABaseActivity extends SherlockFragmentActivity {

	public boolean isPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate, or the spinner never shows.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);
		// Keeps the spinner hidden until something turns it on.
		setSupportProgressBarIndeterminateVisibility(false);
		int screenSize = getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		// The mask keeps only the size bits, so small and normal screens count as phones and large
		// and xlarge screens do not.
		isPhone = screenSize < Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public void doNavigation(Intent intent, int index) {
		startActivity(intent);
	}

	public void setTitleText(String title) {
		getSupportActionBar().setTitle(title);
	}

	public void setHomeAsUpEnabled(boolean value) {
		getSupportActionBar().setDisplayHomeAsUpEnabled(value);
	}
}
