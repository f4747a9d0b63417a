/*
 * Provides a base fragment that inflates a shared layout with a hidden loader overlay and switches
 * a loading state on the UI thread. In the loading state it shows the overlay, the action-bar
 * progress spinner and the menu, and enables or disables the whole view tree. Navigation, title,
 * up-button and pane queries are passed to the hosting activity, which is cast to ABaseActivity.
 * Settings open for a result under REQUEST_SETTINGS. When they return a server change to a
 * MainListFragment, the stored login is cleared and the host activity is finished.
 */
package com.brileza.mix.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.cobi.lib.flurry.wrapper.FlurryWrapper;
import com.cobi.lib.ui.layouts.HorizontalSwipeLayout;
import com.brileza.mix.R;
import com.brileza.mix.activities.FleetPreferenceActivity;
import com.brileza.mix.activities.WebViewActivity;
import com.brileza.mix.temp.Prefs_preHoneyComb;
import com.garnolia.fleet.activity.ABaseActivity;
import com.garnolia.fleet.miscellaneous.Constants;
import com.garnolia.lib.mix.miscellaneous.MixPreferences;

public class ABaseFragment extends SherlockFragment implements
		HorizontalSwipeLayout.OnHorizontalSwipeListener {
	boolean isDualPane;
	RelativeLayout loaderLayout;
	TextView tvLoaderText;
	LinearLayout listView;
	LinearLayout detailsView;
	boolean isLoading = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment object survives configuration changes, so fields such as isLoading keep
		// their values, while the views are rebuilt in onCreateView.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View returnView = inflater.inflate(R.layout.base_fragment_layout,
				container, false);
		loaderLayout = (RelativeLayout) returnView
				.findViewById(R.id.loaderView);
		// The loader starts hidden; only setLoading(true, ...) makes it visible.
		loaderLayout.setVisibility(RelativeLayout.GONE);
		tvLoaderText = (TextView) returnView.findViewById(R.id.tvLoaderText);
		return returnView;
	}

	/**
	 * Sets only the action-bar spinner and menu visibility; the overlay and the enabled state of
	 * views are untouched, and only hideLoading resets isLoading.
	 */
	void showLoadingWithoutBlocking() {
		isLoading = true;
		final SherlockFragmentActivity activity = getSherlockActivity();

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				activity.setSupportProgressBarIndeterminateVisibility(isLoading);
				setMenuVisibility(!isLoading);
			}
		});
	}

	void showLoading(String message) {
		setLoading(true, message);
	}

	void hideLoading() {
		setLoading(false, null);
	}

	/**
	 * The parameter shadows the field, and the posted runnable reads the final parameter. Running
	 * through runOnUiThread lets background threads call showLoading and hideLoading.
	 */
	private void setLoading(final boolean isLoading, final String message) {
		this.isLoading = isLoading;
		final SherlockFragmentActivity activity = getSherlockActivity();

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// Before onCreateView runs, loaderLayout is null, so only the action bar, menu and
				// view state change. hideLoading passes a null message here.
				if (loaderLayout != null) {
					if (isLoading) {
						loaderLayout
								.setVisibility(RelativeLayout.VISIBLE);
						loaderLayout.bringToFront();
					} else {
						loaderLayout.setVisibility(RelativeLayout.GONE);
					}
					tvLoaderText.setText(message);
				}
				activity.setSupportProgressBarIndeterminateVisibility(isLoading);
				setMenuVisibility(!isLoading);
				// getView() can be null before the view exists; enableDisableView ignores null.
				enableDisableView(getView(), !isLoading);

			}
		});

	}

	/**
	 * The root is set first, then every descendant, including the loader overlay, because it is
	 * part of the same tree.
	 */
	void enableDisableView(View view, boolean enabled) {
		if (view != null) {
			view.setEnabled(enabled);
			if (view instanceof ViewGroup) {
				enableDisableViewGroup((ViewGroup) view, enabled);
			}
		}

	}

	/**
	 * Depth-first recursion, so nested groups at any depth get the same enabled flag.
	 */
	void enableDisableViewGroup(ViewGroup viewGroup, boolean enabled) {
		int childCount = viewGroup.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = viewGroup.getChildAt(i);
			view.setEnabled(enabled);
			if (view instanceof ViewGroup) {
				enableDisableViewGroup((ViewGroup) view, enabled);
			}
		}
	}

	/**
	 * Empty, so swipes do nothing unless a subclass overrides this.
	 */
	@Override
	public void onHorizontalSwipePerformed(int edge) {
	}

	void showAboutScreen() {
		Intent intentAboutScreen = new Intent(getSherlockActivity(),
				WebViewActivity.class);
		intentAboutScreen.putExtra("TITLE_TEXT",
				Constants.MIX_FLEET_ABOUT_HEADER);
		intentAboutScreen.putExtra("WEB_VIEW_CONTENT",
				Constants.getMixFleetAboutContent());
		doNavigation(intentAboutScreen, 6);
	}

	protected static final int REQUEST_SETTINGS = 987;

	/**
	 * Chooses the preference screen class by API level; both return through onActivityResult with
	 * REQUEST_SETTINGS.
	 */
	protected void showSettings() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			startActivityForResult(new Intent(getSherlockActivity(),
					Prefs_preHoneyComb.class), REQUEST_SETTINGS);
		} else {
			startActivityForResult(new Intent(getSherlockActivity(),
					FleetPreferenceActivity.class), REQUEST_SETTINGS);
		}
	}

	/**
	 * The cast throws ClassCastException if the host activity is not an ABaseActivity.
	 */
	public void doNavigation(Intent intent, int index) {
		ABaseActivity activity = (ABaseActivity) getSherlockActivity();
		activity.doNavigation(intent, index);
	}

	public boolean getIsDualPane() {
		ABaseActivity activity = (ABaseActivity) getSherlockActivity();
		// Returns the inverse of the activity's isPhone flag; the isDualPane field is not read.
		return !activity.isPhone;
	}

	protected void setTitleText(int title) {
		setTitleText(getString(title));
	}

	/**
	 * A null title becomes an empty string, and a detached fragment with no activity is ignored.
	 */
	protected void setTitleText(String title) {
		ABaseActivity activity = (ABaseActivity) getSherlockActivity();
		if (activity != null) {
			if (title != null) {
				activity.setTitleText(title);
			} else {
				activity.setTitleText("");

			}
		}
	}

	protected void setHomeAsUpEnabled(boolean value) {
		ABaseActivity activity = (ABaseActivity) getSherlockActivity();
		activity.setHomeAsUpEnabled(value);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes go to the superclass unchanged.
		if (requestCode == REQUEST_SETTINGS) {

			Bundle extras = data.getExtras();
			if (extras != null) {
				boolean serverChanged = extras
						.getBoolean("SERVER_CHANGED_INTENT");

				// Only a MainListFragment acts on a server change; other subclasses ignore it.
				if (serverChanged && this instanceof MainListFragment) {

					FlurryWrapper.logEvent("Logged out");
					// save log out details
					MixPreferences.saveLoginDetails(null);
					// The saved credentials and auto-login are cleared before the host activity is
					// finished.
					MixPreferences.saveAutoLogin(false);

					// finish fleet activity
					getSherlockActivity().finish();

				}
			}

		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
