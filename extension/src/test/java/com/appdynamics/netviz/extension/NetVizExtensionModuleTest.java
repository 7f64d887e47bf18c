/*
 * Runs the extension's Guice module end to end the way the host would, delivering configuration
 * documents by name so the listener starts or stops the network agent. Each test checks both the
 * listener's flag and the real agent process. The cases are the plain start and stop, the system
 * property that overrides the document's start flag, a document with no flag or with an unknown
 * field, and a pretended Windows, where the agent runs as a child process that the host's shutdown
 * ends.
 */
package com.appdynamics.netviz.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.appdynamics.netviz.extension.builder.LinuxNetworkAgentBuilder;
import com.appdynamics.netviz.extension.builder.NetworkAgentBuilder;
import com.appdynamics.netviz.extension.builder.WindowsNetworkAgentBuilder;
import com.appdynamics.netviz.extension.constants.ExitCode;
import com.appdynamics.netviz.extension.guice.NetVizExtensionModule;
import com.appdynamics.voltron.configuration.ConfigurationDelivery;
import com.google.inject.Guice;
import com.google.inject.Injector;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import host.ExtensionHost;
import org.junit.After;
import org.junit.Test;

/**
 * Drives the module as the host does: its injector, and configuration documents delivered by name.
 */
public class NetVizExtensionModuleTest {

    private static final String CONF = "netVizExtensionConf";

    /**
     * Stops any agent a test left behind, even after a failed assertion, so the next test does not
     * meet an old process or pid file.
     */
    @After
    public void stopAgent() {
        new LinuxNetworkAgentBuilder().stop();
    }

    @Test
    public void startThenStopRunsAndEndsTheAgent() throws Exception {
        Injector injector = Guice.createInjector(new NetVizExtensionModule());
        NetVizConfigrationListener listener = injector.getInstance(NetVizConfigrationListener.class);

        ConfigurationDelivery.deliver(injector, CONF, "{\"start\":true}");
        assertTrue(listener.isNetVizAgentRunning());
        // The pid file is read only after the start, because it must name the process that this
        // delivery launched.
        ProcessHandle agent = agentProcess();
        assertTrue(agent.isAlive());

        ConfigurationDelivery.deliver(injector, CONF, "{\"start\":false}");
        assertFalse(listener.isNetVizAgentRunning());
        // The stop has to end the very process found earlier, not just clear the flag.
        assertFalse(agent.isAlive());
    }

    @Test
    public void overridesDecideTheStartFlag() throws Exception {
        Injector injector = Guice.createInjector(new NetVizExtensionModule());
        NetVizConfigrationListener listener = injector.getInstance(NetVizConfigrationListener.class);
        ConfigurationDelivery.deliver(injector, CONF, "{\"start\":true}");
        ProcessHandle agent = agentProcess();

        // The property outweighs the document's true, so this delivery stops the agent. Clearing
        // it in finally keeps the override from reaching later deliveries or tests.
        System.setProperty("appdynamics.netagent.start", "false");
        try {
            ConfigurationDelivery.deliver(injector, CONF, "{\"start\":true}");
        } finally {
            System.clearProperty("appdynamics.netagent.start");
        }
        assertFalse(listener.isNetVizAgentRunning());
        assertFalse(agent.isAlive());

        // With no start field and the override gone, the agent is started again, so a missing flag
        // ends up meaning start.
        ConfigurationDelivery.deliver(injector, CONF, "{}");
        assertTrue(listener.isNetVizAgentRunning());
        assertTrue(agentProcess().isAlive());

        try {
            // The unknown field makes the document fail to parse, so the listener never sees start
            // false and the agent keeps running.
            ConfigurationDelivery.deliver(injector, CONF, "{\"start\":false,\"unknown\":1}");
            fail("a document with an unknown field must be refused");
        } catch (IllegalArgumentException expected) {
            assertTrue(listener.isNetVizAgentRunning());
        }
    }

    @Test
    public void windowsRunsTheAgentAsAChildUntilShutdown() throws Exception {
        // The JDK reads os.name when it first launches a process, so launch one before changing it.
        new ProcessBuilder("true").start().waitFor();
        // The real name is saved and restored in finally so that later tests see the true OS.
        String osName = System.getProperty("os.name");
        // The module chooses the Windows builder from this value, so it must be set before the
        // injector and builder are created.
        System.setProperty("os.name", "Windows 10");
        try {
            Injector injector = Guice.createInjector(new NetVizExtensionModule());
            NetworkAgentBuilder builder = injector.getInstance(NetworkAgentBuilder.class);
            assertTrue(builder instanceof WindowsNetworkAgentBuilder);
            NetVizConfigrationListener listener = injector.getInstance(NetVizConfigrationListener.class);

            ConfigurationDelivery.deliver(injector, CONF, "{\"start\":true}");
            assertTrue(listener.isNetVizAgentRunning());
            // On Windows the agent is looked up among this JVM's own child processes by its
            // command line rather than through the pid file.
            ProcessHandle child = ProcessHandle.current().children()
                    .filter(p -> p.info().commandLine().orElse("").contains("appd-netagent.exe"))
                    .findFirst().orElseThrow();
            // A second start while the child is alive must report AgentRunning.
            assertEquals(ExitCode.AgentRunning, builder.start());

            // Shutdown runs the listeners' @PreDestroy methods. If the child has not exited within
            // five seconds, get throws TimeoutException and the test fails.
            ExtensionHost.shutdown(injector);
            child.onExit().get(5, TimeUnit.SECONDS);
        } finally {
            System.setProperty("os.name", osName);
        }
    }

    /**
     * The pid file sits under agent/run in the parent of the extension jar directory. If no live
     * process has that pid, orElseThrow fails the test.
     */
    private static ProcessHandle agentProcess() throws Exception {
        String pid = Files.readString(Paths.get(Utils.getExtensionJarDir(), "../agent/run/agent.pid")).trim();
        return ProcessHandle.of(Long.parseLong(pid)).orElseThrow();
    }
}
