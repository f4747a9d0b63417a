/*
 * Holds one static AppConfig, which stays null until setInstance is called; each config keeps the
 * context it was built with.
 */
package com.garnolia.lib.config;

import android.content.Context;

/**
 * The app-wide configuration, installed by the Application when it starts.
 */
public class AppConfig {

	private static AppConfig instance = null;

	protected final Context context;

	public AppConfig(Context context) {
		this.context = context;
	}

	public static AppConfig getInstance() {
		return instance;
	}

	public static void setInstance(AppConfig config) {
		instance = config;
	}
}
