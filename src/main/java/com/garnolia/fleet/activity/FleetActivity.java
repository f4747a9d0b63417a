/*
 * Launcher activity that puts a MainListFragment into the content frame, only on first creation.
 */
package com.garnolia.fleet.activity;

import android.os.Bundle;

import com.brileza.mix.fragments.MainListFragment;

/**
 * The launcher: shows MainListFragment.
 */
public class FleetActivity extends ABaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation the fragment manager restores the fragment, so adding it again would
		// stack a second one.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new MainListFragment()).commit();
		}
	}
}
