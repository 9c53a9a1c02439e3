/*
 * Spring component that gives QueueSender a fixed topic exchange name and the logging-out queue
 * name through its two overridden hooks.
 */
package com.dravador.integration.spec.ampq.sender;

import com.dravador.integration.spec.ampq.QueueSender;

import org.springframework.stereotype.Component;

@Component
public class SpecIntegrationLoggingOutQueueSender extends QueueSender {

    @Override
    protected String getTopicExchageName() {
        return "smarttradz.topic";
    }

    @Override
    protected String getSenderQueueName() {
        return "spec-integration-logging-out-queue";
    }
}
