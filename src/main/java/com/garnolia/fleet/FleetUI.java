/*
 * Provides the application object for the fleet app. It registers itself as a static singleton,
 * installs a FleetConfig, records the package version name and creates a FleetDataStore. Map
 * markers are built as bitmaps from an asset's status: the icon name picks a vehicle category, and
 * the position, movement state and follow flag pick the image within it. getAssetImage is the
 * entry point for any asset, and getVehicleStateImage does the per-vehicle choice.
 */
package com.garnolia.fleet;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brileza.mix.R;
import com.garnolia.fleet.config.FleetConfig;
import com.garnolia.fleet.datastore.FleetDataStore;
import com.garnolia.lib.app.MixUI;
import com.garnolia.lib.config.AppConfig;
import com.garnolia.lib.mix.data.model.AssetStatus;
import com.garnolia.lib.mix.data.model.Position;
import com.garnolia.lib.mix.data.model.VehicleStatus;

public class FleetUI extends MixUI {

	/**
	 * Stays null until onCreate runs and becomes "<beta>" if the package lookup fails.
	 */
	public static String VERSION = null;

	// ----------------------------------------------------------------
	// Other static Fields
	//
	private static FleetUI instance = null;

	/**
	 * Returns the same object as getFleetInstance, typed as MixUI; it is null before onCreate.
	 */
	public static MixUI getInstance() {
		return FleetUI.getFleetInstance();
	}

	public static FleetUI getFleetInstance() {
		return FleetUI.instance;
	}

	public FleetUI() {
		super();
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// The config is installed before the instance is published.
		AppConfig.setInstance(new FleetConfig(this));

		instance = this;

		// set the VERSION name
		try {
			VERSION = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			VERSION = "<beta>";
		}
	}

	@Override
	public void initDataStore() {
		dataStore = new FleetDataStore();
	}

	/**
	 * The cast holds because initDataStore stores a FleetDataStore in dataStore.
	 */
	public FleetDataStore getDataStore() {
		return (FleetDataStore) dataStore;
	}

	/**
	 * A null status gives null, and a VehicleStatus with type 0 gives its unfollowed vehicle
	 * image. Anything else, including a VehicleStatus of another type, gives the driver image.
	 */
	public Bitmap getAssetImage(AssetStatus assetStatus) {
		Bitmap bitmap = null;
		if (assetStatus == null) {

		} else if (assetStatus.getType() == 0
				&& assetStatus instanceof VehicleStatus) {
			bitmap = getVehicleStateImage((VehicleStatus) assetStatus, false);
		} else {
			bitmap = getDriverImage();

		}
		return bitmap;

	}

	/**
	 * Decodes a new bitmap on every call; nothing is cached.
	 */
	public Bitmap getDriverImage() {
		return BitmapFactory.decodeResource(getApplicationContext()
				.getResources(), R.drawable.driver);

	}

	public Bitmap getVehicleDefaultImage() {
		return BitmapFactory.decodeResource(getApplicationContext()
				.getResources(), getCarDefaultImageId());
	}

	/**
	 * The default ids are the stopped images, for example car_stop, which also serves as the
	 * unfollowed image for movement state 1.
	 */
	public int getCarDefaultImageId() {
		return R.drawable.car_stop;
	}

	public int getTrailerDefaultImageId() {
		return R.drawable.trailer_stop;
	}

	public int getMotorbikeDefaultImageId() {
		return R.drawable.motorcycle_stop;
	}

	public int getPersonDefaultImageId() {
		return R.drawable.user_stop;
	}

	/**
	 * Example: icon "viMotorCycle" with a position, movement state 1 and isSelectedToFollow true
	 * yields motorcycle_stop_follow. An unknown or null icon name falls to the car branch.
	 */
	@Override
	public Bitmap getVehicleStateImage(VehicleStatus status,
			boolean isSelectedToFollow) {

		Bitmap bitmap = null;
		if (status == null) {

		} else {
			String drawableStringRef = status.getIconName();
			boolean isPerson = false;
			boolean isMotorcycle = false;
			boolean isTrailer = false;
			// Calling equals on the literal means a null icon name matches nothing and does not
			// throw.
			if ("viAircraft".equals(drawableStringRef)) {
				isTrailer = true;
			} else if ("viMotorCycle"
					.equals(drawableStringRef)) {
				isMotorcycle = true;
			} else if ("viMobile".equals(drawableStringRef)) {
				isPerson = true;
			}
			int drawableInt = 0;
			Position position = status.getPosition();

			// movement states: 0 moving, 1 stopped, 2 alert
			if (isTrailer) {
				// With no position, the movement state is ignored and the category default is
				// used.
				if (position == null) {
					drawableInt = getTrailerDefaultImageId();
				} else {

					switch (status.getMovementState()) {
					case 0:
						drawableInt = isSelectedToFollow ? R.drawable.trailer_moving_follow
								: R.drawable.trailer_moving;
						break;
					case 1:
						drawableInt = isSelectedToFollow ? R.drawable.trailer_stop_follow
								: R.drawable.trailer_stop;
						break;
					case 2:
						drawableInt = isSelectedToFollow ? R.drawable.trailer_dodge_follow
								: R.drawable.trailer_dodge;
						break;
					default:
						drawableInt = getTrailerDefaultImageId();
						break;
					}
				}

			} else if (isMotorcycle) {
				if (position == null) {
					drawableInt = getMotorbikeDefaultImageId();
				} else {

					switch (status.getMovementState()) {
					case 0:
						drawableInt = isSelectedToFollow ? R.drawable.motorcycle_moving_follow
								: R.drawable.motorcycle_moving;
						break;
					case 1:
						drawableInt = isSelectedToFollow ? R.drawable.motorcycle_stop_follow
								: R.drawable.motorcycle_stop;
						break;
					case 2:
						// For motorcycles and persons, state 2 uses the plain images rather than
						// dodge images, unlike trailers and cars.
						drawableInt = isSelectedToFollow ? R.drawable.motorcycle_follow
								: R.drawable.motorcycle;
						break;
					default:
						drawableInt = getMotorbikeDefaultImageId();
						break;
					}
				}
			} else if (isPerson) {
				if (position == null) {
					drawableInt = getPersonDefaultImageId();
				} else {

					switch (status.getMovementState()) {
					case 0:
						drawableInt = isSelectedToFollow ? R.drawable.user_moving_follow
								: R.drawable.user_moving;
						break;
					case 1:
						drawableInt = isSelectedToFollow ? R.drawable.user_stop_follow
								: R.drawable.user_stop;
						break;
					case 2:
						drawableInt = isSelectedToFollow ? R.drawable.user_follow
								: R.drawable.user;
						break;
					default:
						drawableInt = getPersonDefaultImageId();
						break;
					}
				}
			} else {

				if (position == null) {

					drawableInt = getCarDefaultImageId();
				} else {

					switch (status.getMovementState()) {
					case 0:
						drawableInt = isSelectedToFollow ? R.drawable.car_moving_follow
								: R.drawable.car_moving;

						break;
					case 1:
						drawableInt = isSelectedToFollow ? R.drawable.car_stop_follow
								: R.drawable.car_stop;
						break;
					case 2:
						drawableInt = isSelectedToFollow ? R.drawable.car_dodge_follow
								: R.drawable.car_dodge;
						break;
					default:
						drawableInt = getCarDefaultImageId();
						break;
					}
				}
			}

			// Every branch above assigns a drawable id, so a resource is always decoded here, and
			// a new bitmap is made on each call.
			bitmap = BitmapFactory.decodeResource(getApplicationContext()
					.getResources(), drawableInt);
		}
		return bitmap;

	}
}
