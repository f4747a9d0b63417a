/*
 * Robolectric tests that boot the app from its manifest and drive the launcher, its
 * MainListFragment and the screens it opens. start() fills the activity and fragment fields that
 * loadingState and leaveSettings read, so those tests call it first; assetImagesFollowStatus needs
 * only the Application. Menu clicks are checked through the shadow's queues of started intents,
 * and those intents are then built into real activities.
 */
package com.brileza.mix.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.brileza.mix.R;
import com.brileza.mix.activities.FleetPreferenceActivity;
import com.brileza.mix.activities.WebViewActivity;
import com.garnolia.fleet.FleetUI;
import com.garnolia.fleet.activity.ABaseActivity;
import com.garnolia.fleet.activity.FleetActivity;
import com.garnolia.fleet.config.FleetConfig;
import com.garnolia.fleet.datastore.FleetDataStore;
import com.garnolia.fleet.miscellaneous.Constants;
import com.garnolia.lib.config.AppConfig;
import com.garnolia.lib.mix.data.model.AssetStatus;
import com.garnolia.lib.mix.data.model.Position;
import com.garnolia.lib.mix.data.model.VehicleStatus;
import com.garnolia.lib.mix.miscellaneous.MixPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FleetAppTest {

	private ABaseActivity activity;
	private MainListFragment fragment;

	/** Starts the app as Android does: the manifest's application, then its launcher. */
	private void start() throws Exception {
		// Resolves the launcher through the package manager rather than naming FleetActivity, so
		// the manifest is under test too; setup() runs the activity through create, start and
		// resume.
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(
				app.getPackageName());
		activity = (ABaseActivity) Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName())
						.asSubclass(Activity.class), launch).setup().get();
		// FleetActivity adds the fragment to android.R.id.content; the cast fails if another
		// fragment sits there.
		fragment = (MainListFragment) activity.getSupportFragmentManager()
				.findFragmentById(android.R.id.content);
	}

	@Test
	public void startRunsFleetUIThenShowsMainList() throws Exception {
		start();
		assertSame(RuntimeEnvironment.getApplication(), FleetUI.getInstance());
		assertTrue(AppConfig.getInstance() instanceof FleetConfig);
		assertTrue(FleetUI.getFleetInstance().getDataStore() instanceof FleetDataStore);
		assertEquals("1.0", FleetUI.VERSION);
		assertTrue(activity instanceof FleetActivity);
		assertEquals(View.GONE, fragment.getView().findViewById(R.id.loaderView)
				.getVisibility());
		assertTrue(fragment.getRetainInstance());
		assertFalse(fragment.getIsDualPane());
	}

	/** "overlay spinner menu enabled text": overlay, spinner and views shown, menu working. */
	private String loadingState() {
		View loader = fragment.getView().findViewById(R.id.loaderView);
		TextView text = (TextView) loader.findViewById(R.id.tvLoaderText);
		View spinner = activity.findViewById(activity.getResources()
				.getIdentifier("progress_circular", "id", "android"));
		// Clicking About probes whether the menu works: the third field is true only if that click
		// started an activity. getNextStartedActivity pops the intent, so later probes start
		// clean.
		shadowOf(activity).clickMenuItem(R.id.menu_about);
		// Fields are joined by single spaces, so empty text leaves a trailing space.
		return (loader.getVisibility() == View.VISIBLE) + " "
				+ (spinner.getVisibility() == View.VISIBLE) + " "
				+ (shadowOf(activity).getNextStartedActivity() != null) + " "
				+ text.isEnabled() + " " + text.getText();
	}

	@Test
	public void loadingStates() throws Exception {
		start();
		fragment.showLoading("Loading vehicles");
		// While loading, the overlay and spinner show, the About click starts nothing, and the
		// text is disabled and shows the message.
		assertEquals("true true false false Loading vehicles", loadingState());
		fragment.hideLoading();
		// After hideLoading the overlay and spinner are hidden, the menu works again, and the text
		// is enabled and empty.
		assertEquals("false false true true ", loadingState());
		fragment.showLoadingWithoutBlocking();
		// The non-blocking variant shows only the spinner; the menu and the text stay usable.
		assertEquals("false true false true ", loadingState());
	}

	@Test
	public void titleAndHomeAsUp() throws Exception {
		start();
		ActionBar bar = activity.getSupportActionBar();
		fragment.setTitleText(R.string.settings);
		assertEquals("Settings", bar.getTitle().toString());
		// The cast picks the String overload; a null title must read back as an empty string.
		fragment.setTitleText((String) null);
		assertEquals("", bar.getTitle().toString());
		fragment.setHomeAsUpEnabled(true);
		assertEquals(ActionBar.DISPLAY_HOME_AS_UP, bar.getDisplayOptions()
				& ActionBar.DISPLAY_HOME_AS_UP);
		fragment.setHomeAsUpEnabled(false);
		assertEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
	}

	/**
	 * The large qualifier fails ABaseActivity's below-LARGE check, and the fragment must then
	 * report dual pane.
	 */
	@Test
	@Config(qualifiers = "large")
	public void dualPaneOnLargeScreen() throws Exception {
		start();
		assertTrue(fragment.getIsDualPane());
	}

	@Test
	public void aboutMenuShowsVersionPage() throws Exception {
		start();
		shadowOf(activity).clickMenuItem(R.id.menu_about);
		// About starts a plain activity; rebuilding WebViewActivity from that intent shows what
		// the intent carries.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), started.getComponent()
				.getClassName());
		WebViewActivity about = Robolectric.buildActivity(
				WebViewActivity.class, started).setup().get();
		assertEquals(Constants.MIX_FLEET_ABOUT_HEADER, about
				.getSupportActionBar().getTitle().toString());
		WebView page = (WebView) ((ViewGroup) about
				.findViewById(android.R.id.content)).getChildAt(0);
		// The shadow records what loadData received; the version text comes from the HTML in
		// Constants.
		assertTrue(shadowOf(page).getLastLoadData().data
				.contains("Version 1.0"));
	}

	/** Opens Settings from the menu, sets the server unless null, leaves. */
	private boolean leaveSettings(String server) {
		shadowOf(activity).clickMenuItem(R.id.menu_settings);
		ShadowActivity.IntentForResult started = shadowOf(activity)
				.getNextStartedActivityForResult();
		assertEquals(FleetPreferenceActivity.class.getName(), started.intent
				.getComponent().getClassName());
		FleetPreferenceActivity settings = Robolectric.buildActivity(
				FleetPreferenceActivity.class, started.intent).setup().get();
		// Null leaves the stored server alone, so FleetPreferenceActivity sees equal values and
		// reports false.
		if (server != null) {
			((EditTextPreference) settings.findPreference("server"))
					.setText(server);
		}
		// Back ends in finish(); Robolectric's onBackPressed skips the override.
		settings.finish();
		Intent data = shadowOf(settings).getResultIntent();
		// receiveResult matches the intent to its request code and calls the activity's
		// onActivityResult, as a real return would.
		shadowOf(activity).receiveResult(started.intent,
				shadowOf(settings).getResultCode(), data);
		// Defaulting to true makes a missing extra fail the callers' assertFalse instead of
		// passing.
		return data.getBooleanExtra("SERVER_CHANGED_INTENT", true);
	}

	@Test
	public void serverChangeLogsOut() throws Exception {
		start();
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(activity);
		MixPreferences.saveLoginDetails("driver");
		MixPreferences.saveAutoLogin(true);
		// A result with null data must not log out: the login checks below run after it and after
		// the unchanged-server round trip.
		fragment.onActivityResult(1, Activity.RESULT_OK, null);
		assertFalse(leaveSettings(null));
		assertEquals("driver", prefs.getString("LOGIN_DETAILS", null));
		assertTrue(prefs.getBoolean("AUTO_LOGIN", false));
		assertFalse(activity.isFinishing());

		assertTrue(leaveSettings("127.0.0.1"));
		// The key is gone because saveLoginDetails(null) removes it rather than storing null.
		assertFalse(prefs.contains("LOGIN_DETAILS"));
		assertFalse(prefs.getBoolean("AUTO_LOGIN", true));
		assertTrue(activity.isFinishing());
		// FlurryWrapper logs each event under the tag FlurryWrapper, so ShadowLog reads back the
		// logout event.
		assertEquals("Logged out", ShadowLog.getLogsForTag("FlurryWrapper")
				.get(0).msg);
	}

	private void assertImage(int id, Bitmap bitmap) {
		// Only the pixel at (12, 12) is compared, so both bitmaps need at least 13 pixels each
		// way.
		Bitmap expected = BitmapFactory.decodeResource(
				RuntimeEnvironment.getApplication().getResources(), id);
		assertEquals(expected.getPixel(12, 12), bitmap.getPixel(12, 12));
	}

	@Test
	public void assetImagesFollowStatus() {
		FleetUI app = (FleetUI) RuntimeEnvironment.getApplication();
		Position at = new Position();
		assertNull(app.getAssetImage(null));
		assertNull(app.getVehicleStateImage(null, true));
		assertImage(R.drawable.driver, app.getAssetImage(new AssetStatus(0)));
		// As asserted, a plain AssetStatus and a VehicleStatus of type 1, even with viCar, give
		// the driver image, while type 0 with no icon name gives car_moving.
		assertImage(R.drawable.driver,
				app.getAssetImage(new VehicleStatus(1, "viCar", at, 0)));
		assertImage(R.drawable.car_moving,
				app.getAssetImage(new VehicleStatus(0, null, at, 0)));
		// Follow images as asserted: viCar with movement 2 gives car_dodge_follow, viAircraft with
		// 1 gives trailer_stop_follow, an unfollowed viMotorCycle gives plain motorcycle, and a
		// viMotorCycle with no position gives motorcycle_stop even when followed.
		assertImage(R.drawable.car_dodge_follow, app.getVehicleStateImage(
				new VehicleStatus(0, "viCar", at, 2), true));
		assertImage(R.drawable.trailer_stop_follow, app.getVehicleStateImage(
				new VehicleStatus(0, "viAircraft", at, 1), true));
		assertImage(R.drawable.motorcycle, app.getVehicleStateImage(
				new VehicleStatus(0, "viMotorCycle", at, 2), false));
		assertImage(R.drawable.motorcycle_stop, app.getVehicleStateImage(
				new VehicleStatus(0, "viMotorCycle", null, 0), true));
		// viMobile gives user_follow with movement 2 but user_stop with 9.
		assertImage(R.drawable.user_follow, app.getVehicleStateImage(
				new VehicleStatus(0, "viMobile", at, 2), true));
		assertImage(R.drawable.user_stop, app.getVehicleStateImage(
				new VehicleStatus(0, "viMobile", at, 9), true));
		assertImage(R.drawable.car_stop, app.getVehicleDefaultImage());
	}
}
