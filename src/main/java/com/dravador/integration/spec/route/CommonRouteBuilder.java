/*
 * Base for Camel route builders bound to one IntegrationTask, which records each exchange as an
 * IntegrationMessage and publishes it to a queue. preProcess creates the message, captures the
 * incoming body and stores it as the INTEGRATION_MESSAGE exchange property. postProcess then
 * captures the outgoing body, marks success and sends it to the message queue. errorHandler marks
 * it failed and sends it to the error queue instead. Both later steps do nothing when the property
 * is absent, so preProcess must run first in the route for anything to be published.
 */
package com.dravador.integration.spec.route;

import com.dravador.integration.spec.ampq.CompanyPayload;
import com.dravador.integration.spec.ampq.MessageBody;
import com.dravador.integration.spec.ampq.sender.SpecIntegrationErrorHandlerQueueSender;
import com.dravador.integration.spec.ampq.sender.SpecIntegrationMessageQueueSender;
import com.dravador.integration.spec.interceptor.BasicAuthAuthorizationInterceptor;
import com.dravador.integration.spec.interceptor.MyLoggingInInterceptor;
import com.dravador.integration.spec.interceptor.MyLoggingOutInterceptor;
import com.dravador.integration.spec.model.IntegrationMessage;
import com.dravador.integration.spec.model.IntegrationTask;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

import org.apache.camel.Exchange;
import org.apache.camel.Processor;
import org.apache.camel.builder.RouteBuilder;
import org.apache.camel.component.cxf.CxfEndpoint;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.RecursiveToStringStyle;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.cxf.message.MessageContentsList;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;

public abstract class CommonRouteBuilder extends RouteBuilder {

	private final Logger logger = LoggerFactory.getLogger(this.getClass());

	/**
	 * Task this builder was created for; it supplies the flow direction, data, company id and
	 * endpoint settings that every processor reads.
	 */
	protected IntegrationTask task;

	/**
	 * Used to inject dependencies into the logging interceptors, which are created with new rather
	 * than obtained from the container.
	 */
	@Autowired
	private AutowireCapableBeanFactory autowireCapableBeanFactory;

	@Autowired
	private SpecIntegrationMessageQueueSender messageQueueSender;

	@Autowired
	private SpecIntegrationErrorHandlerQueueSender errorQueueSender;

	public CommonRouteBuilder(IntegrationTask task) {
		this.task = task;
	}

	/**
	 * The same in and out interceptor instances are registered on both the normal and the fault
	 * chains, so faults are logged by the same objects as regular traffic.
	 */
	protected void addLoggingInterceptor(CxfEndpoint endpoint) {
		MyLoggingInInterceptor loggingIn = new MyLoggingInInterceptor();
		loggingIn.setTask(task);
		MyLoggingOutInterceptor loggingOut = new MyLoggingOutInterceptor();
		loggingOut.setTask(task);
		autowireCapableBeanFactory.autowireBean(loggingIn);
		autowireCapableBeanFactory.autowireBean(loggingOut);
		endpoint.getInInterceptors().add(loggingIn);
		endpoint.getInFaultInterceptors().add(loggingIn);
		endpoint.getOutInterceptors().add(loggingOut);
		endpoint.getOutFaultInterceptors().add(loggingOut);
	}

	/**
	 * Accepts exactly one username and password pair, and guards only incoming traffic because it
	 * is added to the in chain alone.
	 */
	protected void addSecurityInterceptor(CxfEndpoint endpoint, String username, String password) {
		BasicAuthAuthorizationInterceptor securityInterceptor = new BasicAuthAuthorizationInterceptor();
		Map<String, String> users = new HashMap<>();
		users.put(username, password);
		securityInterceptor.setUsers(users);
		endpoint.getInInterceptors().add(securityInterceptor);
	}

