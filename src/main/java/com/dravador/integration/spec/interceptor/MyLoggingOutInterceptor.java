/*
 * Extends the CXF outbound logging interceptor so that each formatted log entry is also published
 * on the logging-out queue. formatLoggingMessage copies the CXF LoggingMessage into the
 * serializable model LoggingMessage, wraps it with the current task's company id in a
 * CompanyPayload and MessageBody, sends it, then returns the parent's formatting unchanged. The
 * task must be set beforehand for the company id to be filled.
 */
package com.dravador.integration.spec.interceptor;

import com.dravador.integration.spec.ampq.CompanyPayload;
import com.dravador.integration.spec.ampq.MessageBody;
import com.dravador.integration.spec.ampq.sender.SpecIntegrationLoggingOutQueueSender;
import com.dravador.integration.spec.model.IntegrationTask;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.cxf.interceptor.LoggingMessage;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MyLoggingOutInterceptor extends LoggingOutInterceptor {
	
	private final Logger logger = LoggerFactory.getLogger(this.getClass());
	
	/**
	 * Held on the instance, so it applies to every message this interceptor formats until setTask
	 * replaces it.
	 */
	private IntegrationTask task;

	@Autowired
	SpecIntegrationLoggingOutQueueSender messageQueueSender;

	@Override
	protected String formatLoggingMessage(LoggingMessage loggingMessage) {
			
        logger.info("Response Code : "+ loggingMessage.getResponseCode());
        
        // Without a task the payload is still sent, with a null company id.
        Long companyId = task != null ? task.getCompanyId() : null;
        
		com.dravador.integration.spec.model.LoggingMessage convertedLog = 
				new com.dravador.integration.spec.model.LoggingMessage();

		try {
			// BeanUtils copies readable source properties into matching target properties by name;
			// on failure the stack trace is printed and the message is still sent.
			BeanUtils.copyProperties(convertedLog, loggingMessage);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		
		CompanyPayload payload = new CompanyPayload<>(companyId, convertedLog);
		MessageBody body = new MessageBody<>(payload);
		messageQueueSender.sendMessage(body);
		
        // Queue publishing happens before this, so it runs even though the returned text comes
        // from the parent.
        return super.formatLoggingMessage(loggingMessage);
	}

	public IntegrationTask getTask() {
		return task;
	}

	public void setTask(IntegrationTask task) {
		this.task = task;
	}
}
