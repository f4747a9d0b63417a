package com.brileza.mix.temp;

import com.brileza.mix.activities.FleetPreferenceActivity;

/**
 * The settings screen under its pre-Honeycomb name.
 */
public class Prefs_preHoneyComb extends FleetPreferenceActivity {
}
