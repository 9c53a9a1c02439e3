/*
 * Spring component that gives QueueSender a fixed topic exchange name and the error-handler queue
 * name through its two overridden hooks.
 */
package com.dravador.integration.spec.ampq.sender;

import com.dravador.integration.spec.ampq.QueueSender;

import org.springframework.stereotype.Component;

@Component
public class SpecIntegrationErrorHandlerQueueSender extends QueueSender {

    @Override
    protected String getTopicExchageName() {
        return "smarttradz.topic";
    }

    @Override
    protected String getSenderQueueName() {
        return "spec-integration-error-handler-queue";
    }
}
