/*
 * Starts and stops the agent on non-Windows hosts by running shell scripts under an agent
 * directory beside the extension jar's folder. Each script's exit status is mapped to an ExitCode
 * through the start or stop table.
 */
package com.appdynamics.netviz.extension.builder;

import com.appdynamics.netviz.extension.Utils;
import com.appdynamics.netviz.extension.constants.ExitCode;

import java.nio.file.Paths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LinuxNetworkAgentBuilder implements NetworkAgentBuilder{

    private static final Logger log = LoggerFactory.getLogger(LinuxNetworkAgentBuilder.class);

    private static final String NPM_AGENT_ROOT = "/../agent/";
    private static final String START_SCRIPT = "bin/start.sh track-parent";
    private static final String STOP_SCRIPT = "bin/stop.sh";

    private final String curDir = Utils.getExtensionJarDir();
    /**
     * With a jar folder of /opt/ext this yields "/opt/ext/../agent/bin/start.sh track-parent".
     * executeScript later splits off track-parent as an argument.
     */
    private final String pathToStartScript = Paths.get(curDir, NPM_AGENT_ROOT, START_SCRIPT).toString();
    private final String pathToStopScript = Paths.get(curDir, NPM_AGENT_ROOT, STOP_SCRIPT).toString();

    public ExitCode start(){
        // A status with no START constant, such as -1, returns null.
        int exitCode = Utils.executeScript(pathToStartScript);
        return ExitCode.getStartExitCode(exitCode);
    }

    public ExitCode stop(){
        int exitCode = Utils.executeScript(pathToStopScript);
        return ExitCode.getStopExitCode(exitCode);
    }
}
