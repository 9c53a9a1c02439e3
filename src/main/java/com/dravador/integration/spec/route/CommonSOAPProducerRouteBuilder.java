/*
 * Task-bound base for SOAP producer routes, which subclasses define by supplying the service
 * class.
 */
package com.dravador.integration.spec.route;

import com.dravador.integration.spec.model.IntegrationTask;

public abstract class CommonSOAPProducerRouteBuilder extends CommonRouteBuilder {

	public CommonSOAPProducerRouteBuilder(IntegrationTask task) {
		super(task);
	}

	protected abstract Class<?> getServiceClassFQN();

}
