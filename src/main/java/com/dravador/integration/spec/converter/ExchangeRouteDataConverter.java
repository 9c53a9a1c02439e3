package com.dravador.integration.spec.converter;

import com.dravador.integration.spec.model.ExchangeRateRequest;
import com.dravador.integration.spec.model.ExchangeRateResponse;

public interface ExchangeRouteDataConverter <O,I> {
    O convertOutbound(ExchangeRateRequest request);

    ExchangeRateResponse convertInbound(I response);
}
