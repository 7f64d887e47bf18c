package com.appdynamics.netviz.common.constants.logging;

/**
 * Defaults for the log message cache. The turnover times are in seconds, and nothing here converts
 * them to other units.
 */
public class NetVizLogConstants {
  // Set the default value of Max message count to 1
  public static final long DEFAULT_CACHE_MAX_MESSAGE_COUNT = 1;

  // This is time during which we are allowed to cache messages before
  // we either uploading them or evicting it.
  // This is the time in seconds
  public static final long DEFAULT_CACHE_TURNOVER_TIME_SECS = 60;

  // This is the Max entries we have in the log cache.
  public static final long DEFAULT_CACHE_MAX_ENTRY = 1000;

  // The exception logger will log all exceptions once in a minute.
  public static final long EXCEPTIONS_LOGGER_CACHE_TURNOVER_TIME_SECS = 60;

}
