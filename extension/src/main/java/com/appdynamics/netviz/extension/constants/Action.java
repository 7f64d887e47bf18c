/*
 * Tags each ExitCode as belonging to a start or stop operation.
 */
package com.appdynamics.netviz.extension.constants;

public enum Action {
    START,
    STOP
}
