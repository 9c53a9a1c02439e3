package com.dravador.integration.spec.example;

import javax.jws.WebService;

/**
 * The example's one-operation SOAP service.
 */
@WebService
public interface GreetingService {

	/**
	 * It is unannotated, so its parameter goes on the wire as arg0.
	 */
	String greet(String name);
}
