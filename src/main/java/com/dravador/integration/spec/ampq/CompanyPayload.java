package com.dravador.integration.spec.ampq;

import java.io.Serializable;

/**
 * A payload with the id of the company it belongs to; the id may be null.
 */
public class CompanyPayload<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Long companyId;

    /**
     * T is unbounded, yet serializing this object fails unless the payload is Serializable too.
     */
    private final T payload;

    public CompanyPayload(Long companyId, T payload) {
        this.companyId = companyId;
        this.payload = payload;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public T getPayload() {
        return payload;
    }
}
