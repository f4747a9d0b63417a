package com.garnolia.fleet;

public final class Manifest {
	public static final class permission {
		/**
		 * The permission name uses the com.brileza.mix prefix, not this class's package.
		 */
		public static final String MAPS_RECEIVE = "com.brileza.mix.permission.MAPS_RECEIVE";
	}
}
