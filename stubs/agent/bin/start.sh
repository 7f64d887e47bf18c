#!/bin/sh
# Stand-in for the network agent's start script. Exits 0 started, 1 already running, 3 failed to
# start. With track-parent the agent ends when the process that ran this script ends.
agent=$(cd "$(dirname "$0")/.." && pwd)
pidfile=$agent/run/agent.pid
if [ -f "$pidfile" ] && kill -0 "$(cat "$pidfile")" 2>/dev/null; then
    exit 1
fi
mkdir -p "$agent/run" "$agent/logs" || exit 3
[ "$1" = track-parent ] && parent=$PPID
"$agent/bin/appd-netagent.exe" -noservice -c "$agent/conf/" -l "$agent/logs/" -r "$agent/run/" \
    ${parent:+-p "$parent"} </dev/null >>"$agent/logs/agent.log" 2>&1 &
echo $! >"$pidfile" || exit 3
sleep 0.2
kill -0 "$(cat "$pidfile")" 2>/dev/null || exit 3
