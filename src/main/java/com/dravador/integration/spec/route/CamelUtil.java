/*
 * Builds the per-task Camel names: task id 42 gives start endpoint "direct:start_42_" and route id
 * ROUTE_ID_PREFIX plus "42_".
 */
package com.dravador.integration.spec.route;

import com.dravador.integration.spec.model.IntegrationTask;

public class CamelUtil {

	public static final String INTEGRATION_MESSAGE	= "INTEGRATION_MESSAGE";
	public static final String ROUTE_ID_PREFIX = "dravaDorRotue_";

	public static String getFromEndpointName(IntegrationTask task) {
		return "direct:start_" + task.getId() + "_";
	}

	public static String getRouteId(IntegrationTask task) {
		return ROUTE_ID_PREFIX + task.getId() + "_";
	}
}
