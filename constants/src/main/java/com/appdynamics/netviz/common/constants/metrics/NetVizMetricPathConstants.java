package com.appdynamics.netviz.common.constants.metrics;

/**
 * Patterns use MessageFormat placeholders and '|' separates path segments. Numeric arguments are
 * formatted with locale grouping, so 1234 becomes "1,234" unless passed as a string.
 */
public class NetVizMetricPathConstants {
  // metric path where it will have both networklink and flow group information
  public static final String FLOWGROUP_METRIC_PATTERN = "ADVANCED_NETWORK|Flows|NL-{0}|FG-{1}|{2}";

  /**
   * Same as FLOWGROUP_METRIC_PATTERN but without the NL- segment.
   */
  public static final String UNMAPPED_FLOWGROUP_METRIC_PATTERN = "ADVANCED_NETWORK|Flows|FG-{0}|{1}";

  // metric path where it will have only networklink information
  public static final String NETWORKLINK_METRIC_PATTERN = "ADVANCED_NETWORK|Flows|NL-{0}|{1}";

  // metric path where it will have only node level information
  // This can be used for agent-agent flow metrics as well if we prepare the value as
  // "endpointA->endPointB"
  public static final String NODE_LEVEL_METRIC_PATTERN = "ADVANCED_NETWORK|Flows|{0}";

  // metric path where it will have full path till category with out the metric name
  public static final String FLOWGROUP_METRIC_CATEGORY_PATTERN = "ADVANCED_NETWORK|Flows|NL-{0}|FG-{1}|";

  /**
   * Category patterns end with '|' so a metric name can be appended directly.
   */
  public static final String UNMAPPED_FLOWGROUP_CATEGORY_PATTERN = "ADVANCED_NETWORK|Flows|FG-{0}|";

  // metric path where it will have only networklink information
  public static final String NETWORKLINK_METRIC_CATEGORY_PATTERN = "ADVANCED_NETWORK|Flows|NL-{0}|";

  /**
   * Common start of every Flows pattern above, trailing '|' included.
   */
  public static final String FLOWS_METRIC_PREFIX = "ADVANCED_NETWORK|Flows|";

  // metric path where it will have full path other than flow group and NL mappings, category till metric name
  public static final String NONAPP_FLOWGROUP_CATEGORY_PATTERN = "ADVANCED_NETWORK|Flows|src-{0};dst-{1};dport-{2};proto-{3}|{4}|{5}";

  // metric path where it will both interface name and MAC address
  public static final String HOST_METRIC_CATEGORY_PATTERN = "ADVANCED_NETWORK|Host|{0}|{1}";

  public static final String HOST_METRIC_PATTERN = "ADVANCED_NETWORK|Host|{0}";

  public static final String HOST_METRIC_PREFIX = "ADVANCED_NETWORK|Host|";

  // generic metric pattern that can be used to derive the metric path for a metric
  public static final String METRIC_CATEGORY_PATTERN = "{0}|{1}|{2}";
  /**
   * Two-segment form of METRIC_CATEGORY_PATTERN: {0} is the prefix, {1} the name.
   */
  public static final String METRIC_PATTERN = "{0}|{1}";

  // socket related metric paths
  public static final String SOCKET_METRIC_PATTERN = "ADVANCED_NETWORK|Host|Socket|{0}";

  // Agent availability metric patterns
  public static final String AGENT_METRIC_PATTERN = "ADVANCED_NETWORK|Agent|{0}";

  // Interface metric patterns
  public static final String INTERFACE_METRIC_PATTERN = "ADVANCED_NETWORK|Host|Interface|{0}";

}
