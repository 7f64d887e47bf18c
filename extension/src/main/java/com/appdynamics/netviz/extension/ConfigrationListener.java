/*
 * Runs the agent's start or stop shell script whenever a NetVizConfiguration is applied, and
 * records whether the agent is running. The constructor builds both script paths once, from the
 * directory holding the jar that contains NetVizConfiguration. apply picks a script from the
 * configuration's start flag, runs it through Utils, and passes the script's exit code to a
 * handler. The handler turns that code into the running flag. Calls to apply are serialized on a
 * private lock.
 */
package com.appdynamics.netviz.extension;

import com.appdynamics.voltron.configuration.ConfigurationListener;
import com.google.common.annotations.VisibleForTesting;
import com.google.inject.Inject;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public  class ConfigrationListener implements ConfigurationListener<NetVizConfiguration>{
    private static final Logger log = LoggerFactory.getLogger(ConfigrationListener.class);
    /**
     * A zero-length array used only as a monitor, so concurrent apply calls run scripts one at a
     * time.
     */
    private final Object lock = new Object[0];
    /**
     * Joined to curDir, so with curDir "/opt/ext" the stop path is
     * "/opt/ext/../agent/bin/stop.sh".
     */
    private static final String NPM_AGENT_ROOT = "/../agent/";
    private static final String START_SCRIPT = "bin/start.sh track-parent";
    private static final String STOP_SCRIPT = "bin/stop.sh";
    private final String curDir;
    private final String pathToStartScript;
    private final String pathToStopScript;
    /**
     * Starts false and changes only for exit codes 0 to 4.
     */
    private boolean isNetVizAgentRunning;
    private Utils utils;

    /**
     * Creates a new config listener
     *
     * @param utils the helper class
     */
    @Inject
    ConfigrationListener(Utils utils) {
        this.utils = utils;
        this.curDir = getExtensionJarDir();
        // curDir must already be set here, so both paths are fixed for the listener's lifetime.
        pathToStartScript = curDir + NPM_AGENT_ROOT + START_SCRIPT;
        pathToStopScript = curDir + NPM_AGENT_ROOT + STOP_SCRIPT;
    }

    @Override
    public void apply(String ignored, NetVizConfiguration netVizExtensionConfiguration) {
        synchronized (lock) {
            log.info("Applying conf: {}", netVizExtensionConfiguration);
            // A false start flag runs the stop script, not nothing.
            applyAgentConfig(netVizExtensionConfiguration.getStart());
        }
    }

    private String getExtensionJarDir() {
        // The location of the jar holding NetVizConfiguration. Its parent directory becomes curDir.
        URL agentJarFileLocation = NetVizConfiguration.class.getProtectionDomain().getCodeSource().getLocation();
        try {
            File jar = new File(agentJarFileLocation.toURI());
            return jar.getParentFile().getAbsolutePath();
        } catch (URISyntaxException e) {
            // Turns the checked exception into an unchecked one, so construction fails.
            throw new RuntimeException("Should not happen because the URL should be correct", e);
        }
    }

    private void applyAgentConfig(boolean start) {
        Action configAction;
        int exitCode;
        if(start) {
            configAction = Action.START;
            exitCode = utils.executeScript(pathToStartScript);
        } else {
            configAction = Action.STOP;
            exitCode = utils.executeScript(pathToStopScript);
        }
        handleExitCodeNetVizAgent(configAction,exitCode);
    }

    private void handleExitCodeNetVizAgent(Action action, int exitCode) {
        // The action matters only for code 0. Codes 1 to 4 set the flag the same way whichever
        // script ran.
        switch (exitCode) {
            case 0:
                if(action.equals(Action.START)) {
                    log.info("NetAgent started successfully");
                    isNetVizAgentRunning=true;
                } else {
                    log.info("NetAgent stopped successfully");
                    isNetVizAgentRunning=false;
                }
                break;
            case 1:
                log.info( "NetAgent is already running");
                isNetVizAgentRunning=true;
                break;
            case 2:
                log.info("NetAgent is not running");
                isNetVizAgentRunning=false;
                break;
            case 3:
                log.info( "NetAgent failed to start. Check NetAgent logs");
                isNetVizAgentRunning=false;
                break;
            case 4:
                log.info("NetAgent failed to stop. Check NetAgent logs");
                isNetVizAgentRunning=true;
                break;
            // Any other code, such as -1, only logs and leaves the flag as it was.
            default:
                log.info("Unknown result from last Action");
                break;
        }
    }

    @VisibleForTesting
    protected boolean isNetVizAgentRunning(){
        return isNetVizAgentRunning;
    }

    /**
     * Lets tests drive the exit-code mapping without running a script.
     */
    @VisibleForTesting
    protected void handleExitCodeNetVizAgentTest(Action action,int exitCode) {
        handleExitCodeNetVizAgent(action, exitCode);
    }
}
