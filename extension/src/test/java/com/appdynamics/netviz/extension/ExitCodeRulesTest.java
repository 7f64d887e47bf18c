/*
 * Pins how a script's exit number becomes an ExitCode outcome, which depends on whether the agent
 * was being started or stopped, and how the two configuration listeners set their running flag
 * from those results.
 */
package com.appdynamics.netviz.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.appdynamics.netviz.extension.constants.ExitCode;

import org.junit.Test;

public class ExitCodeRulesTest {

    @Test
    public void oneNumberHasAnOutcomePerAction() {
        assertEquals(ExitCode.StartSuccessful, ExitCode.getStartExitCode(0));
        assertEquals(ExitCode.StopSuccessful, ExitCode.getStopExitCode(0));
        // The number 2 has a stop meaning, AgentNotRunning, but no start meaning, so the start
        // lookup gives null, and -1 has no stop outcome at all.
        assertNull(ExitCode.getStartExitCode(2));
        assertEquals(ExitCode.AgentNotRunning, ExitCode.getStopExitCode(2));
        assertNull(ExitCode.getStopExitCode(-1));
    }

    @Test
    public void listenerKeepsItsStateOnAnUnmappedResult() {
        // The listener is built with a null argument because only its exit-code handling is
        // exercised here.
        NetVizConfigrationListener listener = new NetVizConfigrationListener(null);
        listener.handleExitCodeNetVizAgentTest(ExitCode.getStartExitCode(1));
        assertTrue(listener.isNetVizAgentRunning());
        // The null that -1 yields for stop must neither throw nor clear the flag that the start
        // left set.
        listener.handleExitCodeNetVizAgentTest(ExitCode.getStopExitCode(-1));
        assertTrue(listener.isNetVizAgentRunning());
        listener.handleExitCodeNetVizAgentTest(ExitCode.getStopExitCode(0));
        assertFalse(listener.isNetVizAgentRunning());
    }

    @Test
    public void olderListenerMapsScriptCodesByAction() {
        ConfigrationListener listener = new ConfigrationListener(new Utils());
        // The older listener maps the action and raw number itself: stop 4 leaves the agent marked
        // running, unknown start 99 leaves it running, and start 3 marks it not running.
        listener.handleExitCodeNetVizAgentTest(Action.START, 0);
        assertTrue(listener.isNetVizAgentRunning());
        listener.handleExitCodeNetVizAgentTest(Action.STOP, 0);
        assertFalse(listener.isNetVizAgentRunning());
        listener.handleExitCodeNetVizAgentTest(Action.STOP, 4);
        assertTrue(listener.isNetVizAgentRunning());
        listener.handleExitCodeNetVizAgentTest(Action.START, 99);
        assertTrue(listener.isNetVizAgentRunning());
        listener.handleExitCodeNetVizAgentTest(Action.START, 3);
        assertFalse(listener.isNetVizAgentRunning());
    }
}
