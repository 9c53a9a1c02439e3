/*
 * Serializable model that both logging interceptors fill by copying properties from the CXF
 * LoggingMessage, then send on their logging queues.
 */
package com.dravador.integration.spec.model;

import java.io.Serializable;

public class LoggingMessage implements Serializable {
    private static final long serialVersionUID = -5791975035278862317L;
    
    private String id;
    /**
     * BeanUtils matches these fields by property name, so their types must accept what the CXF
     * getters return for the copy to succeed.
     */
    private StringBuilder payload;
    private StringBuilder responseCode;
    private StringBuilder address;
    
    public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public StringBuilder getPayload() {
		return payload;
	}
	public void setPayload(StringBuilder payload) {
		this.payload = payload;
	}
	public StringBuilder getResponseCode() {
		return responseCode;
	}
	public void setResponseCode(StringBuilder responseCode) {
		this.responseCode = responseCode;
	}
	public StringBuilder getAddress() {
		return address;
	}
	public void setAddress(StringBuilder address) {
		this.address = address;
	}
    
}
