/*
 * Application base class that publishes itself as a static singleton in onCreate and then has the
 * subclass build its data store. It also declares the vehicle image lookup that subclasses must
 * supply.
 */
package com.garnolia.lib.app;

import android.app.Application;
import android.graphics.Bitmap;

import com.garnolia.lib.mix.data.model.VehicleStatus;

/**
 * Base Application: publishes the instance and lets the app build its data store.
 */
public abstract class MixUI extends Application {

	private static MixUI instance = null;

	protected Object dataStore;

	public static MixUI getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		initDataStore();
	}

	public abstract void initDataStore();

	public abstract Bitmap getVehicleStateImage(VehicleStatus status,
			boolean isSelectedToFollow);
}
