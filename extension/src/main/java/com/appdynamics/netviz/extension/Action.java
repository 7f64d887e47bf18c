/*
 * Names the two script operations the configuration listener can run.
 */
package com.appdynamics.netviz.extension;

public enum Action {
	START,
	STOP
}
