package com.garnolia.fleet;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
