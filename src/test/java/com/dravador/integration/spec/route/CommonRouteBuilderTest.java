/*
 * Exercises CommonRouteBuilder directly, without Spring or a broker, through an anonymous subclass
 * with an empty configure and a plain exchange on a bare Camel context.
 */
package com.dravador.integration.spec.route;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.dravador.integration.spec.model.IntegrationMessage;
import com.dravador.integration.spec.model.IntegrationTask;

import org.apache.camel.Exchange;
import org.apache.camel.impl.DefaultCamelContext;
import org.apache.camel.support.DefaultExchange;
import org.apache.cxf.message.MessageContentsList;
import org.junit.jupiter.api.Test;

/**
 * The body text and the pre and post processing rules that every route rests on.
 */
class CommonRouteBuilderTest {

	private final CommonRouteBuilder builder = new CommonRouteBuilder(new IntegrationTask()) {
		@Override
		public void configure() {
		}
	};

	private final Exchange exchange = new DefaultExchange(new DefaultCamelContext());

	@Test
	void bodyTextRendersEmptyAndMessageContentsList() {
		assertEquals("Body is empty", builder.getMessage(null));
		// Entries of a MessageContentsList are numbered from 1 and joined with no separator, so
		// two null entries give two numbered empty-body parts.
		assertEquals("Message 1: Body is emptyMessage 2: Body is empty", builder.getMessage(new MessageContentsList(null, null)));
	}

	@Test
	void recordHoldsAtMost200000Characters() throws Exception {
		exchange.getIn().setBody("x".repeat(100000));
		builder.preProcess().process(exchange);

		IntegrationMessage msg = exchange.getProperty(CamelUtil.INTEGRATION_MESSAGE, IntegrationMessage.class);
		// Passes only when the out message is exactly 200000 characters long and preProcess left
		// the in message unset.
		assertEquals(200000, msg.getOutMessage().length());
		assertNull(msg.getInMessage());
	}

	/**
	 * The senders are not wired here, so any attempt to publish would fail.
	 */
	@Test
	void nothingIsRecordedWithoutPreProcess() throws Exception {
		// Both calls must return without throwing on an exchange that has no record property;
		// finishing the test is the whole check.
		builder.postProcess().process(exchange);
		builder.errorHandler(exchange, new IllegalStateException());
	}
}