	protected Processor preProcess() {
		return new Processor() {
			public void process(Exchange exchange) throws Exception {
				logger.info("Pre Process Message : " + exchange.getIn().getBody());
				IntegrationMessage msg = new IntegrationMessage();
				msg.setExecutionTime(LocalDateTime.now());
				msg.setData(task.getData());
				msg.setCompanyId(task.getCompanyId());
				// Body text is cut to at most 200000 characters before being stored.
				String message = StringUtils.left(getMessage(exchange.getIn().getBody()), 200000);
				// For an inbound task the body arriving at the route is the received request, so
				// it becomes the in message; for any other flow it is what is being sent out.
				if(IntegrationTask.IntegrationFlow.INBOUND == task.getFlow()){
					msg.setInMessage(message);
				} else {
					msg.setOutMessage(message);
				}
				exchange.setProperty(CamelUtil.INTEGRATION_MESSAGE, msg);
			}
		};
	}

	protected Processor postProcess() {
		return new Processor() {
			@SuppressWarnings({ "rawtypes", "unchecked" })
			@Override
			public void process(Exchange exchange) throws Exception {
				logger.info("Post Process Message : " + exchange.getIn().getBody());
				// Null when preProcess did not run on this exchange, in which case nothing is
				// published.
				IntegrationMessage msg = (IntegrationMessage) exchange.getProperty(CamelUtil.INTEGRATION_MESSAGE);
				if(msg != null){
					msg.setStatus(IntegrationMessage.STATUS.SUCCESS);

					// The body here is the response, so it fills whichever side preProcess left
					// empty.
					String message = StringUtils.left(getMessage(exchange.getIn().getBody()), 200000);
					if(IntegrationTask.IntegrationFlow.INBOUND == task.getFlow()){
						msg.setOutMessage(message);
					} else {
						msg.setInMessage(message);
					}

					CompanyPayload payload = new CompanyPayload(msg.getCompanyId(), msg);
					MessageBody body = new MessageBody(payload);
					messageQueueSender.sendMessage(body);
				}
			}
		};
	}

	/**
	 * Invoked by name from subclass routes via onException; it publishes only when preProcess
	 * already stored a message on the exchange.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void errorHandler(Exchange exchange, Exception exception) {
		logger.error("Error : " + ExceptionUtils.getFullStackTrace(exception));
		IntegrationMessage msg = (IntegrationMessage) exchange.getProperty(CamelUtil.INTEGRATION_MESSAGE);
		if(msg != null){
			msg.setStatus(IntegrationMessage.STATUS.FAILED);
			msg.setRemark(StringUtils.left(ExceptionUtils.getFullStackTrace(exception), 200000));
			// Data is set again from the task, overwriting any change made to it after preProcess.
			msg.setData(task.getData());
			msg.setExceptionMessage(exception.getMessage());

			CompanyPayload payload = new CompanyPayload(msg.getCompanyId(), msg);
			MessageBody body = new MessageBody(payload);
			errorQueueSender.sendMessage(body);
		}
	}

	/**
	 * A CXF contents list is rendered item by item with a 1-based counter and no separator, e.g.
	 * two items give "Message 1: ...Message 2: ...".
	 */
	@SuppressWarnings({ "rawtypes" })
	public String getMessage(Object body) {
		if(body == null) {
			return "Body is empty";
		}
		if(body instanceof MessageContentsList) {
			MessageContentsList list = (MessageContentsList)body;
			StringBuffer buffer = new StringBuffer();
			int i = 1;
			for (Object obj : list) {
				buffer.append("Message ").append(i).append(": ").append(getCustomMessage(obj));
				i++;
			}
			return buffer.toString();
		} else {
			return getCustomMessage(body);
		}
	}

	public String getCustomMessage(Object body){
		if (body == null){
			return "Body is empty";
		}
		// Recursive reflection renders nested fields too, so large payloads can produce very long
		// text, hence the truncation by callers.
		return ReflectionToStringBuilder.reflectionToString(body, new RecursiveToStringStyle());
	}

}
