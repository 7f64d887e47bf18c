/*
 * Starts or stops the network agent through the injected NetworkAgentBuilder whenever a
 * configuration arrives, according to its start flag. apply takes the lock and logs the
 * configuration. applyAgentConfig then picks start or stop, and handleExitCodeNetVizAgent logs the
 * returned ExitCode's message and records whether the agent now runs. The same lock guards the
 * teardown hook, so a teardown stop cannot interleave with a configuration change.
 */
package com.appdynamics.netviz.extension;

import com.appdynamics.netviz.extension.builder.NetworkAgentBuilder;
import com.appdynamics.netviz.extension.constants.ExitCode;
import com.appdynamics.voltron.configuration.ConfigurationListener;
import com.google.common.annotations.VisibleForTesting;
import com.google.inject.Inject;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetVizConfigrationListener implements ConfigurationListener<NetVizConfiguration> {

    private static final Logger log = LoggerFactory.getLogger(NetVizConfigrationListener.class);

    @Inject
    NetVizConfigrationListener(NetworkAgentBuilder networkAgentBuilder){
        this.networkAgentBuilder = networkAgentBuilder;
    }

    /**
     * Serves only as the monitor for apply and stopExtension.
     */
    private final Object lock = new Object[0];
    private boolean isNetVizAgentRunning;
    private final NetworkAgentBuilder networkAgentBuilder;

    @Override
    public void apply(String s, NetVizConfiguration netVizConfiguration) {
        synchronized (lock){
            log.info("Applying conf: {}", netVizConfiguration);
            applyAgentConfig(netVizConfiguration.getStart());
        }
    }

    private void applyAgentConfig(boolean start){
        ExitCode exitCode;
        if (start){
            exitCode = networkAgentBuilder.start();
        }
        else{
            exitCode = networkAgentBuilder.stop();
        }
        handleExitCodeNetVizAgent(exitCode);
    }

    private void handleExitCodeNetVizAgent(ExitCode exitCode){
        // A script status with no matching ExitCode, such as -1 when the script could not run,
        // arrives as null. The running flag then keeps its previous value.
        if(exitCode == null){
            log.info("Unknown result from last Action");
            return;
        }
        log.info(exitCode.getMessage());
        // A failed stop (AgentFailedToStop) leaves the flag true.
        isNetVizAgentRunning = exitCode.isAgentRunning();
    }

    @VisibleForTesting
    protected boolean isNetVizAgentRunning(){
        return isNetVizAgentRunning;
    }

    @VisibleForTesting
    protected void handleExitCodeNetVizAgentTest(ExitCode exitCode){
        handleExitCodeNetVizAgent(exitCode);
    }

    @PreDestroy
    private void stopExtension() throws Exception{
        synchronized(lock){
            String OS = System.getProperty("os.name").toLowerCase();
            // Only an OS name containing "win" triggers a stop here. The returned ExitCode is
            // neither logged nor recorded.
            if(OS.contains("win")) {
                networkAgentBuilder.stop();
            }
        }
    }
}
