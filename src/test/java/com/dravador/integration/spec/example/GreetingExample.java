/*
 * Runs one Spring Boot application that both serves and calls GreetingService over SOAP on a
 * single local address. Three IntegrationTask constants are each handed to a route builder bean.
 * From a task, CamelUtil derives both the route id and the endpoint that main sends to, so the
 * task is what ties a caller to its route. The producer route builds its CXF endpoint in
 * configure. The consumer routes only name their service and reply types and leave the rest to
 * their base class.
 */
package com.dravador.integration.spec.example;

import com.dravador.integration.spec.model.IntegrationTask;
import com.dravador.integration.spec.model.IntegrationTask.IntegrationFlow;
import com.dravador.integration.spec.route.CamelUtil;
import com.dravador.integration.spec.route.CommonSOAPConsumerRouteBuilder;
import com.dravador.integration.spec.route.CommonSOAPProducerRouteBuilder;

import org.apache.camel.CamelExecutionException;
import org.apache.camel.ProducerTemplate;
import org.apache.camel.component.cxf.CxfEndpoint;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;

/**
 * A caller's part: serves GreetingService through a producer route guarded by one user, calls it
 * through a consumer route with each program argument, then once with a wrong password.
 */
@SpringBootApplication(scanBasePackages = "com.dravador.integration.spec")
public class GreetingExample {

	static final String ADDRESS = "http://localhost:9090/greeting";
	static final String USER = "spec";
	static final String PASSWORD = "secret";

	/**
	 * This task's password stays null because the service route reads its credentials from USER
	 * and PASSWORD in configure, not from the task.
	 */
	static final IntegrationTask SERVICE_TASK = task(1L, IntegrationFlow.INBOUND, null);
	/**
	 * Both outbound tasks use the service's address and user, so the password alone decides
	 * whether the interceptor lets a call through.
	 */
	static final IntegrationTask CLIENT_TASK = task(2L, IntegrationFlow.OUTBOUND, PASSWORD);
	static final IntegrationTask WRONG_PASSWORD_TASK = task(3L, IntegrationFlow.OUTBOUND, "wrong");

	public static void main(String[] args) {
		// Closing the context at the end of the try stops the routes and the CXF server once
		// main's calls are done.
		try (ConfigurableApplicationContext context = SpringApplication.run(GreetingExample.class, args)) {
			ProducerTemplate template = context.getBean(ProducerTemplate.class);
			for (String name : args) {
				// Blocks until the route replies; each argument is sent alone as the request body
				// and the reply is converted to String.
				System.out.println(template.requestBody(CamelUtil.getFromEndpointName(CLIENT_TASK), name, String.class));
			}
			// The service answers the wrong password with HTTP 401, which arrives wrapped in a
			// CamelExecutionException, so the cause's message is what gets printed.
			try {
				template.requestBody(CamelUtil.getFromEndpointName(WRONG_PASSWORD_TASK), "Mallory", String.class);
			} catch (CamelExecutionException e) {
				System.out.println("Wrong password refused: " + e.getCause().getMessage());
			}
		}
	}

	/**
	 * The id doubles as the company id so that published records can be told apart per task; for
	 * example, task 2 gets company 2 and data "greeting task 2".
	 */
	static IntegrationTask task(Long id, IntegrationFlow flow, String password) {
		IntegrationTask task = new IntegrationTask();
		task.setId(id);
		task.setCompanyId(id);
		task.setData("greeting task " + id);
		task.setFlow(flow);
		task.setOutboundAddress(ADDRESS);
		task.setOutboundUsername(USER);
		task.setOutboundPassword(password);
		return task;
	}

	@Bean
	public GreetingServiceRoute greetingServiceRoute() {
		return new GreetingServiceRoute(SERVICE_TASK);
	}

	@Bean
	public GreetingClientRoute greetingClientRoute() {
		return new GreetingClientRoute(CLIENT_TASK);
	}

	/**
	 * A second bean of the same type: the method name gives it its own bean name, and its task
	 * gives it its own route id and endpoint.
	 */
	@Bean
	public GreetingClientRoute wrongPasswordClientRoute() {
		return new GreetingClientRoute(WRONG_PASSWORD_TASK);
	}

	public static class GreetingServiceRoute extends CommonSOAPProducerRouteBuilder {

		public GreetingServiceRoute(IntegrationTask task) {
			super(task);
		}

		@Override
		protected Class<?> getServiceClassFQN() {
			return GreetingService.class;
		}

		@Override
		public void configure() throws Exception {
			CxfEndpoint endpoint = new CxfEndpoint();
			endpoint.setAddress(ADDRESS);
			endpoint.setServiceClass(getServiceClassFQN().getName());
			endpoint.setCamelContext(getContext());
			addLoggingInterceptor(endpoint);
			// Only this endpoint gets the Basic auth guard, with the single user USER and password
			// PASSWORD.
			addSecurityInterceptor(endpoint, USER, PASSWORD);

			// Sends any Throwable raised in this builder's route to this builder's errorHandler
			// method, which records the failure.
			onException(Throwable.class).bean(this, "errorHandler");
			// body[0] is the first operation argument, the name; for example, "Alice" becomes
			// "Hello Alice". preProcess runs before the reply replaces the body and postProcess
			// runs after it.
			from(endpoint).routeId(CamelUtil.getRouteId(task)).process(preProcess())
				.setBody(simple("Hello ${body[0]}")).process(postProcess());
		}
	}

	public static class GreetingClientRoute extends CommonSOAPConsumerRouteBuilder {

		public GreetingClientRoute(IntegrationTask task) {
			super(task);
		}

		@Override
		protected Class<?> getServiceClassFQN() {
			return GreetingService.class;
		}

		@Override
		protected Class<?> getResponseClass() {
			// The greet operation returns a String, so the reply is read as one.
			return String.class;
		}
	}
}
