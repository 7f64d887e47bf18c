/*
 * Checks the metric helper's lookups: which metric names count as cacheable, the node-level paths
 * built from those names, the path patterns for host metrics, and that the exposed collections
 * refuse changes.
 */
package com.appdynamics.netviz.common.constants.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class NetVizMetricsHelperTest {

  @Test
  public void cacheableMetricsMatchByExactName() {
    assertFalse(NetVizMetricsHelper.isCacheableMetric(null));
    // Only the constant's exact text matches, so a null name and a look-alike string both give
    // false.
    assertFalse(NetVizMetricsHelper.isCacheableMetric("# errors"));
    assertTrue(NetVizMetricsHelper.isCacheableMetric(NetVizMetrics.ERRORS));
  }

  @Test
  public void cacheablePathsAreOnePerNameUnderFlows() {
    List<String> paths = NetVizMetricsHelper.getCacheableNodeLevelMetricPaths();
    Set<String> expected = new HashSet<>();
    for (String name : NetVizMetricsHelper.CACHEABLE_METRICS) {
      expected.add("ADVANCED_NETWORK|Flows|" + name);
    }
    // Sizes are compared as well as sets because duplicate paths would collapse in the set and
    // pass unnoticed.
    assertEquals(NetVizMetricsHelper.CACHEABLE_METRICS.size(), paths.size());
    assertEquals(expected, new HashSet<>(paths));
    // Each call must build a new list, so a caller that changes the returned list cannot alter
    // later results.
    assertNotSame(paths, NetVizMetricsHelper.getCacheableNodeLevelMetricPaths());
  }

  @Test
  public void hostMetricNamesLookUpTheirPaths() {
    assertEquals("ADVANCED_NETWORK|Host|Socket|TimeWait", hostMetricPath(NetVizMetrics.SOCKET_TIMEWAIT));
    assertEquals("ADVANCED_NETWORK|Host|Interface|# Transmit Errors",
        hostMetricPath(NetVizMetrics.INTERFACE_TRANSMIT_ERRORS));
    assertEquals("ADVANCED_NETWORK|Host|Interface|# Total Errors",
        hostMetricPath(NetVizMetrics.INTERFACE_TOTAL_ERRORS));
    // The map and both sets are exposed read-only, so any attempt to add to them has to throw.
    assertThrows(UnsupportedOperationException.class,
        () -> NetVizMetricsHelper.PATTERN_BY_HOST_METRICS_NAMES_MAP.put("x", "y"));
    assertThrows(UnsupportedOperationException.class, () -> NetVizMetricsHelper.HOST_KPI_METRICS.add("x"));
    assertThrows(UnsupportedOperationException.class, () -> NetVizMetricsHelper.CACHEABLE_METRICS.add("x"));
  }

  /**
   * The map value is a MessageFormat pattern that the metric name is filled into; for example,
   * SOCKET_TIMEWAIT gives ADVANCED_NETWORK|Host|Socket|TimeWait.
   */
  private static String hostMetricPath(String name) {
    return MessageFormat.format(NetVizMetricsHelper.PATTERN_BY_HOST_METRICS_NAMES_MAP.get(name), name);
  }
}
