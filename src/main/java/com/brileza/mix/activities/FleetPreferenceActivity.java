/*
 * Settings screen built from R.xml.preferences. It reads the "server" preference when created and
 * compares it again whenever it finishes, returning RESULT_OK with a boolean extra that says
 * whether the value changed.
 */
package com.brileza.mix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.brileza.mix.R;

/**
 * The settings screen. It always hands back SERVER_CHANGED_INTENT, also when left by Back.
 */
public class FleetPreferenceActivity extends SherlockPreferenceActivity {

	/**
	 * Null when no server has been saved yet, because getServer asks for null as the default.
	 */
	private String serverAtStart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		serverAtStart = getServer();
	}

	private String getServer() {
		return PreferenceManager.getDefaultSharedPreferences(this).getString(
				"server", null);
	}

	@Override
	public void finish() {
		Intent data = new Intent();
		// TextUtils.equals treats two nulls as equal, so a server that was never set counts as
		// unchanged.
		data.putExtra("SERVER_CHANGED_INTENT",
				!TextUtils.equals(serverAtStart, getServer()));
		setResult(RESULT_OK, data);
		super.finish();
	}
}
