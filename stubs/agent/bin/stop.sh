#!/bin/sh
# Stand-in for the network agent's stop script. Exits 0 stopped, 2 not running, 4 failed to stop.
agent=$(cd "$(dirname "$0")/.." && pwd)
pidfile=$agent/run/agent.pid
pid=$(cat "$pidfile" 2>/dev/null)
if [ -z "$pid" ] || ! kill -0 "$pid" 2>/dev/null; then
    rm -f "$pidfile"
    exit 2
fi
kill "$pid" || exit 4
for i in 1 2 3 4 5 6 7 8 9 10; do
    if ! kill -0 "$pid" 2>/dev/null; then
        rm -f "$pidfile"
        exit 0
    fi
    sleep 0.5
done
exit 4
