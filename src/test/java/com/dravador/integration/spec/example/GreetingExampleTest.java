/*
 * Starts the example application with a real broker and checks what its routes publish: success
 * records, error records and SOAP logging. Each test first purges the four queues, then makes
 * calls through the ProducerTemplate. It then reads a fixed count of messages with receive, which
 * unwraps MessageBody and CompanyPayload and keys each payload by company id. One greet call
 * passes through both the client route (company 2) and the service route (company 1), so each call
 * yields two records. Keying them by id lets a test pick either one whatever order they arrive in.
 */
package com.dravador.integration.spec.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravador.integration.spec.ampq.CompanyPayload;
import com.dravador.integration.spec.ampq.MessageBody;
import com.dravador.integration.spec.model.IntegrationMessage;
import com.dravador.integration.spec.model.LoggingMessage;
import com.dravador.integration.spec.route.CamelUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.camel.CamelExecutionException;
import org.apache.camel.ProducerTemplate;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.amqp.support.converter.SimpleMessageConverter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * The example's routes end to end, with the real broker.
 */
@SpringBootTest(classes = GreetingExample.class)
class GreetingExampleTest {

	private static final String MESSAGE_QUEUE = "spec-integration-message-queue";
	private static final String ERROR_QUEUE = "spec-integration-error-handler-queue";
	private static final String LOGGING_IN_QUEUE = "spec-integration-logging-in-queue";
	private static final String LOGGING_OUT_QUEUE = "spec-integration-logging-out-queue";

	@Autowired
	private ProducerTemplate template;

	@Autowired
	private RabbitTemplate rabbitTemplate;

	@Autowired
	private AmqpAdmin amqpAdmin;

	private final SimpleMessageConverter converter = new SimpleMessageConverter();

	@BeforeEach
	void purgeQueues() {
		// The converter deserializes only classes matching these patterns, so both the record
		// classes and java types such as LocalDateTime must be covered.
		converter.setAllowedListPatterns(List.of("com.dravador.integration.spec.*", "java.*"));
		for (String queue : List.of(MESSAGE_QUEUE, ERROR_QUEUE, LOGGING_IN_QUEUE, LOGGING_OUT_QUEUE)) {
			// The queue is declared first so that purging works on a fresh broker where no sender
			// has declared it yet.
			amqpAdmin.declareQueue(new Queue(queue));
			// Purging drops records left by earlier tests, which receive would otherwise read in
			// place of this test's.
			amqpAdmin.purgeQueue(queue, false);
		}
	}

	@Test
	void outboundCallIsAnsweredAndRecordedAsSuccess() {
		String reply = greet("Alice");

		assertEquals("Hello Alice", reply);
		// Key 2 is the client route's record; the service route's record under key 1 is read but
		// not checked here.
		IntegrationMessage msg = this.<IntegrationMessage>receive(MESSAGE_QUEUE, 2).get(2L);
		assertEquals(IntegrationMessage.STATUS.SUCCESS, msg.getStatus());
		assertEquals("greeting task 2", msg.getData());
		assertNotNull(msg.getExecutionTime());
		assertContains(chars("Alice"), msg.getOutMessage());
		// For the client, the in message is the reply, rendered from a MessageContentsList, which
		// gives it the numbered prefix.
		assertTrue(msg.getInMessage().startsWith("Message 1: "), msg.getInMessage());
		assertContains(chars("Hello Alice"), msg.getInMessage());
	}

	@Test
	void failureReachesCallerAndIsRecordedOnErrorQueue() {
		CamelExecutionException e = assertThrows(CamelExecutionException.class, () -> template
			.requestBody(CamelUtil.getFromEndpointName(GreetingExample.WRONG_PASSWORD_TASK), "Mallory", String.class));

		// Only one record is read, because the service refused the call in its interceptor before
		// its route ran; the failing client route's record has key 3.
		IntegrationMessage msg = this.<IntegrationMessage>receive(ERROR_QUEUE, 1).get(3L);
		assertEquals(IntegrationMessage.STATUS.FAILED, msg.getStatus());
		assertEquals(e.getCause().getMessage(), msg.getExceptionMessage());
		assertContains("401", msg.getExceptionMessage());
		// The remark has to name the class of the exception that reached the caller.
		assertContains(e.getCause().getClass().getName(), msg.getRemark());
		assertEquals("greeting task 3", msg.getData());
	}

