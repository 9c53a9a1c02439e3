package com.dravador.integration.spec.converter;

import com.dravador.integration.spec.model.SalesContractCreateRequest;
import com.dravador.integration.spec.model.SalesContractCreateResponse;

public interface SalesContractCreateDataConverter <O, I> {
    O convertOutbound(SalesContractCreateRequest request);

    SalesContractCreateResponse convertInbound(I response);
}
