/*
 * Runs the agent executable on Windows as a child process of this JVM and stops it by destroying
 * that process. The constructor fixes the command line once, pointing the executable at the conf,
 * logs and run folders under the agent directory. start launches only when no tracked process is
 * alive, and stop acts only on the tracked process, so an agent started elsewhere is never seen.
 */
package com.appdynamics.netviz.extension.builder;

import com.appdynamics.netviz.extension.Utils;
import com.appdynamics.netviz.extension.constants.ExitCode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WindowsNetworkAgentBuilder implements NetworkAgentBuilder {

    private static final Logger log = LoggerFactory.getLogger(WindowsNetworkAgentBuilder.class);

    private final String agentDir;
    private final List<String> args;
    private ProcessBuilder build = null;
    private Process process = null;

    public WindowsNetworkAgentBuilder() {
        String curDir = Utils.getExtensionJarDir();
        this.agentDir = curDir + "/../agent/";

        args = new ArrayList<>();
        args.add(agentDir + "bin/appd-netagent.exe");
        args.add("-noservice");
        args.add("-c");
        args.add(agentDir + "conf/");
        args.add("-l");
        args.add(agentDir + "logs/");
        args.add("-r");
        args.add(agentDir + "run/");
    }

    public ExitCode start(){
        if (process != null && process.isAlive()) {
            return ExitCode.AgentRunning;
        }
        build = new ProcessBuilder(args);
        build.directory(new File(agentDir + "/bin/"));
        // Agent output goes to this JVM's own streams, so no pipe needs draining.
        build.inheritIO();

        try {
            process = build.start();
        } catch (IOException ioe) {
            log.warn("Unable to start NetViz Agent. Exception: {}", ioe.getMessage());
            return ExitCode.AgentFailedToStart;
        }
        return ExitCode.StartSuccessful;
    }

    public ExitCode stop(){
        if (process != null) {
            if (process.isAlive()) {
                // destroy only requests termination and is not awaited, so success is reported
                // before exit.
                process.destroy();
                return ExitCode.StopSuccessful;
            }
            process = null;
            return ExitCode.AgentNotRunning;
        }
        // Reached when no process was ever started here, so no agent is running.
        return ExitCode.AgentNotRunning;
    }
}
