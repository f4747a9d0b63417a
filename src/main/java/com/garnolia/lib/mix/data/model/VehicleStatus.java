/*
 * Immutable asset status that adds an icon name, a position and an integer movement state. All
 * three are set once in the constructor and read through getters.
 */
package com.garnolia.lib.mix.data.model;

public class VehicleStatus extends AssetStatus {

	private final String iconName;
	private final Position position;
	private final int movementState;

	public VehicleStatus(int type, String iconName, Position position,
			int movementState) {
		super(type);
		this.iconName = iconName;
		this.position = position;
		this.movementState = movementState;
	}

	public String getIconName() {
		return iconName;
	}

	public Position getPosition() {
		return position;
	}

	public int getMovementState() {
		return movementState;
	}
}