	@Test
	void inboundServiceAnswersRegisteredUserOnly() throws Exception {
		greet("Bob");
		IntegrationMessage msg = this.<IntegrationMessage>receive(MESSAGE_QUEUE, 2).get(1L);
		assertEquals(IntegrationMessage.STATUS.SUCCESS, msg.getStatus());
		assertTrue(msg.getInMessage().startsWith("Message 1: "), msg.getInMessage());
		assertContains(chars("Bob"), msg.getInMessage());
		assertContains(chars("Hello Bob"), msg.getOutMessage());

		// A raw SOAP POST with no Basic credentials must be refused with 401, and no record may
		// reach the message queue within one second.
		HttpURLConnection connection = (HttpURLConnection) new URL(GreetingExample.ADDRESS).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "text/xml");
		connection.getOutputStream().write(("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
			+ "<ns2:greet xmlns:ns2=\"http://example.spec.integration.dravador.com/\"><arg0>Eve</arg0></ns2:greet>"
			+ "</soap:Body></soap:Envelope>").getBytes());
		assertEquals(401, connection.getResponseCode());
		assertNull(rabbitTemplate.receive(MESSAGE_QUEUE, 1000));
	}

	@Test
	void soapTrafficIsPublishedToLoggingQueues() {
		greet("Carol");

		// Both routes log to the same queues. On the in queue, company 1 holds the request the
		// service received and company 2 holds the reply the client got, with code 200.
		Map<Long, LoggingMessage> in = receive(LOGGING_IN_QUEUE, 2);
		assertContains("<arg0>Carol</arg0>", in.get(1L).getPayload());
		assertEquals(GreetingExample.ADDRESS, in.get(1L).getAddress().toString());
		assertContains("Hello Carol", in.get(2L).getPayload());
		assertEquals("200", in.get(2L).getResponseCode().toString());
		assertNotNull(in.get(2L).getId());

		// The out queue mirrors this: company 2 sent the request and company 1 sent the reply.
		Map<Long, LoggingMessage> out = receive(LOGGING_OUT_QUEUE, 2);
		assertContains("<arg0>Carol</arg0>", out.get(2L).getPayload());
		assertEquals(GreetingExample.ADDRESS, out.get(2L).getAddress().toString());
		assertContains("Hello Carol", out.get(1L).getPayload());
	}

	private static void assertContains(String expected, Object actual) {
		assertTrue(String.valueOf(actual).contains(expected), actual + " should contain " + expected);
	}

	private String greet(String name) {
		return template.requestBody(CamelUtil.getFromEndpointName(GreetingExample.CLIENT_TASK), name, String.class);
	}

	/**
	 * Reads count records from the queue, keyed by their company id, which the example sets to the
	 * task's id.
	 */
	@SuppressWarnings("unchecked")
	private <T> Map<Long, T> receive(String queue, int count) {
		Map<Long, T> payloads = new HashMap<>();
		for (int i = 0; i < count; i++) {
			// Waits up to 5 seconds for each message; a null fails the test with the number of the
			// missing record.
			Message message = rabbitTemplate.receive(queue, 5000);
			assertNotNull(message, "record " + (i + 1) + " of " + count + " on " + queue);
			CompanyPayload<T> payload = ((MessageBody<CompanyPayload<T>>) converter.fromMessage(message)).getPayload();
			// A later record with the same company id replaces an earlier one, so count should
			// match the number of distinct ids expected.
			payloads.put(payload.getCompanyId(), payload.getPayload());
		}
		return payloads;
	}

	/**
	 * How the route builder's reflection renders a String's Latin-1 characters.
	 */
	private static String chars(String text) {
		// For example, "Bob" gives "value={66,111,98}".
		return "value={" + text.chars().mapToObj(String::valueOf).collect(Collectors.joining(",")) + "}";
	}
}
