/*
 * Lists the outcomes of starting or stopping the agent, each with its action, numeric status, log
 * message and whether the agent runs afterward. Numbers repeat across actions: 0 means started for
 * START and stopped for STOP. The static block therefore splits the constants into a start table
 * and a stop table keyed by number.
 */
package com.appdynamics.netviz.extension.constants;

import java.util.HashMap;
import java.util.Map;

public enum ExitCode {

    StartSuccessful(Action.START, 0, "NetViz Agent started successfully", true),
    StopSuccessful(Action.STOP, 0, "NetViz Agent stopped successfully", false),
    AgentRunning(Action.START, 1, "NetViz Agent is already running", true),
    AgentNotRunning(Action.STOP, 2, "NetViz Agent is not running", false),
    AgentFailedToStart(Action.START, 3, "NetViz Agent failed to start. Check NetAgent logs", false),
    /**
     * The running flag stays true because a failed stop leaves the agent up.
     */
    AgentFailedToStop(Action.STOP, 4, "NetViz Agent failed to stop. Check NetAgent logs", true);

    private Action action;
    private int exitCode;
    private String message;
    private boolean agentRunning;

    private final static Map<Integer, ExitCode> startExitCodes;
    private final static Map<Integer, ExitCode> stopExitCodes;
    static {
        startExitCodes = new HashMap<>();
        stopExitCodes = new HashMap<>();

        // values() works here because enum constants are built before this block runs.
        for (ExitCode ec : values()) {
            if(ec.getAction() == Action.START){
                startExitCodes.put(ec.getExitCode(), ec);
            }
            else{
                stopExitCodes.put(ec.getExitCode(), ec);
            }
        }
    }

    private ExitCode(Action action, int exitCode, String message, boolean agentRunning){
        this.action = action;
        this.exitCode = exitCode;
        this.message = message;
        this.agentRunning = agentRunning;
    }

    public Action getAction(){
        return this.action;
    }

    public int getExitCode(){
        return this.exitCode;
    }

    public String getMessage(){
        return this.message;
    }

    public boolean isAgentRunning(){
        return this.agentRunning;
    }

    /**
     * Returns null for a number with no START constant, e.g. 2 or -1. getStopExitCode behaves the
     * same for STOP.
     */
    public static ExitCode getStartExitCode(int exitCode){
        return startExitCodes.get(exitCode);
    }

    public static ExitCode getStopExitCode(int exitCode){
        return stopExitCodes.get(exitCode);
    }

}
