/*
 * Plain model for one web service exchange, holding its address, inbound and outbound message
 * text, an internal key, the response status, an execution time and a company id, each with a
 * getter and setter and no further behavior.
 */
package com.dravador.integration.spec.model;

import java.time.LocalDateTime;

public class WebServiceMessage {
	/**
	 * Primitive long, so an unset id reads as 0 rather than null.
	 */
	private long webServiceMessageID;
	private String address;
	private String inMessage;
	private String outMessage;
	private String internalKey;
	private String responseStatus;
	/**
	 * LocalDateTime carries no time zone or offset.
	 */
	private LocalDateTime executionTime;
	/**
	 * Boxed Long, so the company id may be null.
	 */
	private Long companyId;
	
	public long getWebServiceMessageID() {
		return webServiceMessageID;
	}
	public void setWebServiceMessageID(long webServiceMessageID) {
		this.webServiceMessageID = webServiceMessageID;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getInMessage() {
		return inMessage;
	}
	public void setInMessage(String inMessage) {
		this.inMessage = inMessage;
	}
	public String getOutMessage() {
		return outMessage;
	}
	public void setOutMessage(String outMessage) {
		this.outMessage = outMessage;
	}
	public String getInternalKey() {
		return internalKey;
	}
	public void setInternalKey(String internalKey) {
		this.internalKey = internalKey;
	}
	public String getResponseStatus() {
		return responseStatus;
	}
	public void setResponseStatus(String responseStatus) {
		this.responseStatus = responseStatus;
	}
	public LocalDateTime getExecutionTime() {
		return executionTime;
	}
	public void setExecutionTime(LocalDateTime executionTime) {
		this.executionTime = executionTime;
	}
	public Long getCompanyId() {
		return companyId;
	}
	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}
	
}
