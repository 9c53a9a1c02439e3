/*
 * Holds one exchange's record in mutable fields: when it ran, the task's data and company, the
 * text in and out, its status, a remark and exception text. Each field is set through its own
 * setter, so any field not set stays null.
 */
package com.dravador.integration.spec.model;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * Record of one exchange of a route, filled by its pre and post processing or its error handler
 * and published inside a MessageBody, hence Serializable.
 */
public class IntegrationMessage implements Serializable {

	/**
	 * In the example tests, records on the message queue carry SUCCESS and records on the error
	 * handler queue carry FAILED.
	 */
	public enum STATUS {
		SUCCESS, FAILED
	}

	/**
	 * A receiver can deserialize a record only when its class has this same value.
	 */
	private static final long serialVersionUID = 1L;

	private LocalDateTime executionTime;
	private String data;
	private Long companyId;
	/**
	 * In the example tests this is the request for an inbound route and the reply for an outbound
	 * call; outMessage is the other side.
	 */
	private String inMessage;
	private String outMessage;
	private STATUS status;
	private String remark;
	private String exceptionMessage;

	public LocalDateTime getExecutionTime() {
		return executionTime;
	}
	public void setExecutionTime(LocalDateTime executionTime) {
		this.executionTime = executionTime;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public Long getCompanyId() {
		return companyId;
	}
	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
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
	public STATUS getStatus() {
		return status;
	}
	public void setStatus(STATUS status) {
		this.status = status;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getExceptionMessage() {
		return exceptionMessage;
	}
	public void setExceptionMessage(String exceptionMessage) {
		this.exceptionMessage = exceptionMessage;
	}

}
