/*
 * Adds the main_list menu to the action bar and sends its Settings and About items to helpers
 * inherited from ABaseFragment.
 */
package com.brileza.mix.fragments;

import android.os.Bundle;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.brileza.mix.R;

public class MainListFragment extends ABaseFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu is never called for this fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.main_list, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_settings:
			showSettings();
			return true;
		case R.id.menu_about:
			showAboutScreen();
			return true;
		}
		// Handled items return true; any other item falls through to the base class.
		return super.onOptionsItemSelected(item);
	}
}
