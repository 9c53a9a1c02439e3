package com.dravador.integration.spec.converter;

import com.dravador.integration.spec.model.SalesContractUpdateRequest;
import com.dravador.integration.spec.model.SalesContractUpdateResponse;

public interface SalesContractUpdateDataConverter <O, I> {
    public O convertOutbound(SalesContractUpdateRequest request);
    public SalesContractUpdateResponse convertInbound(I soapResponse);
}
