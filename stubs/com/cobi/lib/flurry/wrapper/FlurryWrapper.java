// Stand-in for the analytics wrapper library, which can't be had here: it writes each event to
// Android's log instead of sending it.
package com.cobi.lib.flurry.wrapper;

import android.util.Log;

public class FlurryWrapper {

	public static void logEvent(String event) {
		Log.i("FlurryWrapper", event);
	}
}
