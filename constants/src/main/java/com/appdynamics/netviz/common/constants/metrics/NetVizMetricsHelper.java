/*
 * Groups NetVizMetrics names into fixed collections and turns them into metric paths.
 * FLOW_KPI_METRICS and HOST_KPI_METRICS are ordered lists. CACHEABLE_METRICS is tested by
 * isCacheableMetric and expanded into paths by getCacheableNodeLevelMetricPaths. The static block
 * maps host-level names to the MessageFormat pattern each is formatted with. Every collection is
 * built once at class load and wrapped unmodifiable, so callers can share them.
 */
package com.appdynamics.netviz.common.constants.metrics;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NetVizMetricsHelper {
  /**
   * Copying into an ArrayList keeps the order LATENCY, LOSS, THROUGHPUT, PIE, ERRORS; the wrapper
   * makes add or set throw UnsupportedOperationException.
   */
  public static final List<String> FLOW_KPI_METRICS = Collections.unmodifiableList(new ArrayList<String>(
      Arrays.asList(NetVizMetrics.LATENCY, NetVizMetrics.LOSS, NetVizMetrics.THROUGHPUT, NetVizMetrics.PIE,
          NetVizMetrics.ERRORS)));

  public static final List<String> HOST_KPI_METRICS = Collections.unmodifiableList(new ArrayList<String>(
      Arrays.asList(NetVizMetrics.SOCKET_ESTABLISHED, NetVizMetrics.SOCKET_WAIT, NetVizMetrics.SOCKET_TIMEWAIT,
          NetVizMetrics.SOCKET_EMBRYONIC)));

  /**
   * Values are patterns with one {0} slot; for example Established maps to
   * ADVANCED_NETWORK|Host|Socket|{0}.
   */
  public static final Map<String, String> PATTERN_BY_HOST_METRICS_NAMES_MAP;

  /**
   * Holds 23 distinct names in a HashSet, so its iteration order, and with it the order of paths
   * from getCacheableNodeLevelMetricPaths, is unspecified.
   */
  public static final Set<String> CACHEABLE_METRICS = Collections.unmodifiableSet(new HashSet<String>(
      Arrays.asList(NetVizMetrics.PIE, NetVizMetrics.ERRORS, NetVizMetrics.CLIENT_LIMITED,
          NetVizMetrics.CLIENT_ZERO_WINDOW, NetVizMetrics.RETRANSMISSION_TIMEOUTS, NetVizMetrics.SERVER_LIMITED,
          NetVizMetrics.SERVER_ZERO_WINDOW, NetVizMetrics.FIN_ERRORS, NetVizMetrics.SYN_RESETS,
          NetVizMetrics.SYN_BLACKHOLE, NetVizMetrics.TCP_RESETS_ESTABLISHED, NetVizMetrics.THROUGHPUT,
          NetVizMetrics.NEW_FLOWS, NetVizMetrics.CONNECTION_ERRORS, NetVizMetrics.FLOWS_TCP_RESETS,
          NetVizMetrics.ESTABLISHED_FLOWS, NetVizMetrics.LOSS, NetVizMetrics.DATA_RETRANSMITS,
          NetVizMetrics.SACK_RETRANSMITS, NetVizMetrics.TCP_HANDSHAKE, NetVizMetrics.INITIAL_RTT, NetVizMetrics.LATENCY,
          NetVizMetrics.LIFETIME)));

  static {
    // The map is filled completely before it is wrapped and published, and a repeated key would
    // silently replace the earlier pattern.
    Map<String, String> metricPathsByName = new HashMap<>();
    metricPathsByName.put(NetVizMetrics.SOCKET_ESTABLISHED, NetVizMetricPathConstants.SOCKET_METRIC_PATTERN);
    metricPathsByName.put(NetVizMetrics.SOCKET_EMBRYONIC, NetVizMetricPathConstants.SOCKET_METRIC_PATTERN);
    metricPathsByName.put(NetVizMetrics.SOCKET_TIMEWAIT, NetVizMetricPathConstants.SOCKET_METRIC_PATTERN);
    metricPathsByName.put(NetVizMetrics.SOCKET_WAIT, NetVizMetricPathConstants.SOCKET_METRIC_PATTERN);
    metricPathsByName.put(NetVizMetrics.AGENT_AVAILABILITY, NetVizMetricPathConstants.AGENT_METRIC_PATTERN);

    // Add interface metrics names and their patterns
    metricPathsByName.put(NetVizMetrics.INTERFACE_COLLISIONS, NetVizMetricPathConstants.INTERFACE_METRIC_PATTERN);
    metricPathsByName.put(NetVizMetrics.INTERFACE_RECEIVE_ERRORS, NetVizMetricPathConstants.INTERFACE_METRIC_PATTERN);
    metricPathsByName.put(NetVizMetrics.INTERFACE_TOTAL_ERRORS, NetVizMetricPathConstants.INTERFACE_METRIC_PATTERN);
    metricPathsByName.put(NetVizMetrics.INTERFACE_TRANSMIT_ERRORS, NetVizMetricPathConstants.INTERFACE_METRIC_PATTERN);
    PATTERN_BY_HOST_METRICS_NAMES_MAP = Collections.unmodifiableMap(metricPathsByName);
  }

  /**
   * Null is rejected before the lookup, and matching is exact, so "# pie events" is not cacheable.
   */
  public static boolean isCacheableMetric(String simpleMetricName) {
    if (simpleMetricName != null && CACHEABLE_METRICS.contains(simpleMetricName)) {
      return true;
    }
    return false;
  }

  /**
   * Formats NODE_LEVEL_METRIC_PATTERN once per cacheable name, giving 23 paths; THROUGHPUT yields
   * ADVANCED_NETWORK|Flows|Throughput (Bps). A fresh mutable list is returned each call, so
   * callers may change it without touching CACHEABLE_METRICS.
   */
  public static List<String> getCacheableNodeLevelMetricPaths() {
    List<String> cacheableMetricPaths = new ArrayList<>();
    for (String metricName : CACHEABLE_METRICS) {
      cacheableMetricPaths.add(MessageFormat.format(NetVizMetricPathConstants.NODE_LEVEL_METRIC_PATTERN,
          metricName));
    }
    return cacheableMetricPaths;
  }
}
