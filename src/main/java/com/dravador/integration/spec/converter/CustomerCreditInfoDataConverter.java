package com.dravador.integration.spec.converter;

import com.dravador.integration.spec.model.CustomerCreditInfoRequest;
import com.dravador.integration.spec.model.CustomerCreditInfoResponse;

public interface CustomerCreditInfoDataConverter<O, I> {

  O convertOutbound(CustomerCreditInfoRequest request);

  CustomerCreditInfoResponse convertInbound(I response);
}
