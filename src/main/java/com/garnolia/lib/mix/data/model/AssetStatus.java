/*
 * Immutable asset status that carries only an integer type code.
 */
package com.garnolia.lib.mix.data.model;

public class AssetStatus {

	private final int type;

	public AssetStatus(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
