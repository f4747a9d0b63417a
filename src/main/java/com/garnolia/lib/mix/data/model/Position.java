/*
 * Empty position type, held by VehicleStatus.
 */
package com.garnolia.lib.mix.data.model;

public class Position {
}
