/*
 * Writes the login details and the auto-login flag into the default SharedPreferences of the MixUI
 * application. It needs the instance that MixUI publishes in its onCreate.
 */
package com.garnolia.lib.mix.miscellaneous;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garnolia.lib.app.MixUI;

/**
 * Login settings, kept in the application's default SharedPreferences.
 */
public class MixPreferences {

	private static SharedPreferences getPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(MixUI
				.getInstance());
	}

	/**
	 * Null removes the saved login.
	 */
	public static void saveLoginDetails(String loginDetails) {
		SharedPreferences.Editor editor = getPreferences().edit();
		if (loginDetails == null) {
			editor.remove("LOGIN_DETAILS");
		} else {
			editor.putString("LOGIN_DETAILS", loginDetails);
		}
		// commit writes synchronously, so a read right afterwards sees the change.
		editor.commit();
	}

	public static void saveAutoLogin(boolean autoLogin) {
		getPreferences().edit().putBoolean("AUTO_LOGIN", autoLogin).commit();
	}
}
