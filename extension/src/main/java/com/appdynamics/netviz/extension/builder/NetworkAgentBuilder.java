/*
 * Contract for starting and stopping the network agent, each reporting an ExitCode.
 */
package com.appdynamics.netviz.extension.builder;

import com.appdynamics.netviz.extension.constants.ExitCode;

public interface NetworkAgentBuilder {

    public ExitCode start();

    public ExitCode stop();
}
