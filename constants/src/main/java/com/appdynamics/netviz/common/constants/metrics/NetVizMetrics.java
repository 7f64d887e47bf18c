/*
 * Holds the display names of network metrics. NetVizMetricsHelper uses them as exact,
 * case-sensitive lookup keys and, through MessageFormat, as the last segment of metric paths.
 * Units in parentheses, such as usec or Bps, are part of each string, so they appear in every path
 * built from it, and renaming a constant changes those paths.
 */
package com.appdynamics.netviz.common.constants.metrics;

public class NetVizMetrics {
  /**
   * One of the five FLOW_KPI_METRICS, together with LOSS, THROUGHPUT, PIE and ERRORS.
   */
  public static final String LATENCY = "Latency - RTT (usec)";
  public static final String THROUGHPUT = "Throughput (Bps)";
  public static final String PIE = "# PIE Events";
  public static final String ERRORS = "# Errors";
  /**
   * Per mille means thousandths, so a value of 5 stands for 0.5 percent.
   */
  public static final String LOSS = "Loss (per mille)";
  public static final String INITIAL_RTT = "Initial RTT (usec)";
  public static final String LIFETIME = "Lifetime (usec)";
  public static final String TCP_HANDSHAKE = "TCP Handshake (usec)";

  // Flow metrics that are delivered directly as aggregated numbers
  public static final String DATA_RETRANSMITS = "# Data Retransmits";
  /**
   * Every name from DATA_RETRANSMITS down to FIN_ERRORS is in CACHEABLE_METRICS.
   */
  public static final String SACK_RETRANSMITS = "# SACK Retransmits";
  public static final String RETRANSMISSION_TIMEOUTS = "# Retransmission Timeouts";
  public static final String CLIENT_ZERO_WINDOW = "# Client Zero Window";
  public static final String SERVER_ZERO_WINDOW = "# Server Zero Window";
  public static final String CLIENT_LIMITED = "# Client Limited";
  public static final String SERVER_LIMITED = "# Server Limited";
  public static final String CONNECTION_ERRORS = "# Connection Errors";
  public static final String SYN_RESETS = "# Syn Resets";
  public static final String SYN_BLACKHOLE = "# Syn Blackholes";
  public static final String FIN_ERRORS = "# Fin Errors";

  // Metrics that are delivered as standard deviations which need to be computed using mean, counts
  public static final String PKTS_PER_SEC = "Pkts Per Sec";
  /**
   * In this group only ESTABLISHED_FLOWS, NEW_FLOWS, FLOWS_TCP_RESETS and TCP_RESETS_ESTABLISHED
   * are cacheable; isCacheableMetric returns false for the rest, including TCP_RESETS_FIN and
   * every SD name.
   */
  public static final String ESTABLISHED_FLOWS = "# Established Flows";
  public static final String NEW_FLOWS = "# New Flows";
  public static final String FLOWS_TCP_RESETS = "# Flows - TCP Resets";
  public static final String TCP_RESETS_ESTABLISHED = "# TCP Resets - Established";
  public static final String TCP_RESETS_FIN = "# TCP Resets - Fin";
  /**
   * The 1SD, 2SD and 3SD suffixes make three separate keys, so each band is looked up and reported
   * on its own.
   */
  public static final String FLOWS_RTT_1_SD = "# Flows - RTT (1SD)";
  public static final String FLOWS_RTT_2_SD = "# Flows - RTT (2SD)";
  public static final String FLOWS_RTT_3_SD = "# Flows - RTT (3SD)";
  public static final String FLOWS_LIFETIME_1_SD = "# Flows - Lifetime (1SD)";
  public static final String FLOWS_LIFETIME_2_SD = "# Flows - Lifetime (2SD)";
  public static final String FLOWS_LIFETIME_3_SD = "# Flows - Lifetime (3SD)";
  public static final String UNRESOLVED_COUNT = "Unresolved Count";

  // Optional Metrics if captured
  public static final String AVG_NO_TCP_SACK = "AVG # Flows - No TCP SACK Option";
  public static final String AVG_NO_TCP_TIMESTAMP = "Avg # Flows - No TCP Timestamp";

  // Interface Related Metrics
  public static final String INTERFACE_COLLISIONS = "# Collisions";
  /**
   * Each interface name maps to INTERFACE_METRIC_PATTERN in PATTERN_BY_HOST_METRICS_NAMES_MAP.
   */
  public static final String INTERFACE_RECEIVE_ERRORS = "# Receive Errors";
  public static final String INTERFACE_TRANSMIT_ERRORS = "# Transmit Errors";
  public static final String INTERFACE_TOTAL_ERRORS = "# Total Errors";

  // Socket related state metrics
  public static final String SOCKET_EMBRYONIC = "Embryonic";
  /**
   * The four socket states make up HOST_KPI_METRICS and all map to SOCKET_METRIC_PATTERN.
   */
  public static final String SOCKET_ESTABLISHED = "Established";
  public static final String SOCKET_WAIT = "Wait";
  public static final String SOCKET_TIMEWAIT = "TimeWait";

  // Agent availability metrics
  public static final String AGENT_AVAILABILITY = "Availability";

  //Packet info metrics
  public static final String PACKETS_DROPPED = "Packets dropped(%)";
  /**
   * Neither packet name appears in any helper collection, so isCacheableMetric returns false for
   * both.
   */
  public static final String PACKETS_RECEIVED = "Packets received";
}
