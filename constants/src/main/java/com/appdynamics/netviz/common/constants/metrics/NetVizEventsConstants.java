/*
 * String pieces for building flow event text: a flow key, a key-value separator, a flow tuple
 * format, and separators for joining event descriptions.
 */
package com.appdynamics.netviz.common.constants.metrics;

public class NetVizEventsConstants {
  public static final String NETVIZ_FLOW_KEY = "Flow";
  public static final String NETVIZ_EVENT_KV_SEPARATOR = "-";
  /**
   * Filled with String.format as two strings and then two integers, so the ports must be integral
   * values or formatting throws.
   */
  public static final String FLOW_TUPLE_FORMAT = "src %s dest %s srcPort %d destPort %d";
  public static final String SPACE = " ";
  public static final String AMPERSAND = "&";
  public static final String EVENT_DESCRIPTION_KEY = "description";
  public static final String NETVIZ_EVENT_DESCRIPTION_SEPARATOR = ",";
}
