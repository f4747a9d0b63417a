/*
 * AppConfig subclass that adds nothing beyond keeping the given context.
 */
package com.garnolia.fleet.config;

import android.content.Context;

import com.garnolia.lib.config.AppConfig;

public class FleetConfig extends AppConfig {

	public FleetConfig(Context context) {
		super(context);
	}
}
