package com.dravador.integration.spec.model;

/**
 * The task a route is built for: its id, company, data, direction and, for outbound calls, the
 * address and credentials of the service called.
 */
public class IntegrationTask {

	/**
	 * INBOUND: a request that comes into a producer route; OUTBOUND: a call that a consumer route
	 * makes.
	 */
	public enum IntegrationFlow {
		INBOUND, OUTBOUND
	}

	private Long id;
	/**
	 * Boxed so it can stay null when no company is known.
	 */
	private Long companyId;
	/**
	 * Copied into the data of the records its route publishes.
	 */
	private String data;
	private IntegrationFlow flow;
	/**
	 * The consumer route calls with this address and these credentials; a wrong password gets HTTP
	 * 401 from the service.
	 */
	private String outboundAddress;
	private String outboundUsername;
	/**
	 * May be null when the task makes no call, as with the example's inbound task.
	 */
	private String outboundPassword;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getCompanyId() {
		return companyId;
	}
	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public IntegrationFlow getFlow() {
		return flow;
	}
	public void setFlow(IntegrationFlow flow) {
		this.flow = flow;
	}
	public String getOutboundAddress() {
		return outboundAddress;
	}
	public void setOutboundAddress(String outboundAddress) {
		this.outboundAddress = outboundAddress;
	}
	public String getOutboundUsername() {
		return outboundUsername;
	}
	public void setOutboundUsername(String outboundUsername) {
		this.outboundUsername = outboundUsername;
	}
	public String getOutboundPassword() {
		return outboundPassword;
	}
	public void setOutboundPassword(String outboundPassword) {
		this.outboundPassword = outboundPassword;
	}

}
