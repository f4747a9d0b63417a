/*
 * Empty class; the app keeps an instance of it as its data store.
 */
package com.garnolia.fleet.datastore;

public class FleetDataStore {
}
