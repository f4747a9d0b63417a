/*
 * Holds the About page's title and an HTML body that embeds FleetUI.VERSION.
 */
package com.garnolia.fleet.miscellaneous;

import com.garnolia.fleet.FleetUI;

public class Constants {

	public static final String MIX_FLEET_ABOUT_HEADER = "About";

	public static String getMixFleetAboutContent() {
		return "<html><body><h2>Fleet tracking</h2><p>Version "
				+ FleetUI.VERSION + "</p></body></html>";
	}
}
