package com.dravador.integration.spec.interceptor;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.apache.cxf.configuration.security.AuthorizationPolicy;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.message.Message;
import org.apache.cxf.phase.AbstractPhaseInterceptor;
import org.apache.cxf.phase.Phase;

/**
 * Lets a request go on only when its HTTP Basic credentials match a registered user; any other
 * request is refused with HTTP 401 before it reaches the route.
 */
public class BasicAuthAuthorizationInterceptor extends AbstractPhaseInterceptor<Message> {

	/**
	 * User name to password.
	 */
	private Map<String, String> users = new HashMap<>();

	public BasicAuthAuthorizationInterceptor() {
		super(Phase.UNMARSHAL);
	}

	@Override
	public void handleMessage(Message message) throws Fault {
		AuthorizationPolicy policy = message.get(AuthorizationPolicy.class);
		// No policy means no credentials were sent, and an unknown user name yields null; both
		// fail the check below.
		String password = policy != null ? users.get(policy.getUserName()) : null;
		// When policy is null, password is null too, so the short-circuit keeps policy from being
		// dereferenced.
		if (password == null || !password.equals(policy.getPassword())) {
			Fault fault = new Fault(new SecurityException("Unauthorized"));
			fault.setStatusCode(HttpURLConnection.HTTP_UNAUTHORIZED);
			throw fault;
		}
	}

	public void setUsers(Map<String, String> users) {
		this.users = users;
	}
}
