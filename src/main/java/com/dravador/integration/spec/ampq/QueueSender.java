package com.dravador.integration.spec.ampq;

import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.core.TopicExchange;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Publishes a MessageBody to the topic exchange of a subclass, routed by its queue name. The
 * exchange, a durable queue of that name and their binding are declared before the first send,
 * so that a fresh broker delivers it.
 */
public abstract class QueueSender {

    @Autowired
    private AmqpTemplate amqpTemplate;

    @Autowired
    private AmqpAdmin amqpAdmin;

    /**
     * Volatile so other threads see it once set; two first sends may both declare the same
     * objects.
     */
    private volatile boolean declared;

    protected abstract String getTopicExchageName();

    protected abstract String getSenderQueueName();

    public void sendMessage(MessageBody<?> body) {
        if (!declared) {
            TopicExchange exchange = new TopicExchange(getTopicExchageName());
            Queue queue = new Queue(getSenderQueueName());
            amqpAdmin.declareExchange(exchange);
            amqpAdmin.declareQueue(queue);
            // The binding key equals the routing key used by the send below.
            amqpAdmin.declareBinding(BindingBuilder.bind(queue).to(exchange).with(getSenderQueueName()));
            // Set only after all three declarations succeed, so if one throws, the next send tries
            // again.
            declared = true;
        }
        amqpTemplate.convertAndSend(getTopicExchageName(), getSenderQueueName(), body);
    }
}
