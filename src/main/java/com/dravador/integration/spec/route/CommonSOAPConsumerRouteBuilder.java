/*
 * Route for a task that calls an external SOAP service. Messages enter on the task's direct
 * endpoint, pass preProcess, go to a CXF endpoint built from the task's outbound address and
 * credentials, then postProcess, and the reply is converted to the subclass's response class. Any
 * Throwable is routed to errorHandler.
 */
package com.dravador.integration.spec.route;

import com.dravador.integration.spec.model.IntegrationTask;

import org.apache.camel.component.cxf.CxfEndpoint;

public abstract class CommonSOAPConsumerRouteBuilder extends CommonRouteBuilder {

	public CommonSOAPConsumerRouteBuilder(IntegrationTask task) {
		super(task);
	}

	protected abstract Class<?> getServiceClassFQN();

	protected abstract Class<?> getResponseClass();

	/**
	 * Creates a new endpoint on each call, with logging interceptors attached but no security
	 * interceptor.
	 */
	public CxfEndpoint getEndPoint() throws Exception {
		CxfEndpoint endpoint = new CxfEndpoint();
		endpoint.setAddress(task.getOutboundAddress());
		endpoint.setServiceClass(getServiceClassFQN().getName());
		endpoint.setCamelContext(getContext());
		endpoint.setUsername(task.getOutboundUsername());
		endpoint.setPassword(task.getOutboundPassword());

		addLoggingInterceptor(endpoint);
		return endpoint;

	}

	@Override
	public void configure() throws Exception {
		// Catching Throwable means even errors, not only exceptions, are reported to the error
		// queue.
		onException(Throwable.class).bean(this, "errorHandler");

		from(CamelUtil.getFromEndpointName(task)).routeId(CamelUtil.getRouteId(task)).process(preProcess()).to(getEndPoint())
			.process(postProcess()).convertBodyTo(getResponseClass());
	}

}
